/*
 * Maps cross-border transfer error states to pairs of analytics events, one CleverTap push and one
 * SPM event for each case. Callers use three public dispatchers: onErrorExpose when an error view
 * is shown, and onTryAgainClick or onGoRemitClick when one of its buttons is pressed. Each
 * dispatcher sends an ErrorState through a when block to one private sender, and a state with no
 * branch sends nothing. The same view name links a state's expose event to its click events; for
 * BANK_NOT_MATCH, the info-mismatch view name appears in the expose, try-again and GoRemit
 * senders. The page given at construction is passed unchanged to every SPM call.
 */
package my.com.dorrevia.funding.cbr.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.funding.cbr.common.data.ErrorState

/**
 * There is no injected constructor, so whoever creates the tracker supplies the page object, typed
 * Any, and it is forwarded to EventTrack as is.
 */
class CBRErrorTracker(private val page: Any) : AbsCBRTracker() {




    fun onTryAgainClick(state: ErrorState) {
        when (state) {
            // Both transfer-failure states share one event, so at this step the data cannot tell
            // them apart.
            ErrorState.TRANSFER_FAIL_WITH_MSG, ErrorState.TRANSFER_UNSUCESSFUL -> {
                onTryAgainTransferFail()
            }

            ErrorState.RATE_FETCH_FAIL -> {
                onTryAgainClickByRateFetchFail()
            }

            ErrorState.RATE_EXPIRED -> {
                onTryAgainFxRateExpired()
            }

            ErrorState.BANK_NOT_MATCH -> {
                onTryAgainClickByBankNotMatch()
            }
            else -> {}
        }
    }

    fun onGoRemitClick(state: ErrorState) {
        // Only three states lead to a GoRemit event here. Any other state, BANK_NOT_MATCH
        // included, sends nothing from this dispatcher.
        when (state) {
            ErrorState.COUNTRY_OFFLINE -> {
                onGoRemitCountryOffline()
            }

            ErrorState.SANCTION_FAIL -> {
                onGoRemitClickBySanctionFail()
            }

            ErrorState.NOT_MALAYSIAN -> {
                onGoRemitClickByNotMy()
            }
            else -> {}
        }
    }

    // Country offline
    private fun onCountryOfflineExpose() {
        // An expose pushes under the shared p2pDuitNowView event, with a map that getExposeMap
        // builds from the view name. A click instead passes the view name as the first argument of
        // pushCleverTapClick.
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderRecipientCountryOfflineErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.RecipientCountryOffline")
    }

    private fun onTryAgainTransferFail() {
        // A try-again click passes the error view name first and the button label second, and the
        // view name matches the one its expose event uses.
        pushCleverTapClick("duitNowCrossBorderTransactionFailedErrorView", "tryAgain")
        EventTrack.spmClick(
            page,
            "TNGAPP.DNCB.TransactionFailed.TryAgain_Unsuccesful_Transaction"
        )
    }

    private fun onTryAgainClickByRateFetchFail() {
        pushCleverTapClick("duitNowCrossBorderFXRateErrorView", "tryAgain")
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.FXRateError.Try_Again"
        )
    }

    private fun onTryAgainFxRateExpired() {
        pushCleverTapClick("duitNowCrossBorderFXRateExpiredErrorView", "tryAgain")
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.FxRateExpired.Try_Again"
        )
    }

    private fun onTryAgainClickByBankNotMatch() {
        pushCleverTapClick("duitNowCrossBorderInfoMismatchErrorView", "tryAgain")
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.NameAndBankInfoMismatch.Try_Again"
        )
    }


    //  GoRemit
    private fun onGoRemitCountryOffline() {
        // Each error has its own GoRemit entry point number: 6 for country offline, 5 for sanction
        // fail, 3 for foreigner ineligible and 4 for info mismatch. Entry points 1 and 2 come from
        // the recipient bottom sheet in CBREntryTracker.
        pushCleverTapClick(
            "duitNowCrossBorderRecipientCountryOfflineErrorView", "goRemitEntryPoint6CrossBorder"
        )
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.RecipientCountryOffline.GORemitEntryPoint6CB"
        )
    }


    /**
     * The method is public, and onGoRemitClick also routes SANCTION_FAIL to it, so a caller can
     * send it either way.
     */
    fun onGoRemitClickBySanctionFail() {
        pushCleverTapClick(
            "duitNowCrossBorderSanctionFailErrorView", "goRemitEntryPoint5CrossBorder"
        )
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.SanctionFail.GORemitEntryPoint5CB"
        )
    }


    private fun onGoRemitClickByNotMy() {
        pushCleverTapClick(
            "duitNowCrossBorderForeignerInelligibleErrorView", "goRemitEntryPoint3CrossBorder"
        )
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.ForeignerIneligible.GORemitEntryPoint3CB"
        )
    }

    /**
     * onGoRemitClick has no BANK_NOT_MATCH branch, so this event is sent only when a caller
     * invokes the method directly.
     */
    fun onGoRemitClickByBankNotMatch() {
        pushCleverTapClick(
            "duitNowCrossBorderInfoMismatchErrorView", "goRemitEntryPoint4CrossBorder"
        )
        EventTrack.spmClick(
            page, "TNGAPP.DNCB.NameAndBankInfoMismatch.GORemitEntryPoint4CB"
        )
    }

    private fun onBankNotMatchExpose() {
        CleverTapTracker.push(
            "p2pDuitNowView",
            getExposeMap("duitNowCrossBorderInfoMismatchErrorView")
        )
        EventTrack.spmExpose(page, "TNGAPP.DNCB.NameAndBankInfoMismatch")
    }

    private fun onTransferLimitExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderTransferLimitErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.TransfetLimitExceeded")
    }


    private fun onRateFetchFailExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderFXRateErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.FXRateError")
    }

    private fun onFxRateExpiredExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderFXRateExpiredErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.FxRateExpired")
    }

    private fun onRppExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderRPPErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.RPPServiceUnavailable")
    }

    private fun onSanctionFaillExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderSanctionFailErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.SanctionFail")
    }

    private fun onTransferFailExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderTransactionFailedErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.DNCB.TransactionFailed")
    }

    private fun onNotMalaysianExpose() {
        CleverTapTracker.push("p2pDuitNowView", getExposeMap("duitNowCrossBorderForeignerInelligibleErrorView"))
        EventTrack.spmExpose(page, "TNGAPP.TRANSFER.ForeignerInelligible")
    }

    /**
     * Ten states are covered by nine senders, since the two transfer-failure states share one. Any
     * other state does nothing.
     */
    fun onErrorExpose(state: ErrorState) {
        when (state) {
            ErrorState.RPP_DOWN -> {
                onRppExpose()
            }
            ErrorState.TRANSFER_LIMIT -> {
                onTransferLimitExpose()
            }
            ErrorState.SANCTION_FAIL -> {
                onSanctionFaillExpose()
            }
            ErrorState.TRANSFER_FAIL_WITH_MSG,ErrorState.TRANSFER_UNSUCESSFUL -> {
                onTransferFailExpose()
            }
            ErrorState.RATE_FETCH_FAIL -> {
                onRateFetchFailExpose()
            }
            ErrorState.BANK_NOT_MATCH -> {
                onBankNotMatchExpose()
            }
            ErrorState.RATE_EXPIRED -> {
                onFxRateExpiredExpose()
            }
            ErrorState.NOT_MALAYSIAN -> {
                onNotMalaysianExpose()
            }
            ErrorState.COUNTRY_OFFLINE -> {
                onCountryOfflineExpose()
            }
            else -> {}
        }
    }
}
