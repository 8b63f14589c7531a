package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * money packet progress bar
 *
 * @constructor Create empty Progress bar theme dto
 */
class ProgressBarThemeDto : Serializable {

    /**
     * Each field holds an image URL; null when the payload omits the key.
     */
    @SerializedName("packet_design_closed")
    var packetDesignClosedUrl: String? = null

    @SerializedName("packet_design_open")
    var packetDesignOpenUrl: String? = null

    @SerializedName("prize_icon")
    var prizeIconUrl: String? = null

    @SerializedName("prize_claimed_icon")
    var prizeClaimedIconUrl: String? = null
}
