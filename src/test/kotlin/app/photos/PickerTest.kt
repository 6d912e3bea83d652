/*
 * Feeds ImagePickerViewModel, through MediaScanner, from ContentProviders registered under
 * MediaStore.AUTHORITY that return fixed rows, then checks the images it shows and its folderMap.
 * TestMediaProvider answers the five-argument query with three rows. LargeGalleryProvider answers
 * the Bundle query with up to 1001 rows and honours QUERY_ARG_LIMIT. State is polled inside
 * pumping until FolderAction.Show, and the folder-list check binds one FolderAdapter row directly.
 */
package app.photos

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.widget.FrameLayout
import android.widget.TextView
import app.imagepicker.adapter.FolderAdapter
import app.upload.photos.ViewIds
import android.provider.MediaStore
import app.imagepicker.ImagePickerViewModel
import media.folder.FolderAction
import media.folder.FolderItem
import media.scan.MediaScanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gallery as MediaStore lists it: three photos in two albums, one of them a gif. */
class TestMediaProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Returns the same rows whatever the uri, selection, args or sort; projection must not be
     * null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            // Each requested column gets its value by name; any column not named here gets 1080.
            fun row(id: Long, name: String, bucket: String) = addRow(projection!!.map {
                when (it) {
                    MediaStore.Images.Media._ID -> id
                    MediaStore.Images.Media.DISPLAY_NAME -> name
                    MediaStore.Images.Media.DATA -> "/sdcard/DCIM/$bucket/$name"
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME -> bucket
                    else -> 1080
                }
            })
            // Rows go in by descending id; b.gif, id 2, is in Camera, so a Camera folder holding
            // only id 3 shows the gif was dropped.
            row(3, "c.jpg", "Camera")
            row(2, "b.gif", "Camera")
            row(1, "a.jpg", "Screenshots")
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** A gallery of 1001 photos in one album; MediaStore hands a limited query the newest rows only. */
class LargeGalleryProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
        MatrixCursor(projection).apply {
            // A missing Bundle and a missing limit both give 0, which never stops the loop below.
            val limit = args?.getInt(ContentResolver.QUERY_ARG_LIMIT, 0) ?: 0
            for (id in 1001L downTo 1L) {
                // When this runs, 1001 - id rows are already added, so the loop stops once that
                // count reaches a positive limit. With limit 1000 it breaks at id 1, leaving ids
                // 1001 down to 2; with limit 0 it never breaks and adds all 1001.
                if (limit in 1..(1001 - id).toInt()) break
                addRow(projection!!.map {
                    when (it) {
                        MediaStore.Images.Media._ID -> id
                        MediaStore.Images.Media.DISPLAY_NAME -> "$id.jpg"
                        MediaStore.Images.Media.DATA -> "/sdcard/DCIM/Camera/$id.jpg"
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME -> "Camera"
                        else -> 1080
                    }
                })
            }
        }
    /**
     * The five-argument query returns null, so only the Bundle overload above serves rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PickerTest {

    @Test
    fun pickerListsTheGalleryImagesByFolderWithoutGifs() {
        app.context.AppContextHolder.instance = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val viewModel = ImagePickerViewModel(MediaScanner(RuntimeEnvironment.getApplication()), 1, 3)
        // A granted permission starts the scan; the next line waits for its result.
        viewModel.handlePermissionResult(true)
        // Polls every 20 ms while pumping keeps the main looper turning.
        val shown = pumping { while (viewModel.state.value !is FolderAction.Show) kotlinx.coroutines.delay(20); viewModel.state.value as FolderAction.Show }
        assertEquals(FolderItem.ALL_FOLDER_NAME, shown.folderName)
        // The all-images folder lists c.jpg before a.jpg, the provider's row order, and leaves out
        // b.gif.
        assertEquals(listOf("c.jpg", "a.jpg"), shown.images.map { it.name })
        assertEquals(listOf(3L), viewModel.folderMap["Camera"]!!.map { it.id })
        // Choosing a folder shows its images.
        viewModel.selectFolder("Screenshots", true)
        // Read straight after selectFolder with no pumping, so the new Show state must already be
        // set when selectFolder returns.
        assertEquals(listOf("a.jpg"), (viewModel.state.value as FolderAction.Show).images.map { it.name })
        // The folder list shows each folder's name and its count in their own views.
        val adapter = FolderAdapter {}
        adapter.folders.add(FolderItem("Camera", 1, null))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Camera", holder.itemView.findViewById<TextView>(ViewIds.tv_name).text.toString())
        assertEquals("1", holder.itemView.findViewById<TextView>(ViewIds.tv_number).text.toString())
    }

    /** More than a thousand photos: the newest thousand come first, then the whole gallery, each photo once. */
    @Test
    fun aGalleryOfMoreThanAThousandPhotosListsEachPhotoOnce() {
        app.context.AppContextHolder.instance = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(LargeGalleryProvider::class.java, MediaStore.AUTHORITY)
        val viewModel = ImagePickerViewModel(MediaScanner(RuntimeEnvironment.getApplication()), 1, 3)
        viewModel.handlePermissionResult(true)
        pumping { while (viewModel.state.value !is FolderAction.Show) kotlinx.coroutines.delay(20) }
        // 1001 in both maps: fewer would mean only the limited query's rows were kept, and more
        // would mean rows from both queries were added twice.
        assertEquals(1001, viewModel.folderMap["Camera"]!!.size)
        assertEquals(1001, viewModel.folderMap[FolderItem.ALL_FOLDER_NAME]!!.size)
    }
}
