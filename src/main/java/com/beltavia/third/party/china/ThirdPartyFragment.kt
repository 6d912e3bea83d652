/*
 * Base fragment for WeChat integration. onCreate builds the IWXAPI from the host activity and
 * registers a refresh receiver, and onDestroy unregisters it and detaches the API. WeChat
 * callbacks that reach it through the host's handleIntent are turned into overridable hooks.
 */
package com.beltavia.third.party.china

import android.content.IntentFilter
import android.os.Bundle
import com.beltavia.fragment.BaseFragment
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class ThirdPartyFragment : BaseFragment(), IWXAPIEventHandler{

    /**
     * False while wxApi is null, as before onCreate.
     */
    val isWxAppInstalled: Boolean get() = wxApi?.isWXAppInstalled ?: false

    /**
     * Lazy so the same instance registered in onCreate is the one unregistered in onDestroy.
     */
    private val wxRefreshReceiver: WxRefreshReceiver by lazy { WxRefreshReceiver(this) }

    var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        // 向微信注册
        activity.registerReceiver(
            wxRefreshReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    /**
     * Returns null, sending nothing, when wxApi has not been created.
     */
    fun sendRequest(req: BaseReq): Boolean? {
        return wxApi?.sendReq(req)
    }


    override fun onDestroy() {
        requireActivity().unregisterReceiver(wxRefreshReceiver)
        wxApi?.detach()
        super.onDestroy()
    }

    //实现IWXAPIEventHandler接口
    override fun onReq(request: BaseReq) {
        //微信发送请求到第三方应用时，会回调到该方法
        onRequestReceived()
    }

    override fun onResp(resp: BaseResp) {
        onResponseReceived(resp)
    }

    open fun onRestart(){}

    open fun onRequestReceived(){}

    open fun onResponseReceived(resp: BaseResp){}

}
