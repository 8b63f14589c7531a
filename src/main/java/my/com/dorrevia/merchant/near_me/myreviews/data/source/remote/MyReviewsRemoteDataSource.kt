/*
 * Builds a statistics request from the signed-in user's stored details and sends it through a
 * proxied network task. Each call reads the account ID, email, mobile number and country code
 * fresh from the storage providers, so a change of login shows up on the next call.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source.remote

import javax.inject.Inject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfo
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsRequest
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsResponseDTO
import my.com.dorrevia.merchant.near_me.myreviews.data.source.NearMeProfileTask

internal class MyReviewsRemoteDataSource @Inject constructor() : IMyReviewsRemoteDataSource {

    /**
     * The proxy is created once per instance and reused by every call.
     */
    private val task = NetworkTaskProxy.create(NearMeProfileTask::class.java)

    override suspend fun getProfileStats(): GetProfileStatisticsResponseDTO {
        // The provider is looked up once, so the mobile number and the country code come from the
        // same instance.
        val mobileInfoProvider: IMobileInfo = provider(IMobileInfoStorage::class.java)
        val request = GetProfileStatisticsRequest(
            userId = provider(ILoginStorage::class.java).getAccountId(),
            email = provider(IPersonalInfoStorage::class.java).getEmail(),
            mobileNumber = mobileInfoProvider.queryMobileNumber(),
            countryCode = mobileInfoProvider.queryCountryCode()
        )
        // Exceptions thrown here are not caught in this method; MyReviewsRepository turns them
        // into failures.
        return task.getProfileStatistics(request)
    }

}
