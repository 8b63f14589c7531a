/*
 * Verifies a scanned prepaid-card activation QR link, then navigates or shows a dialog depending
 * on the result. verifyCode parses the URL into a parameter map and rejects it locally when
 * activationCode or trackingId is missing. Otherwise it sends a request through the repository. A
 * returned cardId leads to the set-PIN screen, while an empty cardId or a failure status goes
 * through showError to the activated, limit, weak-connection or invalid dialog. The dialog field
 * holds whichever dialog is showing so onDialogClick can dismiss it, and the tracker records when
 * the activated and invalid dialogs are shown.
 */
package my.com.dorrevia.funding.visa.model

import android.app.Activity

import app.dialog.DialogHandle

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.CommonImgDialogProvider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.IVisaCardVerifyCodeHandler
import my.com.dorrevia.funding.visa.activation.VisaCardActiveTracker
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.rpc.VisaCardActiveCodeVerifyRequest
import my.com.dorrevia.funding.visa.view.VisaCardFailDialogProvider
import my.com.dorrevia.member.ILoginStorage

class VisaCardVerifyCodeHandler(
    private val provider: VisaCardFailDialogProvider = VisaCardFailDialogProvider(),
    private val repository: VisaCardActiveVerifyCodeRepository = VisaCardActiveVerifyCodeRepository(),
    private val navigator: VisaCardNavigator = VisaCardNavigator()
) : IVisaCardVerifyCodeHandler {

    /**
     * Each show call replaces this handle, and onDialogClick does nothing while it is null.
     */
    private var dialog: DialogHandle? = null

    private val tracker: VisaCardActiveTracker = VisaCardActiveTracker(this)

    //convert QRCode url into map<String,String>
    //eg input: prepaidcard://activate?activationCode=xxx&trackingId=xxx
    // output:      map
    //              key     value
    //              trackingId --> xxx
    //              activationCode --> xxx
    private fun convertUrlToParams(url: String?, setting: MutableMap<String, String>) {
        // A url without this prefix adds nothing to setting.
        url.toValidString().let {
            if (it.startsWith("prepaidcard://activate?")) {
                val replaceStr = it.replace("prepaidcard://activate?", "")
                val split = replaceStr.split("&")

                for (keyValue in split) {

                    // Segments without '=' are skipped, and a key that appears twice keeps its
                    // last value.
                    if (keyValue.contains("=")) {
                        val split1 = keyValue.split("=")
                        // The contains check guarantees index 1 exists; for "a=b=c" only "b" is
                        // stored under "a".
                        setting.put(split1[0], split1[1])
                    }

                }
            }
        }
    }

    private fun handleCardActivatedClick(act: Activity) {
        val navigator = provider(IVisaCardNavigator::class.java)
        // On success the dialog is closed and the activity finished; on failure only the dialog is
        // closed, so the user stays on the current screen.
        navigator.navigateToDashBoardFromHome(act,
            apiRequestSuccessCloseScanPage = {
                dialog?.dismiss()
                act.finish()
            },
            apiRequestFailCloseVisaActiveDialog = {
                dialog?.dismiss()
            })
    }

    private fun onCardActivated(act: Activity, isLock2: Boolean, onDismiss: () -> Unit) {
        tracker.cardActivatedDialogExpose()
        dialog = provider.showCardActivatedDialog(act, isLock2, {
            // isLock2 chooses the click action: code ME001174 navigates to the dashboard, and
            // ME001111 only dismisses the dialog.
            if (isLock2) {
                //handle lock2 navigation to dashboard
                handleCardActivatedClick(act)
            } else {
                onDialogClick()
            }
        }) {
            // Clearing the handle stops onDialogClick from dismissing a dialog that has already
            // gone.
            dialog = null
            onDismiss.invoke()
        }
    }

    private fun onCardInvalid(act: Activity, onDismiss: () -> Unit) {
        tracker.qrInvalidDialogExpose()
        dialog = provider.showCardInvalidDialog(act, ::onDialogClick) {
            dialog = null
            onDismiss.invoke()
        }
    }

    fun onDialogClick() {
        dialog?.dismiss()
    }

    private fun onLimit(act: Activity, onDismiss: () -> Unit) {
        dialog = CommonImgDialogProvider.showLimitImgDialog(act, ::onDialogClick, onDismiss)
    }

    private fun onWeakConnect(act: Activity, onDismiss: () -> Unit) {
        dialog = CommonImgDialogProvider.showNetWeakImgDialog(act, ::onDialogClick, onDismiss)
    }

    private fun showError(act: Activity, errorCode: String, onDismiss: () -> Unit) {
        // Any code not listed here falls through to the invalid dialog, including the empty string
        // passed when cardId is empty.
        when (errorCode) {
            "ME001111" -> {
                onCardActivated(act, false, onDismiss)
            }
            "ME001174" -> {
                onCardActivated(act, true, onDismiss)
            }
            "1002" -> {
                onLimit(act, onDismiss)
            }
            "-7000" -> {
                onWeakConnect(act, onDismiss)
            }
            else -> {
                onCardInvalid(act, onDismiss)
            }
        }
    }

    override fun verifyCode(url: String?, from: String?, act: Activity, onComplete: () -> Unit) {
        //verify Param is valid & try to get activationCode and trackingId
        val param: MutableMap<String, String> = mutableMapOf()
        convertUrlToParams(url, param)

        val activationCode = param["activationCode"].toValidString()
        val trackingId = param["trackingId"].toValidString()

        // If either value is missing, the invalid dialog is shown without a network call, and
        // onComplete runs when that dialog is dismissed.
        if (activationCode.isEmpty() || trackingId.isEmpty()) {
            onCardInvalid(act, onComplete)
        } else {
            val req = VisaCardActiveCodeVerifyRequest()
            req.userId = provider(ILoginStorage::class.java).getAccountId()
            req.activationCode = activationCode
            req.trackingId = trackingId

            repository.verifyCode(req, { result ->
                onComplete.invoke()
                if (result.cardId.isEmpty()) {
                    showError(act, "", onComplete)
                } else {
                    // A null from also sets the flag, because only the exact string
                    // "VisaCardActive" skips it.
                    if (from != "VisaCardActive") {
                        navigator.setFlagScanNotFromDashBoard()
                    }
                    navigator.navigateToSetPin(
                        act,
                        result.cardId,
                        result.activationCode,
                        result.trackingId
                    )
                }
            }, { exception ->
                showError(act, exception.status, onComplete)
            })
        }

    }

}
