package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.member.provideIMobileInfoStorage
import java.io.Serializable

/**
 * Switch fields hold patterns that are matched against the user's mobile number, not plain
 * booleans.
 */
class MoneyPacketRemoteConfig : Serializable {

    /**
     * switch used to disabled share link button.
     */
    var shareLinkDisable: String? = null

    /**
     * switch used to disable the share panel.(share&repack button).
     */
    var sharePanelDisable: String? = null

    /**
     * A null or empty pattern always means not disabled.
     */
    private fun isEnabled(value: String?): Boolean = if (value.isNullOrEmpty()) {
        false
    } else {
        patternMatching(value, provideIMobileInfoStorage().queryMobileNumber())
    }

    val isShareLinkDisable: Boolean
        get() = isEnabled(shareLinkDisable)

    val isSharePanelDisable: Boolean
        get() = isEnabled(sharePanelDisable)
}
