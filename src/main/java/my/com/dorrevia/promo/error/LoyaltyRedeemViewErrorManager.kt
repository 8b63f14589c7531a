/*
 * Maps a loyalty redemption error code to one of three error kinds and shows the matching error UI
 * through the base error manager's fragment manager. handleError is the entry point: it classifies
 * the code, then dispatches on the kind. Risk rejections get a custom full-layout dialog built
 * from the promotion i18n texts. Rate limits reuse the shared UI-kit rate-limit screen, and every
 * other code gets the generic screen.
 */
package my.com.dorrevia.promo.error

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

@StabilityInferred(parameters = 0)
internal class LoyaltyRedeemViewErrorManager(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    private val i18n: PaymentSuccessPromoI18n,
) : BaseErrorManager(fragmentManager, lifecycleOwner) {
    /**
     * Because the class is sealed, the when in showLoyaltyRedeemViewError covers every kind
     * without an else branch.
     */
    sealed class LoyaltyRedeemViewError : Parcelable {
        @Parcelize
        object RiskReject : LoyaltyRedeemViewError()

        @Parcelize
        object RateLimit : LoyaltyRedeemViewError()

        @Parcelize
        object GeneralError : LoyaltyRedeemViewError()
    }

    /**
     * Any null or unrecognised code falls through to GeneralError. For example, "ME001070" gives
     * RiskReject, "1002" gives RateLimit, and null gives GeneralError.
     */
    private fun getLoyaltyRedeemViewError(errorCode: String?): LoyaltyRedeemViewError {
        return when (errorCode) {
            "ME001070" -> {
                LoyaltyRedeemViewError.RiskReject
            }

            "1002" -> {
                LoyaltyRedeemViewError.RateLimit
            }

            else -> {
                LoyaltyRedeemViewError.GeneralError
            }
        }
    }

    private fun showLoyaltyRedeemViewError(loyaltyRedeemViewError: LoyaltyRedeemViewError) {
        when (loyaltyRedeemViewError) {
            is LoyaltyRedeemViewError.GeneralError -> {
                UiKitErrorScreenWrapper.showGenericScreen(getFm(), false, false)
            }

            is LoyaltyRedeemViewError.RiskReject -> {
                // Only this kind builds its own dialog; the title, body and button text come from
                // the injected i18n object.
                val dialogData =
                    ErrorDialogData(
                        type = ErrorScreenTypes.CUSTOM,
                        layout = ErrorScreenLayoutMode.FULL,
                        false,
                        illustrationImg = R.drawable.common_img_eligibility,
                        title = i18n.recommendVoucherRiskRejectTitle,
                        body = i18n.recommendVoucherRiskRejectDescription,
                        positiveBtnText = i18n.recommendVoucherCloseCta,
                    )
                // The same "RiskReject" tag is used to show and to dismiss, so the button callback
                // closes exactly this dialog.
                showDialog(dialogData, "RiskReject", {
                    dismissDialog("RiskReject")
                })
            }

            is LoyaltyRedeemViewError.RateLimit -> {
                UiKitErrorScreenWrapper.showRateLimitScreen(getFm(), false, false)
            }
        }
    }

    fun handleError(errorCode: String?) {
        showLoyaltyRedeemViewError(getLoyaltyRedeemViewError(errorCode))
    }
}
