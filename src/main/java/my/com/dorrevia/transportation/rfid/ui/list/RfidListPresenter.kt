/*
 * Presenter for the RFID list view, built on BasePresenter, whose one action writes to an
 * OrderStorage that defaults to a new OrderStorageRepository.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository

@StabilityInferred(parameters = 0)
class RfidListPresenter (
    private val orderStorage: OrderStorage = OrderStorageRepository(),
) : BasePresenter<RfidListContract.View>(), RfidListContract.Presenter {
    /**
     * Passes null as the value for the "quotationId" name, so the quotation id held by
     * orderStorage is set to null.
     */
    override fun storageRemoveQuotationId() {
        orderStorage.setQuotationId("quotationId", null)
    }
}
