/*
 * Shared base for favourite contacts that are sent as RPC requests. Each subclass picks its
 * list-item layout by passing itself to an ItemViewLayoutVisitor through accept.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcRequest

abstract class ContactFavourite : RpcRequest(), Serializable {

    var userId: String? = null
    var loginId: String? = null
    var type: String? = null
    var nickName: String? = null
    var source: String? = null
    var favouriteId: String? = null

    abstract fun accept(itemViewLayoutVisitor: ItemViewLayoutVisitor): Int
}
