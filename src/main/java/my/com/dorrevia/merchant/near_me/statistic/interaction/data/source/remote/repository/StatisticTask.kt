/*
 * Declares the network calls that post review statistics. The impression and like/share uploads
 * both post to the same sub-URL, differ only in request body type, and return the same response
 * DTO.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadImpressionRequestDTO
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadLikeShareRequestDTO
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadStatisticResponseDTO

private const val subUrl = "review/statistic/interaction"

/**
 * These are not suspend functions, and LikeShareRemoteRepositoryImpl calls uploadLikeShare inside
 * its suspend upload, catching anything it throws.
 */
interface StatisticTask : NetworkTask {

    @RestPost(subUrl = subUrl)
    fun uploadImpression(@RequestBody uploadImpressionRequestDTO: UploadImpressionRequestDTO): UploadStatisticResponseDTO

    @RestPost(subUrl = subUrl)
    fun uploadLikeShare(@RequestBody uploadLikeShareRequestDTO: UploadLikeShareRequestDTO): UploadStatisticResponseDTO
}
