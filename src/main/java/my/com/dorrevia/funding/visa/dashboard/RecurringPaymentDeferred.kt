/*
 * Suspending wrapper that returns initRecurringPaymentBanner's result for the given card status
 * and year-month unchanged, null included.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel

suspend fun VisaCardDashBoardPresenter.recurringPaymentDeferred(
    cardStatus: VisaCardStatus,
    nowYearMonth: Int
): VisaCardEnableSettingBannerItemModel? {
    return initRecurringPaymentBanner(
        cardStatus, nowYearMonth
    )
}
