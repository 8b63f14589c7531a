/*
 * Contract for opening the transportation-card screens, implemented by CardNavigator. Optional
 * handler parameters default to null, which means a plain start; passing one asks for a result,
 * delivered as a request code and a non-null Intent. Callers receive updateReminderCallback
 * instead of navigation when an app update is required.
 */
package my.com.dorrevia.transportation.card

import android.app.Activity
import android.content.Context
import android.content.Intent

import my.com.dorrevia.transportation.card.data.model.ICardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.ICardOrderReview
import my.com.dorrevia.transportation.card.data.model.ICardProductInformation
import my.com.dorrevia.transportation.common.data.model.IOrder

/**
 * Describe: 交通卡相关页面的跳转；
 *
 */
interface ICardNavigator {
    /**
     * card - 列表
     */
    fun navigateToCardList(context: Context, intentFlag: Int)

    /**
     * card - 添加
     */
    fun navigateToCardAdd(context: Context, referralCode: String? = null, isFromDeeplink: Boolean, from: String? = null, handler: ((requestCode: Int, data: Intent) -> Unit)? = null)

    /**
     * card - 充值
     */
    fun navigateToReload(context: Context,
                                  cardMfgNumber: String? = null,
                                  cardName: String? = null,
                                  updateReminderCallback: (() -> Unit)? = null,
                                  handler: ((requestCode: Int, data: Intent) -> Unit)? = null)

    /**
     * card - 余额
     */
    fun navigateToBalance(context: Context,
                                   cardMfgNumber: String? = null,
                                   cardName: String? = null,
                                   updateReminderCallback: (() -> Unit)? = null,
                                   handler: ((requestCode: Int, data: Intent) -> Unit)? = null)

    //region card order

    /**
     * card - 订单列表
     */
    fun navigateToOrderList(context: Context, handler: ((requestCode: Int, data: Intent) -> Unit)? = null)

    /**
     * card - 订单主页
     */
    fun navigateToOrderHome(activity: Activity)

    /**
     * isGlobal chooses between the two tracking URLs, and trackingId is appended to the chosen
     * one.
     */
    fun navigateToParcelTracking(activity: Activity?, trackingId: String?, isGlobal: Boolean)

    /**
     * CardNavigator puts the models passed to these order methods straight into Intent extras.
     */
    fun navigateToOrderDeliveryInformation(context: Context, productInformation: ICardProductInformation)

    fun navigateToOrderReview(context: Context, cardOrderReview: ICardOrderReview)

    fun navigateToOrderCheckOut(context: Context, cardOrderCheckOut: ICardOrderCheckOut)

    fun navigateToOrderSummary(context: Context, order: IOrder)

    /**
     * isFromEdit has no default but follows a defaulted parameter, so callers that skip
     * cardOrderCheckOut must pass it by name; the same holds for isFromDeeplink in
     * navigateToCardAdd.
     */
    fun navigateToOrderDeliveryInformationEdit(context: Context, cardOrderCheckOut: ICardOrderCheckOut? = null, isFromEdit: Boolean)

    //endregion
    fun navigateToFaq(activity: Activity?)

    /**
     * Takes a nullable Activity, which CardNavigator forwards unchanged to the web container.
     */
    fun navigateToHighwayList(activity: Activity?)
}
