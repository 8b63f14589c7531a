package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel

/**
 * Implementation Note: VisaCardDashBoardPresenter.overseaSpendingDeferred
 *
 * Builds the oversea spending banner item for the given card status and month
 *
 * @param cardStatus - card status
 * @param nowYearMonth - current year and month
 * @return VisaCardEnableSettingBannerItemModel? if got result
 */
suspend fun VisaCardDashBoardPresenter.overseaSpendingDeferred(
    cardStatus: VisaCardStatus,
    nowYearMonth: Int
): VisaCardEnableSettingBannerItemModel? = initOverseaSpendingBanner(cardStatus, nowYearMonth)
