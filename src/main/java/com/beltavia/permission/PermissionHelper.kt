/*
 * Runs runtime-permission requests for one fragment and reports each outcome through a
 * PermissionResult callback. requestPermission answers GRANTED at once when nothing is missing.
 * Otherwise it launches the system dialog through an activity-result launcher, using a per-group
 * DataStore flag to tell a first request from one the system will no longer show. openAppSettings
 * opens the app's details screen and checks the group again once the fragment resumes.
 */
package com.beltavia.permission

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.context.PackageHelper
import permission.PermissionGroup
import permission.PermissionResultListener

import java.io.File

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PermissionHelper(private val fragment: Fragment) {
    /**
     * Set just before each launch so the listener built from this helper can pass the dialog
     * result on; a later launch replaces it.
     */
    var resultCallback : ((PermissionResult) -> Unit)? = null

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so this helper has
     * to be built while the fragment is being created.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultListener(this))

    fun requestPermission(type: PermissionGroup, callback: ((PermissionResult) -> Unit)?) {
        if (type.permissions().isEmpty()) {
            callback?.invoke(PermissionResult.GRANTED)
            return
        }
        if (type.permissions().all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.invoke(PermissionResult.GRANTED)
            return
        }

        if (type.permissions().any { fragment.shouldShowRequestPermissionRationale(it) }) {
            resultCallback = callback
            launcher.launch(type.permissions())
        } else {
            // Without a rationale the permission was either never requested or permanently denied;
            // the stored flag tells the two apart.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The flag is keyed by the group's name, and an absent key reads as null, meaning
                // never asked. For example, the first call writes true and shows the dialog. A
                // later call, after the user blocked it, finds true and gets NEED_GO_TO_SETTING
                // with no dialog.
                if (fragment.requireContext().dataStore.data.map { it[booleanPreferencesKey(type.name)] }.first() == true) {
                    callback?.invoke(PermissionResult.NEED_GO_TO_SETTING)
                }
                else {
                    fragment.requireContext().dataStore.edit { it[booleanPreferencesKey(type.name)] = true }
                    resultCallback = callback
                    launcher.launch(type.permissions())
                }
            }
        }
    }

    /** The request under its short name. */
    fun request(type: PermissionGroup, callback: ((PermissionResult) -> Unit)?) = requestPermission(type, callback)

    /**
     * Returns silently when the fragment has no activity. Otherwise the fragment stops while
     * settings covers it, and after it resumes grantedAction runs only if every permission in the
     * group is granted; in any other case nothing is reported.
     */
    fun openAppSettings(type: PermissionGroup, grantedAction: () -> Unit) {
        val context = fragment.activity ?: return
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS, fromParts("package", context.packageName, null)).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        fragment.startActivity(intent)
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    // Removing itself first makes the observer fire only once.
                    fragment.lifecycle.removeObserver(this)
                    fragment.lifecycleScope.launchWhenResumed {
                        if (type.permissions().all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
                            grantedAction()
                        }
                    }
                }
            }
        })
    }

    companion object {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("permissions")
        val authority = PackageHelper.getPackageName() + ".provider"
        fun getUriForFile(context: Context, outputFile: File): Uri {
            // From API 24 this gives a content URI via FileProvider; older releases get a plain
            // file URI.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, authority, outputFile)
            } else {
                Uri.fromFile(outputFile)
            }
        }
    }
}
