/*
 * Visitor with one overload per favourite type. An implementation returns an Int for each type, as
 * ItemViewLayoutVisitor does with layout ids.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

/**
 * visitor 即可
 * 1. 将操作与数据结构分离
 */
interface ItemViewVisitor {

    fun visit(favourite: DuitNowContactFavourite) : Int

    fun visit(favourite: TransferContactSelectionBean) : Int
}
