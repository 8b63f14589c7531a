/*
 * Singleton implementation of ICardNavigator that turns each request into a native Activity start,
 * a web-container page or the shared contingency screen. Most entry points first ask
 * TransportationAmcsCenter (or ERefundAmcsCenter for the FAQ) whether the feature is switched off,
 * and if so open the contingency screen instead. Screens that can report back take an optional
 * handler: with one they are started for result and a null result Intent becomes an empty one;
 * without one they are started normally. Extras go under the CardNavigatorKt keys and EXTRA_ORDER.
 */
package my.com.dorrevia.transportation.card

import android.app.Activity
import android.content.Context
import android.content.Intent

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.ERefundAmcsCenter
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.transportation.card.data.model.ICardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.ICardOrderReview
import my.com.dorrevia.transportation.card.data.model.ICardProductInformation
import my.com.dorrevia.transportation.card.ui.add.CardAddActivity
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity
import my.com.dorrevia.transportation.card.ui.contingency.Ev2CardContingencyManager
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.card.ui.list.faq.Ev2CardFaqActivity
import my.com.dorrevia.transportation.card.ui.list.faq.FaqFlow
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditActivity
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivity
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivity
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewActivity
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity
import my.com.dorrevia.transportation.card.ui.reload.home.CardReloadHomeActivity
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.IOrder

/**
 * Describe: 交通卡的 Navigator {@link ICardNavigator}
 *
 * 功能被关闭时跳转至应急页面
 */
@Singleton
class CardNavigator @Inject constructor() : ICardNavigator {

    companion object {
        /**
         * Key under which navigateToOrderSummary stores the IOrder; the summary screen must read
         * it with the same key.
         */
        const val EXTRA_ORDER = "order"

        /**
         * Built once, when the companion object is first initialised, by appending the fixed
         * support path to the configured H5 server URL.
         */
        private val URL_HIGHWAY_LIST =
            "${ClientHelper.getTngBuildConfig().h5ServerUrl}promotion/TRANSIT_tollcashback.html#/support"
    }

    /**
     * Called only from navigateToOrderHome, when purchasing is enabled and the e-shop flag is on.
     */
    private fun goToEshop(activity: Activity) {
        val ev2PurchaseEshopUrl = TransportationAmcsCenter.getEv2PurchaseEshopUrl()
        WebViewMicroApp.splicingContainerParameters(activity,
            ev2PurchaseEshopUrl,
            "",
            null,
            null,
            true)
    }

    /**
     * Shared fallback for disabled features; each call creates a new Ev2CardContingencyManager.
     */
    private fun navigateToContingency(context: Context) {
        navigateToCommonContingencyActivity(context, Ev2CardContingencyManager())
    }

    override fun navigateToBalance(context: Context,
                                   cardMfgNumber: String?,
                                   cardName: String?,
                                   updateReminderCallback: (() -> Unit)?,
                                   handler: ((requestCode: Int, data: Intent) -> Unit)?) {
        // Checks run in a fixed order: disabled beats update-needed, which beats navigation. If
        // both flags are true, only the contingency screen opens; if an update is needed and
        // updateReminderCallback is null, nothing happens at all.
        if (TransportationAmcsCenter.isCardBalanceDisabled()) navigateToContingency(context)
        else if (TransportationAmcsCenter.isCardBalanceVersionUpdateNeeded()) updateReminderCallback?.invoke()
        else if (handler != null) context.navigateToForResult(
            CardBalanceActivity.getStartIntent(context, cardMfgNumber, cardName),
            { code, data -> handler(code, data ?: Intent()) })
        else context.navigateTo(CardBalanceActivity.getStartIntent(context, cardMfgNumber, cardName))
    }

    override fun navigateToCardAdd(context: Context,
                                   referralCode: String?,
                                   isFromDeeplink: Boolean,
                                   from: String?,
                                   handler: ((requestCode: Int, data: Intent) -> Unit)?) {
        // The Intent is built before the disabled check and is simply dropped when the contingency
        // screen is shown.
        val intent = Intent(context, CardAddActivity::class.java)
        // Android requires NEW_TASK to start an activity from a non-Activity context. This
        // assignment replaces all flags, so it must stay before addFlags or it would wipe
        // CLEAR_TOP.
        if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Finishes any activities above an existing CardAddActivity in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(EXTRA_REFERRAL_CODE, referralCode)
        intent.putExtra(EXTRA_FROM_DEEPLINK, isFromDeeplink)
        intent.putExtra(EXTRA_FROM, from)
        // There is no version-update check here, unlike reload and balance.
        if (TransportationAmcsCenter.isCardAddDisabled()) navigateToContingency(context)
        else if (handler == null) context.navigateTo(intent)
        else context.navigateToForResult(intent) { code, data -> handler(code, data ?: Intent()) }
    }

    /**
     * No feature flag is checked; intentFlag is passed to getStartIntent unchanged.
     */
    override fun navigateToCardList(context: Context, intentFlag: Int) {
        context.navigateTo(
            Ev2CardListActivity.getStartIntent(
                context,
                intentFlag
            )
        )
    }

