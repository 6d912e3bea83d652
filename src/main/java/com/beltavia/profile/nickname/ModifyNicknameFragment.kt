/*
 * Shows a bottom popup where the user edits their nickname. The layout is inflated into the stub,
 * the field is filled with the session's current nickname, and saving is enabled only while the
 * text is not blank. Saving rejects names over 16 characters and closes without a request when the
 * name is unchanged. Otherwise it updates the name through the repository, refreshes the session
 * profile and closes with RESULT_OK. A global layout listener scrolls the content so the save
 * button stays above the soft keyboard; it is added in onViewCreated and removed on close or view
 * destruction.
 */
package com.beltavia.profile.nickname

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.account.avoidNavigationBar
import app.account.dismissWithResult
import app.account.hideKeyboard
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.LayoutIds
import app.profile.StringIds
import app.profile.databinding.ModifyNicknameBinding
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.util.DisplayUtils
import com.beltavia.fragment.BottomPopupFragment
import com.beltavia.profile.repo.ProfileRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ModifyNicknameFragment : BottomPopupFragment() {

    lateinit var binding: ModifyNicknameBinding

    private val userService by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }

    private val profileRepo by lazy { ProfileRepo() }

    /** The content's translationY that KeyboardLayoutListener last animated it to. */
    internal var scaleFactor = 0f

    /**
     * The getter returns true on every read.
     */
    val dismissible: Boolean
        get() = true

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * binding is first assigned here, so any code that reads binding must run after
     * inflateContent.
     */
    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LayoutIds.iht_modify_nickname
        val view = contentViewStub.inflate()
        binding = ModifyNicknameBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.nicknameView.apply {
            requestFocus()
        }
        binding.saveBtn.setOnClickListener {
            saveNickname()
        }

        binding.closeBtn.setOnClickListener {
            closeWithResult(DEFAULT_RESULT_CODE)
        }

        lifecycleScope.launch {
            binding.nicknameView.inputType = InputType.TYPE_CLASS_TEXT
            // The listener is registered before setText, so filling in the stored nickname also
            // sets the save button's enabled state; a blank stored nickname leaves it disabled.
            binding.nicknameView.doAfterTextChanged {
                binding.saveBtn.isEnabled = !it.isNullOrBlank()
            }
            binding.nicknameView.setText(userService.getNickname())
            // showKeyboard does nothing unless the field already has focus, which requestFocus
            // above asks for.
            showKeyboard()
            // Returning true consumes every editor action, not only GO; GO goes through
            // performClick so it takes the same save path as a tap.
            binding.nicknameView.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    binding.saveBtn.performClick()
                }
                return@setOnEditorActionListener true
            }
        }

        // Converts 20 dp to pixels by truncation; at density 3 this passes 60.
        avoidNavigationBar(binding.saveBtn, (20 * DisplayUtils.getDisplayMetrics().density).toInt())
    }

    fun saveNickname() {
        val nickname = binding.nicknameView.text?.toString().orEmpty()
        // length counts UTF-16 chars, so a 17-char name only shows the hint and nothing is sent.
        if (nickname.length > 16) {
            ToastDeduper.showAppToastOnce(
                ResourceUtils.getString(StringIds.iht_modify_nickname_length_limit_hint)
            )
            return
        }

        lifecycleScope.launch {
            // Unchanged nickname: close without saving
            if (nickname == userService.getNickname()) {
                closeWithResult(DEFAULT_RESULT_CODE)
                return@launch
            }

            // finally hides this loading state after success or a TutorApiException; any other
            // exception still passes through finally before propagating.
            showLoading("")
            try {
                profileRepo.updateNickname(nickname)
                userService.refreshUserProfile()
                binding.nicknameView.clearFocus()
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringIds.iht_modify_info_success_toast))
                closeWithResult(Activity.RESULT_OK)
            } catch (e: TutorApiException) {
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringIds.iht_modify_nickname_failed))
            } finally {
                dismissLoading()
            }
        }
    }

    private fun showKeyboard() {
        val context = context ?: return
        val view = binding.nicknameView ?: return
        if (!view.isFocused) return
        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager
        imm?.showSoftInput(view, 0)
    }

    val layoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view?.getWindowVisibleDisplayFrame(r)
            val screenHeight = view?.rootView?.height ?: 0
            // This is the root view's height minus the visible frame's height. For example, a root
            // of 2400 px with 1500 px visible gives 900, and at density 3 that scales to 300,
            // which is above 100, so the keyboard counts as shown.
            val keyboardHeight = screenHeight - (r.bottom - r.top)
            val scale = context?.resources?.displayMetrics?.density ?: 1.0f
            val scaledHeight = keyboardHeight / scale
            val preSaveBtnY = binding.saveBtn.y
            if (scaledHeight > 100f) {
                //弹出键盘
                val scrollY = preSaveBtnY - screenHeight + keyboardHeight + 80 * scale
                binding.root.scrollTo(0, scrollY.roundToInt())
            } else {
                //隐藏键盘
                binding.root.scrollTo(0, 0)
            }
        }
    }

    /**
     * The listener is removed before dismissing so no more scroll adjustments run on a closing
     * view; onDestroyView repeats the same cleanup for dismissals that bypass this method.
     */
    fun closeWithResult(resultCode: Int) {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        context?.let { hideKeyboard(it, binding.nicknameView) }
        dismissWithResult(resultCode)
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        context?.let { hideKeyboard(it, binding.nicknameView) }
        super.onDestroyView()
    }
}
