/*
 * Defines named groups of runtime permissions. Each group computes its Android permission array
 * the first time permissions() is called and returns that same cached array afterwards. Callers
 * use name to identify a group and permissions() to get the strings to request.
 */
package permission

import android.Manifest
import android.os.Build
import android.os.Environment

sealed class PermissionGroup(
    val name: String
) {

    object SaveGallery: PermissionGroup("SaveGallery"){
        override fun permissions(): Array<String> {
            return permissionsLazy.value
        }

        private val permissionsLazy = lazy {
            // On Android 10 (Q) and later with scoped storage in effect, this group asks for no
            // permission and returns an empty array; otherwise it asks for write external storage.
            when{
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !Environment.isExternalStorageLegacy() -> {
                    emptyArray()
                }else -> {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }
    }

    object Notify: PermissionGroup("Notify"){
        override fun permissions(): Array<String> {
            return permissionsLazy.value
        }

        private val permissionsLazy = lazy {
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    object LoadGallery: PermissionGroup("LoadGallery"){
        override fun permissions(): Array<String> {
            return permissionsLazy.value
        }

        private val permissionsLazy = lazy {
            when {
                // Under scoped storage, Android 13 (Tiramisu) and later ask for image media access
                // and Android 10 to 12 ask for read external storage; legacy storage and older
                // versions ask for write external storage.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !Environment.isExternalStorageLegacy() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    }else{
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }else -> {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }
    }

    object Camera: PermissionGroup("Camera"){
        override fun permissions(): Array<String> {
            return permissionsLazy.value
        }

        private val permissionsLazy = lazy {
            arrayOf(
                Manifest.permission.CAMERA
            )
        }
    }

    abstract fun permissions(): Array<String>
}
