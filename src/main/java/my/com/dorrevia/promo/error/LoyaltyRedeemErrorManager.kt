/*
 * Maps a loyalty-redemption error code to one of a fixed set of error cases and shows the matching
 * screen. handleError runs the code through getLoyaltyRedeemError and passes the case to
 * showLoyaltyRedeemError. Generic and rate-limit errors go through the UI kit wrapper with getFm,
 * and risk rejection opens a separate activity. The other cases build ErrorDialogData with
 * localized texts from i18n and show it through the inherited showDialog. Positive buttons that
 * lead to the rewards catalog also send a click event, and each of those dialogs sends a page-view
 * event right after it is shown.
 */
package my.com.dorrevia.promo.error

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.tracker.trackPromoErrorPageClick
import my.com.dorrevia.promo.tracker.trackPromoErrorPageView
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

internal class LoyaltyRedeemErrorManager(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    private val i18n: PaymentSuccessPromoI18n,
) : BaseErrorManager(fragmentManager, lifecycleOwner) {
    /**
     * Branches are tested top to bottom, so a code in the reward-finished list that also equals
     * one of the three codes above it maps to that earlier case. For example, "ME001029" matches
     * no earlier branch and becomes RewardLimit, while a code matching no branch, null included,
     * becomes GeneralError.
     */
    private fun getLoyaltyRedeemError(errorCode: String?): LoyaltyRedeemError {
        return when (errorCode) {
            "ME001070" -> LoyaltyRedeemError.RiskReject
            "1002" -> LoyaltyRedeemError.RateLimit
            "ME001100" -> LoyaltyRedeemError.ServiceUnavailable
            in PaymentSuccessPromoViewModel.REWARD_FINISH_ERROR_CODE_LIST -> LoyaltyRedeemError.RewardFinished
            "ME001029" -> LoyaltyRedeemError.RewardLimit
            PROCESSING_ERROR_CODE -> LoyaltyRedeemError.RewardProcessing
            "ME001045" -> LoyaltyRedeemError.InsufficientPoint
            else -> LoyaltyRedeemError.GeneralError
        }
    }

    /**
     * Starts WebViewMicroApp with the activity TopActivityProvider returns and the catalog URL
     * from PromotionAmcsCenter, so it does not depend on the fragment manager this class holds.
     */
    private fun navigateToCatalogPage() {
        WebViewMicroApp.start(TopActivityProvider.getInstance().getTopActivity(), PromotionAmcsCenter.exploreGoRewardsUrl)
    }

    /**
     * Generic and rate-limit screens use getFm, so their listener closes the UI kit dialog on any
     * state and runs no custom action. The remaining dialogs use showDialog, so button presses
     * reach the lambdas given here.
     */
    private fun showLoyaltyRedeemError(loyaltyRedeemError: LoyaltyRedeemError) {
        when (loyaltyRedeemError) {
            is LoyaltyRedeemError.GeneralError ->
                UiKitErrorScreenWrapper.showGenericScreen(
                    fm = getFm(),
                    isFullScreen = false,
                    cancellable = false,
                )

            is LoyaltyRedeemError.RateLimit ->
                UiKitErrorScreenWrapper.showRateLimitScreen(
                    fm = getFm(),
                    isFullScreen = false,
                    cancellable = false,
                )

            is LoyaltyRedeemError.RiskReject ->
                LoyaltyRedeemRiskRejectActivity.startLoyaltyRiskRejectAct()

            is LoyaltyRedeemError.ServiceUnavailable ->
                showDialog(
                    data =
                        ErrorDialogData(
                            type = ErrorScreenTypes.CONTINGENCY,
                            layout = ErrorScreenLayoutMode.DIALOG,
                            cancellable = false,
                        ),
                    tag = "ServiceUnavailable",
                )

            is LoyaltyRedeemError.RewardFinished -> {
                // The two trailing lambdas fill positiveAction and negativeAction by position
                // after the named tag argument.
                showDialog(
                    data =
                        ErrorDialogData(
                            type = ErrorScreenTypes.CUSTOM,
                            layout = ErrorScreenLayoutMode.FULL,
                            cancellable = false,
                            illustrationImg = R.drawable.ic_common_reward_error,
                            title = i18n.recommendVoucherOutOfStockTitle,
                            body = i18n.recommendVoucherOutOfStockDescription,
                            positiveBtnText = i18n.exploreRewardsCta,
                            negativeBtnText = i18n.recommendVoucherCloseCta,
                        ),
                    tag = "RewardFinished",
                    {
                        navigateToCatalogPage()
                        trackPromoErrorPageClick("outOfStock")
                    },
                    {
                        // Explicit dismissal is needed because the dialog is not cancellable and a
                        // custom negative press does not close it in errorScreenAction.
                        dismissDialog("RewardFinished")
                    }
                )
                // The view event is sent once per call, right after showDialog, not when the user
                // presses a button.
                trackPromoErrorPageView("outOfStock")
            }

            is LoyaltyRedeemError.RewardLimit -> {
                // Shares the RewardFinished tag with the reward-finished dialog, so its close
                // action and dismissDialog look up that same tag.
                showDialog(
                    data =
                        ErrorDialogData(
                            type = ErrorScreenTypes.CUSTOM,
                            layout = ErrorScreenLayoutMode.FULL,
                            cancellable = false,
                            illustrationImg = R.drawable.ic_common_reward_error,
                            title = i18n.recommendVoucherRedeemLimitTitle,
                            body = i18n.recommendVoucherRedeemLimitDescription,
                            positiveBtnText = i18n.exploreRewardsCta,
                            negativeBtnText = i18n.recommendVoucherCloseCta,
                        ),
                    tag = "RewardFinished",
                    {
                        navigateToCatalogPage()
                        trackPromoErrorPageClick("redemptionLimit")
                    },
                    {
                        dismissDialog("RewardFinished")
                    }
                )
                trackPromoErrorPageView("redemptionLimit")
            }

            is LoyaltyRedeemError.RewardProcessing -> {
                // Only a positive action is passed, so negativeAction stays null and the single OK
                // button just dismisses. No tracking events are sent for this case.
                showDialog(
                    data =
                        ErrorDialogData(
                            type = ErrorScreenTypes.CUSTOM,
                            layout = ErrorScreenLayoutMode.FULL,
                            cancellable = false,
                            illustrationImg = R.drawable.ic_common_rewards_processing,
                            title = i18n.recommendVoucherRedeemProcessingTitle,
                            body = i18n.recommendVoucherRedeemProcessingDescription,
                            positiveBtnText = i18n.recommendOkCta,
                        ),
                    tag = "RewardsProcessing",
                    {
                        dismissDialog("RewardsProcessing")
                    }
                )
            }

            is LoyaltyRedeemError.InsufficientPoint -> {
                showDialog(
                    data =
                        ErrorDialogData(
                            type = ErrorScreenTypes.CUSTOM,
                            layout = ErrorScreenLayoutMode.FULL,
                            cancellable = false,
                            illustrationImg = R.drawable.ic_common_rewards_no_points,
                            title = i18n.recommendVoucherRedeemNoPointTitle,
                            body = i18n.recommendVoucherRedeemNoPointDescription,
                            positiveBtnText = i18n.exploreRewardsCta,
                            negativeBtnText = i18n.recommendVoucherCloseCta,
                        ),
                    tag = "InsufficientPoint",
                    {
                        navigateToCatalogPage()
                        trackPromoErrorPageClick("insufficientPoint")
                    },
                    {
                        dismissDialog("InsufficientPoint")
                    }
                )
                trackPromoErrorPageView("insufficientPoint")
            }
        }
    }

    /**
     * Mapping and display happen in one call, so every error code passed in gets a screen, with
     * unmatched codes falling back to the generic one.
     */
    fun handleError(errorCode: String?) {
        showLoyaltyRedeemError(getLoyaltyRedeemError(errorCode))
    }

    /**
     * Each case is a singleton object, so the branches in showLoyaltyRedeemError only need type
     * checks and carry no data.
     */
    sealed class LoyaltyRedeemError {
        object RateLimit : LoyaltyRedeemError()

        object RiskReject : LoyaltyRedeemError()

        object ServiceUnavailable : LoyaltyRedeemError()

        object RewardFinished : LoyaltyRedeemError()

        object RewardLimit : LoyaltyRedeemError()

        object RewardProcessing : LoyaltyRedeemError()

        object InsufficientPoint : LoyaltyRedeemError()

        object GeneralError : LoyaltyRedeemError()
    }
}
