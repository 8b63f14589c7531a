@file:JvmName("VisaCardKt")

package my.com.dorrevia.funding.visa

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.activation.VisaCardActiveTracker
import my.com.dorrevia.funding.visa.dashboard.i18n.OverseaSpendingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.i18n.RecurringPaymentBannerI18n
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.settings.VISA_SETTING_OVERSEAS_SPENDING
import my.com.dorrevia.funding.visa.settings.VISA_SETTING_RECURRING_PAYMENT
import my.com.dorrevia.member.IMemberInfoStorage

private const val VISA_SP_NAME = "FUND_VISA_CARD"

/** The Visa card's preferences: card status, setting flags and the banners' dismiss counts. */
val visaSp: ISharedPreferencesInterface
    get() = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, VISA_SP_NAME)

/** Whether the risk verification for a card action may offer face: the user's face is enabled. */
fun isFaceEnableWithVisaCard(): Boolean =
    provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable()

/** The verification scene of the setting each banner turns on. */
val bannerTypeToSceneTypeMap: Map<VisaDashboardBannerTrackingConfig, String> = mapOf(
    VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS to "PREPAID_CARD_RECURRING_PAYMENTS_UPDATE",
    VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING to "PREPAID_CARD_INTERNATIONAL_UPDATE"
)

/** The security control (transaction type) each banner turns on. */
val bannerTypeToSecuritySettingMap: Map<VisaDashboardBannerTrackingConfig, String> = mapOf(
    VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS to VISA_SETTING_RECURRING_PAYMENT,
    VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING to VISA_SETTING_OVERSEAS_SPENDING
)

fun overseaSpendingBanner(): VisaCardEnableSettingBannerItemModel =
    VisaCardEnableSettingBannerItemModel(
        type = VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING,
        bannerBigIcon = R.drawable.fund_ic_oversea_spending_icon,
        i18n = OverseaSpendingBannerI18n()
    )

fun recurringPaymentBanner(): VisaCardEnableSettingBannerItemModel =
    VisaCardEnableSettingBannerItemModel(
        type = VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS,
        bannerBigIcon = R.drawable.fund_ic_recurring_payments_icon,
        i18n = RecurringPaymentBannerI18n()
    )

/** The activation tracker bound to this page. */
fun Activity.createVisaActiveTracker(): VisaCardActiveTracker = VisaCardActiveTracker(this)

/**
 * After a successful activation that did not start from the dashboard's QR flow: the dashboard
 * opens on the activation result, and leaving it goes back to the homepage.
 */
fun navigateToDashBoardAfterActiveSuccess(activity: Activity) {
    VisaCardNavigator().navigateToDashBoard(
        activity,
        from = VISA_CARD_ACTION_ACTIVE_SUCCESS,
        info = null,
        isNavigateToHomepage = true
    )
}

/** Queries the card again (basic fields) and saves its status; the callbacks get the result. */
fun IVisaCardStatusStorage.refreshVisaCardStatus(
    success: (VisaCardDetailsResult) -> Unit,
    onFail: ((String, String) -> Unit)? = null
) {
    queryCardInfo("BASIC", success, onFail)
}
