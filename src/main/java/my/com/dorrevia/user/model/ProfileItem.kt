/*
 * Describes one row of the profile list: its key, icon, localized title and description,
 * visibility, arrow and separator flags, and certificate and local corner-mark state. The CdpItem
 * base holds the CDP badge flags that ProfileCdpRepository.updateCdp sets. Through MultiItemEntity
 * the row reports a view type to the list adapter; this class always reports TYPE_NORMAL, so other
 * types come from subclasses overriding itemType.
 */
package my.com.dorrevia.user.model

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.common.multilingual.I18n

open class ProfileItem(val key: Key,
                       @DrawableRes val iconRes: Int = 0,
                       var titleI18n: I18n? = null,
                       var visible: Boolean = true,
                       val descriptionI18n: I18n? = null,
                       val rightArrowVisible: Boolean = true,
                       val separatorVisible: Boolean = true,
                       var certificateState: Certificate? = null,
                       var localCornerMark: Boolean = false,
                       var localCornerMarkI18n: I18n? = null) :CdpItem(), MultiItemEntity {

    /**
     * View-type codes returned through itemType to select a row layout.
     */
    companion object {
        const val TYPE_NORMAL= 0
        const val TYPE_RIGHT_TEXT= 1
        const val TYPE_TITLE= 2
        const val TYPE_SEPARATOR= 3
        const val TYPE_SWITCH= 4
        const val TYPE_SECURITY_BANNER = 5
        const val TYPE_BANNER_SIMPLE = 6
    }

    override val itemType: Int get() = TYPE_NORMAL

    /**
     * Identifies which entry a row represents; these keys are separate from the CDP mark names
     * used in ProfileCdpRepository.
     */
    enum class Key {
        TIER,
        VISA_CARD,
        MERCHANT,
        BANK_CARDS,
        AUTO_DEBIT,
        DUIT_NOW,
        RECURRING_PAYMENT,
        MONEY_BACK_GUARANTEE,
        ACCOUNT_UPGRADE,
        INVITE_FRIEND,
        SETTING,
        HELP,
        MPC_CHAT_BOT,
        TERMS,
        LOG_OUT,
        TITLE,
        SEPARATOR,
        SECURE_TAP,
        E_REFUND,
        DELETE_ACCOUNT,
        PAYMENT_ORDER,
        CHANGE_SIX_PIN,
        CHANGE_MOBILE_NUMBER,
        CHANGE_SQ,
        LANGUAGE,
        FACE_RECOGNITION,
        TNT,
        GO_KREDIT,
        SECURITY_AUTHENTICATION,
        TRANSACTION_LIMIT,
        EMAIL_VERIFICATION,
        SECURITY_BANNER,
        TYPE_BANNER_SIMPLE,
        WEAR,
        PREFERENCE,
        MY_VEHICLE,
        FAMILY_WALLET,
        KILL_SWITCH,
        LINK_DEVICE,
        DASHBOARD,
        BUSINESS_WALLET,
        APP_PROTECTION
    }
}
