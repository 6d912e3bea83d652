/*
 * Stand-in for the installed WeChat app (a host program that can't run here), on the Robolectric
 * side. The app keeps the served WeChat OpenSDK; this stand-in installs a package "com.tencent.mm"
 * signed like WeChat, takes the request that the SDK sends to it, and answers as WeChat does:
 * through the app's wxapi entry activity (<package>.wxapi.WXEntryActivity, WXPayEntryActivity for
 * pay), with the SDK's message checksum. Login answers with a code (one code per WeChat user), share
 * answers done, pay answers NOT paid unless a test sets payAnswer; a paid answer is reported to the
 * backend stand-in as the WeChat pay server would.
 */
package stubs.wechat

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.AccountRoutes

object WechatApp {
    private const val PACKAGE = "com.tencent.mm"
    private const val SDK_VERSION = 638058496

    /** The WeChat user signed in on the phone: the login code names this user. */
    var user = "wechat-user-1"
    /** Answer to a login: ERR_OK (with a code), ERR_USER_CANCEL or ERR_AUTH_DENIED. */
    var authAnswer = BaseResp.ErrCode.ERR_OK
    /** Answer to a payment: not paid unless a test sets ERR_OK. */
    var payAnswer = BaseResp.ErrCode.ERR_COMM

    private val live = mutableListOf<Activity>()

    /** Installs WeChat on the phone and starts following the app's activities (as the system does). */
    fun install(app: Application) {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        val info = PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", SDK_VERSION)
                    // the activity of this stand-in that takes pay requests
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$PACKAGE.PayEntry")
                }
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        live.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { live += a }
            override fun onActivityDestroyed(a: Activity) { live -= a }
            override fun onActivityStarted(a: Activity) = Unit
            override fun onActivityResumed(a: Activity) = Unit
            override fun onActivityPaused(a: Activity) = Unit
            override fun onActivityStopped(a: Activity) = Unit
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) = Unit
        })
    }

    fun uninstall(app: Application) = shadowOf(app.packageManager).removePackage(PACKAGE)

    /**
     * Answers the app's pending request to WeChat, if any; true when one was answered. A [waiting] screen (the one
     * that sent the request) goes behind WeChat first (paused, stopped) and comes back as Android brings it.
     */
    fun answer(app: Application, waiting: ActivityController<*>? = null): Boolean {
        val shadow = shadowOf(app)
        val request = generateSequence { shadow.nextStartedActivity }.firstOrNull { it.component?.packageName == PACKAGE }
            ?: return false
        val extras = request.extras ?: Bundle()
        val resp: BaseResp
        var entry = "WXEntryActivity"
        when (extras.getInt("_wxapi_command_type")) {
            1 -> {
                val req = SendAuth.Req(extras)
                resp = SendAuth.Resp().apply {
                    errCode = authAnswer
                    state = req.state
                    if (authAnswer == BaseResp.ErrCode.ERR_OK) code = "code-of-$user"
                }
            }
            5 -> {
                val req = PayReq().apply { fromBundle(extras) }
                entry = "WXPayEntryActivity"
                resp = PayResp().apply {
                    errCode = payAnswer
                    prepayId = req.prepayId
                    extData = req.extData
                }
                if (payAnswer == BaseResp.ErrCode.ERR_OK) AccountRoutes.wechatPaid(req.prepayId)
            }
            else -> resp = SendMessageToWX.Resp(extras).apply { errCode = BaseResp.ErrCode.ERR_OK }
        }
        resp.transaction = extras.getString("_wxapi_basereq_transaction")
        val target = extras.getString("_mmessage_appPackage") ?: app.packageName
        val content = "weixin://sendresp?appid=${extras.getString("_wxapi_basereq_openid") ?: ""}"
        val reply = Intent().setComponent(ComponentName(target, "$target.wxapi.$entry"))
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("_mmessage_sdkVersion", SDK_VERSION)
            .putExtra("_mmessage_appPackage", PACKAGE)
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, SDK_VERSION, PACKAGE))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        @Suppress("UNCHECKED_CAST")
        val entryClass = Class.forName(reply.component!!.className) as Class<Activity>
        waiting?.pause()?.stop()
        Robolectric.buildActivity(entryClass, reply).setup()
        deliverSingleTop(app, waiting)
        return true
    }

    /**
     * The system's part: an activity started single-top while it is alive gets the intent in onNewIntent; a stopped
     * [waiting] one in Android's order: onRestart, onStart, onNewIntent, onResume.
     */
    private fun deliverSingleTop(app: Application, waiting: ActivityController<*>?) {
        val shadow = shadowOf(app)
        val intent = shadow.peekNextStartedActivity() ?: return
        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) return
        val target = live.lastOrNull { it.javaClass.name == intent.component?.className && !it.isFinishing } ?: return
        shadow.nextStartedActivity
        if (waiting != null && waiting.get() === target) {
            waiting.restart().newIntent(intent).resume()
            return
        }
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(target, intent)
        }
    }
}
