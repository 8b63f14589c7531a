/*
 * View callbacks for the recent transfer contact request: parsed JSON on success, raw strings on
 * failure.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet

import org.json.JSONObject

interface TransferWalletMvp {
    /**
     * 请求最近联系人列表失败
     */
    fun onRecentTransferListError(data: String?, errorResult: String?)

    /**
     * 获取最近联系人列表成功
     */
    fun onRecentTransferListSuccess(data: JSONObject?)
}
