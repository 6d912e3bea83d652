/*
 * Supplies the lazy initializer for WechatPaymentFragment's repo, returning a new
 * WechatPaymentRepo on each invoke.
 */
package com.beltavia.payment.china.wechat

import com.beltavia.payment.china.wechat.repo.WechatPaymentRepo

object WechatPaymentRepoFactory : () -> WechatPaymentRepo {
    override fun invoke(): WechatPaymentRepo {
        return WechatPaymentRepo()
    }
}
