/*
 * Re-exports two attribute arrays from the app's generated R class, with index constants into
 * them. Each index must equal its attribute's position in that array.
 */
package app.upload.photos;

public final class StyleableIds {

    public static final int[] AnchorPhotoView = art.pixpi.emojiu.R.styleable.AnchorPhotoView;

    public static final int AnchorPhotoView_iht_content_type = 0;

    public static final int[] UploadPhotosView = art.pixpi.emojiu.R.styleable.UploadPhotosView;

    public static final int UploadPhotosView_iht_horizontal_gap = 0;

    public static final int UploadPhotosView_iht_vertical_gap = 1;
}
