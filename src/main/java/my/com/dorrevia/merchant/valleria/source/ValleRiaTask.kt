/*
 * Declares the pending-review list endpoint for the network proxy. The request DTO is posted as
 * the body to this sub-URL, and the response DTO comes back from a plain, non-suspending call.
 */
package my.com.dorrevia.merchant.valleria.source

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaRequestDTO
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaResponseDTO

interface ValleRiaTask : NetworkTask {
    @RestPost(subUrl = "merchant/review/pending/list")
    fun getPendingReviewList(@RequestBody request: ValleRiaRequestDTO): ValleRiaResponseDTO
}
