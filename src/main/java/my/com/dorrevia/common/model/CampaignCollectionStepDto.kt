/*
 * Serializable Gson DTO for one campaign collection step, giving its image and its nullable
 * sequence number.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CampaignCollectionStepDto : Serializable {
    /**
     * 步骤图片
     */
    @SerializedName("step_image")
    var stepImage: String? = null

    /**
     * 步骤序号
     */
    @SerializedName("step_sequence")
    var stepSequence: Int? = null
}
