package art.pixpi.emojiu.wxapi

/**
 * 微信支付回调入口（SDK 要求的 包名.wxapi.WXPayEntryActivity）
 */
class WXPayEntryActivity : WXEntryActivity()
