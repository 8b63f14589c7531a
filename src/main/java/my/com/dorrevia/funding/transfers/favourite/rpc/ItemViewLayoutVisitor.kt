/*
 * Maps each favourite type to its list-item layout resource. DuitNow favourites get one layout and
 * P2P contact beans get another; DuitNowContactFavourite.accept reaches this visitor.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

/**
 * visitor 处理
 */
class ItemViewLayoutVisitor : ItemViewVisitor {

    override fun visit(favourite: DuitNowContactFavourite): Int {
        return R.layout.fund_item_duitnow_favourite
    }

    override fun visit(favourite: TransferContactSelectionBean): Int {
        return R.layout.fund_item_p2p_favourite
    }
}
