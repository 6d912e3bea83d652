package com.beltavia.payment.china.wechat.model

import com.beltavia.common.model.IData

///////////////////////////////////////////////////////////////////////////////
// prepare response

data class WxPrepareResp (
    val appId: String? = "",
    val merchantId: String? = "",
    val prepayId: String? = "",
    val nonceStr: String? = "",
    val outTradeNo: String? = "",
    val packageStr: String? = "",
    val sign: String? = "",  // 签名
    val signType: String? = "",
    val timestamp: String? = "",     //时间戳

): IData
