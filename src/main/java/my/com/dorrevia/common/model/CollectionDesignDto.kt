/*
 * Gson-mapped, serializable data for one collection cover, with a display order, a weight and
 * three image URLs.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * 红包封面数据
 *
 */
class CollectionDesignDto : Serializable {

    var id: String? = null

    /**
     * 红包封面的显示顺序
     */
    @SerializedName("disp_seq_no")
    var dispSeqNo: Int? = null

    /**
     * 红包封面的权重
     */
    @SerializedName("weightage")
    var weightage: Int? = null

    /**
     * 拆红包之前的阴影
     */
    @SerializedName("packet_shadow")
    var packetShadowUrl: String? = null

    /**
     * 拆红包之前的封面
     */
    @SerializedName("packet_before_open")
    var packetBeforeOpenUrl: String? = null

    /**
     * 拆红包之后的封面
     */
    @SerializedName("packet_after_open")
    var packetAfterOpenUrl: String? = null

}
