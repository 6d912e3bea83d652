/*
 * Seven stages of the photo upload flow, each paired with an event path string in url. ALL carries
 * the path for the overall detection.
 */
package com.beltavia.select.photos.main.content

enum class CostReportType(val url: String) {
    LOCAL("/event/UploadPhotos/LocalDetectFinished"),
    UPLOAD("/event/UploadPhotos/UploadFinished"),
    REMOTE("/event/UploadPhotos/RemoteDetectFinished"),
    ANCHOR_UPLOAD("/event/UploadPhotos/AnchorUploadFinished"),
    ANCHOR_REMOTE("/event/UploadPhotos/RemoteAnchorDetectFinished"),
    ANCHOR_BEAUTY("/event/UploadPhotos/AnchorBeautyFinished"),
    ALL("/event/UploadPhotos/DetectFinished"),
    ;
}
