/*
 * Enumerates reasons an image is rejected during the photo upload checks and turns each one into
 * localized text through ResourceUtils. desc gives a short label, and errMsg gives the matching
 * string resource ending in _hint.
 */
package com.beltavia.select.photos.image

import app.upload.photos.StringIds
import app.common.resource.ResourceUtils

enum class ImageInvalidType {
    NO_FACE, // 没有人脸
    TOO_MORE_FACE, // 人脸过多
    FACE_TOO_SMALL, // 人脸尺寸过小
    FACE_INCOMPLETE,// 人脸不完整
    SIZE_TOO_SMALL, // 图片尺寸过小
    FACE_OUT_BOUND, // 人脸超出边界
    UPLOAD_FAILED, // 上传失败
    SIMILARITY_TOO_SMALL, // 相似度过小
    ;

    /**
     * forPicker changes only UPLOAD_FAILED, which then returns an empty string instead of the
     * upload-failed text. FACE_OUT_BOUND reads the same resource as NO_FACE, so both cases show an
     * identical label.
     */
    fun desc(forPicker: Boolean = false): String {
        return when (this) {
            NO_FACE -> ResourceUtils.getString(StringIds.iht_upload_photos_no_face)
            TOO_MORE_FACE -> ResourceUtils.getString(StringIds.iht_upload_photos_too_many_face)
            FACE_TOO_SMALL -> ResourceUtils.getString(StringIds.iht_upload_photos_face_too_small)
            FACE_INCOMPLETE -> ResourceUtils.getString(StringIds.iht_upload_photos_face_incomplete)
            SIZE_TOO_SMALL -> ResourceUtils.getString(StringIds.iht_upload_photos_size_too_small)
            FACE_OUT_BOUND -> ResourceUtils.getString(StringIds.iht_upload_photos_no_face)
            UPLOAD_FAILED -> if (forPicker) "" else ResourceUtils.getString(StringIds.iht_upload_photos_upload_failed)
            SIMILARITY_TOO_SMALL -> ResourceUtils.getString(StringIds.iht_upload_photos_similarity_too_small)
        }
    }

    /**
     * Each case reads the _hint resource for its reason, and FACE_OUT_BOUND again shares NO_FACE's
     * resource.
     */
    fun errMsg(): String {
        return when (this) {
            NO_FACE -> ResourceUtils.getString(StringIds.iht_upload_photos_no_face_hint)
            TOO_MORE_FACE -> ResourceUtils.getString(StringIds.iht_upload_photos_too_many_face_hint)
            FACE_TOO_SMALL -> ResourceUtils.getString(StringIds.iht_upload_photos_face_too_small_hint)
            FACE_INCOMPLETE -> ResourceUtils.getString(StringIds.iht_upload_photos_face_incomplete_hint)
            SIZE_TOO_SMALL -> ResourceUtils.getString(StringIds.iht_upload_photos_size_too_small_hint)
            FACE_OUT_BOUND -> ResourceUtils.getString(StringIds.iht_upload_photos_no_face_hint)
            UPLOAD_FAILED -> ResourceUtils.getString(StringIds.iht_upload_photos_upload_failed_hint)
            // SIMILARITY_TOO_SMALL has no hint resource, so callers get an empty string here.
            SIMILARITY_TOO_SMALL -> ""
        }
    }
}
