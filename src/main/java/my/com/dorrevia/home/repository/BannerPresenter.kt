/*
 * Connects banner queries to LiveData observers. queryBanner builds a request and hands it to
 * BannerRepository's callback query. Either outcome is wrapped in a BannerResponse and posted to
 * bannerData, which observerBanner subscribes to.
 */
package my.com.dorrevia.home.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage

import model.BannerResponse

class BannerPresenter(
    private val bannerData: MutableLiveData<BannerResponse> = MutableLiveData(),
    private val repository: BannerRepository = BannerRepository(),
    private val sessionId: String = provider(ILoginStorage::class.java).getSessionId()
) {

    fun observerBanner(lifecycle: LifecycleOwner, observer: Observer<BannerResponse>) {
        bannerData.observe(lifecycle, observer)
    }

    fun queryBanner(pageNo: Int, filter: Boolean) {
        val request = BannerRequest().apply {
            this.pageNo = pageNo.toString()
            this.sessionId = this@BannerPresenter.sessionId
        }
        // Observers tell success from failure by statusCode: "00" on success, otherwise the
        // failure code. postValue lets these callbacks run off the main thread.
        repository.queryBanner(request, filter, { promotions ->
            val res = BannerResponse()
            res.statusCode = "00"
            res.promoList = promotions
            bannerData.postValue(res)
        }, { code, message ->
            val res = BannerResponse()
            res.statusCode = code
            res.message = message
            bannerData.postValue(res)
        })
    }
}
