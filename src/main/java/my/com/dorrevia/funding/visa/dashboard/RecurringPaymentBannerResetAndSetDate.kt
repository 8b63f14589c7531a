package my.com.dorrevia.funding.visa.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage

/**
 * Implementation Note: VisaCardRecurringPaymentBannerStorage extension resetAndSetDate
 *
 * Reset the dismiss count and set the last saved date (the month and year) become
 * the current month and year.
 *
 * Note: This is for only recurring payment
 *
 * @see VisaCardDashBoardPresenter.initRecurringPaymentBanner
 *
 * @receiver VisaCardRecurringPaymentBannerStorage - banner logic storage
 * @param scope - scope the two jobs run in
 * @return - list of Unit
 */
internal suspend fun VisaCardRecurringPaymentBannerStorage.resetAndSetDate(scope: CoroutineScope) = awaitAll(
    scope.async { resetDismissCount() },
    scope.async { setNowAsLastSavedYearMonth() }
)
