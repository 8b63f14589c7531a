/*
 * Presents the order summary screen and exposes its order storage as master data storage, falling
 * back to a new OrderStorageRepository when the caller passes none.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository

class OrderSummaryPresenter(
    private val orderStorage: OrderStorage = OrderStorageRepository()
) : BasePresenter<OrderSummaryContract.View>(), OrderSummaryContract.Presenter {

    override fun storage(): MasterDataStorage {
        return orderStorage
    }
}
