/*
 * Runs at app startup through AndroidX Startup, after the account initializer, to register the
 * photo upload routes and set up the shared upload view model. The view model is created here and
 * stored in a static instance. Its scope is handed to the upload repository, a store clear is
 * launched on that scope, and the model is then registered as the fragment host.
 */
package com.beltavia.select.photos

import android.app.Application
import android.content.Context
import app.common.paging.FragmentHost
import app.common.paging.ServiceLocator
import app.upload.photos.UploadPhotosViewModel
import app.image.upload2.ClearStoreAction
import app.image.upload2.UploadRepository
import app.router.Router
import com.beltavia.account.AccountInitializer
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.select.photos.gender.GenderSelectFragment
import com.beltavia.select.photos.main.UploadPhotosActivity
import com.beltavia.select.photos.main.UploadPhotosFragment
import com.beltavia.select.photos.main.anchor.ModifyAnchorOptionFragment
import com.beltavia.select.photos.picker.ImagePickerFragment
import kotlinx.coroutines.launch
import androidx.startup.Initializer
import androidx.lifecycle.viewModelScope

class UploadPhotosInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Listed dependencies run before create, so account setup is finished first.
        return mutableListOf(AccountInitializer::class.java)
    }

    override fun create(context: Context) {
        Router.apply {
            register("iht://upload/photos", UploadPhotosFragment::class.java.name, UploadPhotosActivity::class.java)
            register("iht://photos/picker", ImagePickerFragment::class.java.name, TranslucentReusingActivity::class.java)
            register("iht://selector/gender", GenderSelectFragment::class.java.name, TranslucentReusingActivity::class.java)
            register(
                "iht://modify/anchor/option",
                ModifyAnchorOptionFragment::class.java.name,
                TranslucentReusingActivity::class.java
            )
        }
        // Built from the application context, the model is tied to the application rather than to
        // any one screen.
        val application = context.applicationContext as Application
        UploadPhotosViewModel.instance = UploadPhotosViewModel(application)
        val scope = UploadPhotosViewModel.instance!!.viewModelScope
        // The repository gets its scope before the clear job starts, so both share the view
        // model's lifetime.
        UploadRepository.scope = scope
        scope.launch { ClearStoreAction(application).clearStore() }
        ServiceLocator.register(FragmentHost::class.java, UploadPhotosViewModel.instance!!)
    }
}
