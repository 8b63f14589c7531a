/*
 * Fetches promotion banners through OpMpPackage in two ways: a suspend call on the injected
 * dispatcher, or an enqueued call that reports through success and failure callbacks. Only the
 * callback path runs non-empty results through filterList before reporting them. The optional mock
 * is attached to each package before it runs.
 */
package my.com.dorrevia.home.repository

import androidx.annotation.VisibleForTesting

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.home.ui.banner.di.IBannerApi

import model.BannerResponse.PromoItem

@ActivityRetainedScoped
class BannerRepository(
    private val dispatcher: CoroutineDispatcher,
    val mock: Mock? = null
) : IBannerApi {

    @Inject
    constructor() : this(Dispatchers.IO, null)

    override suspend fun queryBanner(request: BannerRequest): BannerResult? {
        // Returns null when getPack yields no package or the package has no executor. Otherwise it
        // returns whatever execute returns.
        return withContext(dispatcher) {
            OpMpPackage.getPack<BannerResult>(request, BannerTask::class.java)?.let {
                it.addMock(mock)
                return@withContext it.executor?.execute()
            }
        }
    }

    @VisibleForTesting
    override fun filterList(promoList: List<PromoItem>, filterList: Boolean): List<PromoItem> {
        // With filterList true, only items whose isPromoShownInHomeScreen is set remain. With
        // false, the result is a new list holding every item in the same order.
        return promoList.asSequence().filter { if (filterList)it.isPromoShownInHomeScreen else true }
            .toList()
    }

    fun queryBanner(request: BannerRequest, filterList: Boolean, success: (List<PromoItem>?) -> Unit, fail: (String, String?) -> Unit) {
        // If getPack returns null, neither success nor fail is ever invoked.
        OpMpPackage.getPack<BannerResult>(request, BannerTask::class.java)?.let {
            it.addMock(mock)
            it.executor?.enqueue(object : OpMpListener<BannerResult> {
                override fun onSuccess(result: BannerResult) {
                    var filteredList: List<PromoItem>? = result.promoList
                    val list = filteredList
                    // Null or empty promo lists skip filtering and reach success unchanged.
                    if (list != null && list.isNotEmpty()) {
                        filteredList = filterList(list, filterList)
                    }
                    success(filteredList)
                }

                override fun onFailure(cause: OpMpException) {
                    fail(cause.status, cause.message)
                }
            })
        }
    }
}
