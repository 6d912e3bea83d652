/*
 * Shows a crop screen for an image whose URI arrives in the "image_uri" argument, and calls
 * finish() when that argument is null or blank. onCreate reads the argument, and onCreateView
 * inflates the layout and builds a CropAvatarBinding from its checked children. onViewCreated
 * wires the close and crop listeners and starts loading the image. The listeners receive this
 * fragment, and binding, pendingImageId, service and profileRepo are internal, so code in the same
 * module can reach them.
 */
package com.beltavia.profile.avatar

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.avoidNavigationBar
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.LayoutIds
import app.profile.ViewIds
import app.profile.avatar.ClipAvatarClickListener
import app.profile.avatar.ClipAvatarCloseListener
import app.profile.databinding.CropAvatarBinding
import app.util.DisplayUtils
import com.canhub.cropper.CropImageView
import com.beltavia.fragment.BaseFragment
import com.beltavia.profile.repo.ProfileRepo

class ClipAvatarFragment : BaseFragment() {
    internal lateinit var binding: CropAvatarBinding

    private var imageUri: String? = null

    internal var pendingImageId: String? = null

    /**
     * Resolved from ServiceLocator on first use, not at construction.
     */
    internal val service: SessionManager by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }
    internal val profileRepo: ProfileRepo by lazy {
        ProfileRepo()
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getString("image_uri")
        // Null and whitespace-only URIs both end the fragment here.
        if (imageUri.isNullOrBlank()){
            finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.iht_clip_avatar_fragment, container, false)

        // Looks up a child view and fails with its resource name when the layout lacks it
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cancelView = findRequired<View>(ViewIds.cancelView)
        val cropImageView = findRequired<CropImageView>(ViewIds.cropImageView)
        val cropView = findRequired<View>(ViewIds.cropView)
        val progressBar = findRequired<View>(ViewIds.progressBar)
        view as ConstraintLayout
        // The arguments are positional, so their order must match the CropAvatarBinding
        // constructor; the casts throw ClassCastException if a view has another type.
        binding = CropAvatarBinding(
            view,
            cancelView as android.widget.TextView,
            cropImageView,
            cropView as android.widget.TextView,
            progressBar as android.widget.ProgressBar
        )
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintView.setOnClickListener(ClipAvatarCloseListener(this))
        binding.titleView.setOnClickListener(ClipAvatarClickListener(this))
        // Loads asynchronously; a null imageUri passes null instead of a parsed Uri.
        binding.cropImageView.setImageUriAsync(imageUri?.let { Uri.parse(it) })
        // 16dp converted to whole pixels, for example 48 at density 3.
        avoidNavigationBar(binding.hintView, (16 * DisplayUtils.displayMetrics().density).toInt())
    }
}
