/*
 * Declares the view and presenter types for the RFID order summary list, and adds nothing to
 * IBase.
 */
package my.com.dorrevia.transportation.rfid.ui.list.ordersummary

import my.com.dorrevia.common.contract.IBase

interface RfidListOrderSummaryContract {

    interface View : IBase.View

    interface Presenter : IBase.Presenter<View>
}
