package my.com.dorrevia.funding.visa.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage

/**
 * Implementation Note: VisaCardOverseaBannerStorage extension resetAndSetDate
 *
 * Reset the dismiss count and set the save date(the month and year) become
 * the current month and year.
 *
 * Note: This is for only oversea spending
 *
 * @see VisaCardDashBoardPresenter.initOverseaSpendingBanner
 *
 * @receiver VisaCardOverseaBannerStorage - banner logic storage
 * @param scope - scope the two jobs run in
 * @return - list of Unit
 */
internal suspend fun VisaCardOverseaBannerStorage.resetAndSetDate(scope: CoroutineScope) = awaitAll(
    scope.async { resetDismissCount() },
    scope.async { setNowAsLastSavedYearMonth() }
)
