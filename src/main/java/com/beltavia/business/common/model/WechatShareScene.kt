/*
 * Lists WeChat share scenes by string value, plus a key constant for a scene parameter.
 */
package com.beltavia.business.common.model

enum class WechatShareScene(val scene: String) {
    SESSION("session"),
    TIMELINE("timeline"),
    FAVORITE("favorite");

    companion object {
        const val SCENE_PARAM_KEY = "wechat_share_scene"
    }
}
