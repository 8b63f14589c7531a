/*
 * Theme result; its category list stays null unless set.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GiftThemeResult : RpcResult() {

    var categories: List<GiftThemeCategory>? = null
}
