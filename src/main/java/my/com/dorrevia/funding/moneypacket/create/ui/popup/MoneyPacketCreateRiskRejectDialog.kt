/*
 * This risk rejection dialog is for the create flow. Its primary button finishes the whole hosting
 * activity.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import my.com.dorrevia.funding.moneypacket.common.ui.popup.MoneyPacketRiskRejectDialog

internal class MoneyPacketCreateRiskRejectDialog : MoneyPacketRiskRejectDialog() {

    override fun onPrimaryBtnClick() {
        activity?.finish()
    }
}