    override fun navigateToFaq(activity: Activity?) {
        // With e-refund disabled the FAQ opens as a web page at the FaqMain URL; otherwise the
        // native FAQ screen opens. A null activity makes the native branch do nothing through the
        // safe call, while the web branch passes the null on.
        if (ERefundAmcsCenter.isERefundDisabled()) WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            FaqFlow.FaqMain.faqUrl
        )
        else activity?.navigateTo(Ev2CardFaqActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    override fun navigateToHighwayList(activity: Activity?) {
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, URL_HIGHWAY_LIST)
    }

    /**
     * This order screen and the ones below share one pattern: no feature-flag check, CLEAR_TOP so
     * an existing instance is reused with the screens above it removed, and the model written as a
     * single extra.
     */
    override fun navigateToOrderCheckOut(context: Context, cardOrderCheckOut: ICardOrderCheckOut) {
        context.navigateTo(CardOrderCheckOutActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_CARD_ORDER_CHECK_OUT, cardOrderCheckOut)
        }
    }

    override fun navigateToOrderDeliveryInformation(context: Context,
                                                    productInformation: ICardProductInformation) {
        context.navigateTo(CardOrderDeliveryInformationActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_CARD_PRODUCT_INFORMATION, productInformation)
        }
    }

    /**
     * cardOrderCheckOut may be null; the extra is then written with a null value.
     */
    override fun navigateToOrderDeliveryInformationEdit(context: Context,
                                                        cardOrderCheckOut: ICardOrderCheckOut?,
                                                        isFromEdit: Boolean) {
        context.navigateTo(CardOrderDeliveryInfoEditActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_CARD_ORDER_CHECK_OUT, cardOrderCheckOut)
            intent.putExtra(EXTRA_CARD_ORDER_FROM_EDIT, isFromEdit)
        }
    }

    override fun navigateToOrderHome(activity: Activity) {
        // All three flags are read up front, and the first true one decides, in this order:
        // disabled, e-shop, quick-win processor, otherwise order home. With purchasing enabled and
        // both e-shop and quick win on, the user goes to the e-shop.
        val cardPurchaseDisabled = TransportationAmcsCenter.isCardPurchaseDisabled()
        val ev2EshopOpen = TransportationAmcsCenter.isEv2EshopOpen()
        val ev2PurchaseQuickWinEnabled = TransportationAmcsCenter.isEv2PurchaseQuickWinEnabled()

        when {
            cardPurchaseDisabled -> {
                navigateToContingency(activity)
            }
            ev2EshopOpen -> {
                goToEshop(activity)
            }
            ev2PurchaseQuickWinEnabled -> {
                activity.navigateTo(CardOrderProcessorActivity::class.java) { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            else -> {
                activity.navigateTo(CardOrderHomeActivity::class.java) { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }
    }

    override fun navigateToOrderList(context: Context,
                                     handler: ((requestCode: Int, data: Intent) -> Unit)?) {
        // Same as navigateToBalance but without an update check.
        if (TransportationAmcsCenter.isCardOrderDisabled()) navigateToContingency(context)
        else if (handler != null) context.navigateToForResult(
            CardOrderListActivity.getStartIntent(context),
            { code, data -> handler(code, data ?: Intent()) })
        else context.navigateTo(CardOrderListActivity.getStartIntent(context))
    }

    override fun navigateToOrderReview(context: Context, cardOrderReview: ICardOrderReview) {
        context.navigateTo(CardOrderReviewActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_CARD_ORDER_REVIEW, cardOrderReview)
        }
    }

    override fun navigateToOrderSummary(context: Context, order: IOrder) {
        context.navigateTo(CardOrderSummaryActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_ORDER, order)
        }
    }

    override fun navigateToParcelTracking(activity: Activity?, trackingId: String?, isGlobal: Boolean) {
        // isGlobal picks the tracking base URL; trackingId is appended with no separator, so the
        // base must end where the id belongs.
        val trackingUrl = if (isGlobal) TransportationAmcsCenter.getEv2OrderTrackingUrlGlobal()
            else TransportationAmcsCenter.getEv2OrderTrackingUrl()
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, "${trackingUrl}${trackingId}")
    }

    override fun navigateToReload(context: Context,
                                  cardMfgNumber: String?,
                                  cardName: String?,
                                  updateReminderCallback: (() -> Unit)?,
                                  handler: ((requestCode: Int, data: Intent) -> Unit)?) {
        // Mirrors navigateToBalance using the reload flags and CardReloadHomeActivity.
        if (TransportationAmcsCenter.isCardReloadDisabled()) navigateToContingency(context)
        else if (TransportationAmcsCenter.isCardReloadVersionUpdateNeeded()) updateReminderCallback?.invoke()
        else if (handler != null) context.navigateToForResult(
            CardReloadHomeActivity.getStartIntent(context, cardMfgNumber, cardName),
            { code, data -> handler(code, data ?: Intent()) })
        else context.navigateTo(CardReloadHomeActivity.getStartIntent(context, cardMfgNumber, cardName))
    }

}
