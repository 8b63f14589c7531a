/*
 * Declares the network task that posts a ValleRiaRequestDTO as the request body to the
 * pending-list review path. It returns the decoded ValleRiaResponseDTO, and the repository gets an
 * implementation from NetworkTaskProxy.
 */
package my.com.dorrevia.near_me.ui.valleria.source

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.near_me.ui.valleria.data.dto.ValleRiaRequestDTO
import my.com.dorrevia.near_me.ui.valleria.data.dto.ValleRiaResponseDTO

interface ValleRiaTask : NetworkTask {
    @RestPost(subUrl = "nm/v2/review/bpReview/pendingList")
    fun getPendingReviewList(
        @RequestBody request: ValleRiaRequestDTO,
    ): ValleRiaResponseDTO
}
