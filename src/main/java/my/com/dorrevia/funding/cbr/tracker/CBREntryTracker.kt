/*
 * Records analytics for user actions on the cross-border DuitNow entry screens. Most actions send
 * a pair of events: a CleverTap event, through the inherited pushCleverTapClick or a direct
 * CleverTapTracker.push, and an SPM click through EventTrack. The only state is a fixed page
 * string, so the methods can be called in any order.
 */
package my.com.dorrevia.funding.cbr.tracker

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class CBREntryTracker @Inject constructor() : AbsCBRTracker() {
    /**
     * The transfer-page methods pass this as the SPM page. onRecipientClick and onGoRemitClick
     * pass the bottom-sheet label instead.
     */
    private val page = "my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment"

    fun onRecipientClick(name: String) {
        // The recipient name is the second argument, so the CleverTap value changes with each
        // recipient while the SPM point stays fixed.
        pushCleverTapClick("p2pduitnowCountrySelection", name)
        EventTrack.spmClick(
            "recipientSelectBottomSheet", "TNGAPP.TRANSFER.DNCB.DuitNowCBSG"
        )
    }

    fun onGoRemitClick(countryDisabled: Boolean) {
        // The flag picks the entry point in both trackers: true sends the EntryPoint1 pair and
        // false sends the EntryPoint2 pair.
        if (countryDisabled) {
            EventTrack.spmClick(
                "recipientSelectBottomSheet", "TNGAPP.TRANSFER.DNCB.GORemitEntryPoint1CB"
            )
            pushCleverTapClick(
                "p2pduitnowCountrySelection",
                "goRemitEntryPoint1CrossBorder",
            )
        } else {
            EventTrack.spmClick(
                "recipientSelectBottomSheet", "TNGAPP.TRANSFER.DNCB.GORemitEntryPoint2CB"
            )
            pushCleverTapClick(
                "p2pduitnowCountrySelection",
                "goRemitEntryPoint2CrossBorder",
            )
        }
    }

    fun onUserNotRegister() {
        CleverTapTracker.push(
            "p2pDuitNowView", mapOf(
                "appModule" to "p2p",
                "pageView" to "DuitNowCrossBorderInvalidNumberErrorView"
            )
        )
        EventTrack.spmClick(page, "TNGAPP.TRANSFER.DNCB.InvalidMobileNumberOk")
    }


    fun onStartProxyResolutionClick() {
        pushCleverTapClick("p2pDuitNowView", "Next")
        EventTrack.spmClick(page, "TNGAPP.TRANSFER.DNCB.TransferPageNextDNCB")
    }

    /**
     * This sends only a CleverTap push; an amount error gets no SPM event.
     */
    fun onAmoutError() {
        CleverTapTracker.push(
            "p2pDuitNowView", mapOf(
                "appModule" to "p2p",
                "pageView" to "p2pDuitNow",
                "expType" to "icon",
                "expName" to "transferAmtError",
            )
        )
    }

    fun onCountrySelectClick(countryName: String) {
        pushCleverTapClick("p2pDuitNowView", "countrySelectionCrossBorder")
        // The chosen country goes in the values map under RecipientCountry, so one SPM point
        // covers every country.
        EventTrack.spmClick(
            page,
            "TNGAPP.TRANSFER.DNCB.RecipientCountry",
            values = mapOf("RecipientCountry" to countryName)
        )
    }

    fun onTransferMethodClick(methodName: String) {
        pushCleverTapClick("p2pDuitNowView", "transferMethod")
        EventTrack.spmClick(
            page,
            "TNGAPP.TRANSFER.DNCB.TransferTo",
            values = mapOf("TransferTo" to methodName)
        )
    }
}
