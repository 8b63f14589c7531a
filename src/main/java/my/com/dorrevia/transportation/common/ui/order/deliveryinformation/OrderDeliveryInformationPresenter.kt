/*
 * Presenter for the delivery information screen that exposes an order repository and an order
 * storage through the contract's accessor methods. It defaults to the shared OrderRepository
 * instance and a new OrderStorageRepository.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository

/**
 * Both dependencies are constructor parameters, so other instances can be passed in place of the
 * defaults.
 */
class OrderDeliveryInformationPresenter(orderRepository: OrderRepository = OrderRepository.getInstance(),
                                        orderStorage: OrderStorage = OrderStorageRepository()): BasePresenter<OrderDeliveryInformationContract.View>(), OrderDeliveryInformationContract.Presenter {
    private val orderRepository = orderRepository

    private val orderStorage = orderStorage

    override fun repository(): OrderRepository {
        return orderRepository
    }

    override fun storage(): OrderStorage {
        return orderStorage
    }

}
