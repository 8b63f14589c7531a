/*
 * Pairs a list View with no members of its own with a Presenter that adds one method,
 * storageRemoveQuotationId.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import my.com.dorrevia.common.contract.IBase

interface RfidListContract {

    interface View : IBase.View {
    }

    interface Presenter : IBase.Presenter<View> {
        fun storageRemoveQuotationId()
    }
}
