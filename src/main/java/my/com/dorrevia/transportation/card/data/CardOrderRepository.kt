/*
 * Card order repository that passes OrderDataSource calls on to the given source by Kotlin
 * delegation, while also extending TransportationRepository and implementing ICardOrderRepository.
 */
package my.com.dorrevia.transportation.card.data

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.transportation.common.data.source.OrderDataSource
import my.com.dorrevia.transportation.common.data.source.TransportationRepository
import my.com.dorrevia.transportation.common.data.source.remote.OrderRemoteDataSource

/**
 * Hilt keeps one instance per activity-retained scope, so it survives configuration changes.
 */
@ActivityRetainedScoped
class CardOrderRepository(
    private val dataSourceRemote: OrderDataSource
) : TransportationRepository(), ICardOrderRepository, OrderDataSource by dataSourceRemote {

    /**
     * Hilt uses this constructor with a new OrderRemoteDataSource; the primary constructor accepts
     * any other OrderDataSource.
     */
    @Inject
    constructor() : this(OrderRemoteDataSource())
}
