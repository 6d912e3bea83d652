/*
 * Handles taps on the WeChat sign-in button. When the view model's loading flag is true, it
 * broadcasts "user_agreed" and publishes a route to the WeChat login path. Otherwise it gives
 * haptic feedback and shakes the agreement description view held by the binding.
 */
package app.login.agreement

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.ShakeAnimatorUpdateListener
import app.broadcast.LocalBroadcastHelper
import app.context.AppContextHolder
import app.login.LoginViewModel
import app.login.binding.LoginButtonBinding
import app.login.route.LoginRoute
import com.beltavia.business.common.model.ThirdPartyLoginType
import java.io.IOException

class WechatLoginClickListener(
    val viewModel: LoginViewModel,
    val binding: LoginButtonBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val thirdPartyLoginType = ThirdPartyLoginType.WECHAT
        // The tap counts as agreement only when loading is true. The broadcast goes out before the
        // route is published, and the vibration and shake below are skipped.
        if (viewModel.loading.value) {
            LocalBroadcastHelper.dispatch("user_agreed")
            viewModel.mutableLoginResult.value = LoginRoute.TargetRoute(
                thirdPartyLoginType.routerPath
            )
            return
        }
        try {
            // Vibrate slightly
            val vibrator = AppContextHolder.instance
                .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // Skipped when the system service is missing or is not a Vibrator. API 26 and later
            // use a 200 ms one-shot effect; older devices use the plain 200 ms call.
            vibrator?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    it.vibrate(200)
                }
            }
        } catch (e: IOException) {
        }

        // anime shake
        val shakeIterates = 3
        val shakeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                ShakeAnimatorUpdateListener(
                    view = binding.agreementDescView,
                    xFactor = 15.0f,
                    yFactor = 0f
                )
            )
            duration = 100
            // With REVERSE, three repeats give four 100 ms passes (0→1→0→1→0), about 400 ms in
            // total, ending back at 0.
            repeatCount = shakeIterates
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
        }

        shakeAnimator.start()
    }
}
