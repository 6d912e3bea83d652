package app.image.upload2

import app.config.proto.FaceBeautyProto

// The setters UploadRepository and ImageDetector call on the FaceBeautyProto builders, each marking
// its field present as the builders' buildPartial expects.

fun FaceBeautyProto.FaceRect.FaceRectBuilder.setLeft(value: Float) = apply { left = value; bitField0 = bitField0 or 0x1 }
fun FaceBeautyProto.FaceRect.FaceRectBuilder.setRight(value: Float) = apply { right = value; bitField0 = bitField0 or 0x2 }
fun FaceBeautyProto.FaceRect.FaceRectBuilder.setTop(value: Float) = apply { top = value; bitField0 = bitField0 or 0x4 }
fun FaceBeautyProto.FaceRect.FaceRectBuilder.setBottom(value: Float) = apply { bottom = value; bitField0 = bitField0 or 0x8 }

fun FaceBeautyProto.ImageItem.ImageItemBuilder.setImageId(value: String?) = apply { imageId = value ?: ""; bitField0 = bitField0 or 0x1 }
fun FaceBeautyProto.ImageItem.ImageItemBuilder.setBeautyUri(value: String?) = apply { beautyUri = value ?: ""; bitField0 = bitField0 or 0x8 }

val FaceBeautyProto.ItemList.itemsList: List<FaceBeautyProto.ImageItem> get() = items ?: emptyList()
