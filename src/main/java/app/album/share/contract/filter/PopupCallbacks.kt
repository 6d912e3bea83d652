/*
 * Events the filter popup reports to its host, which decides how to react.
 */
package app.album.share.contract.filter

import com.beltavia.business.common.model.StyleFilterItem

/**
 * 弹窗回调接口，外部实现
 */
interface PopupCallbacks {
    fun onDismiss()
    fun onConfirm()
    fun onReset()
    fun onItemSelected(item: StyleFilterItem)
}
