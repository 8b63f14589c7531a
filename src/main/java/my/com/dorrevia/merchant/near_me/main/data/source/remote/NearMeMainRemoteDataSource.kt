/*
 * Fetches pending reviews through a ValleRiaTask proxy that is created once per instance. Each
 * request sends the current user id with a fixed Pagination(1, 12).
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.pagination.Pagination
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaRequestDTO
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaResponseDTO
import my.com.dorrevia.merchant.valleria.source.ValleRiaTask

import javax.inject.Inject

class NearMeMainRemoteDataSource @Inject constructor()
    :INearMeMainRemoteDataSource
{
    private  val task = NetworkTaskProxy.create(ValleRiaTask::class.java)

    override suspend fun getPendingReviewCount(): ValleRiaResponseDTO {
        // Every call sends the same Pagination(1, 12). The response DTO is returned unchanged, so
        // the caller reads any count from it.
        val dto = ValleRiaRequestDTO(getUserId(), Pagination(1, 12))
        return task.getPendingReviewList(dto)
    }
}
