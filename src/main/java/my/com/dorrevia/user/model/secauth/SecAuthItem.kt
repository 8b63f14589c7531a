/*
 * Defines the base row model for the security authentication list: a key naming the row, optional
 * localized title, description and label texts, a label mode, and flags for row visibility and the
 * right arrow. Subclasses override itemType so the multi-type adapter picks their layout, and this
 * base class reports the normal row.
 */
package my.com.dorrevia.user.model.secauth

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.model.CdpItem

/**
 * Security Authentication Item.
 */
open class SecAuthItem(
        val key: Key,
        var titleI18n: I18n? = null,
        var visible: Boolean = true,
        var descriptionI18n: I18n? = null,
        var labelMode: LabelMode? = null,
        var labelI18n: I18n? = null,
        var rightArrowVisible: Boolean = true
) : CdpItem(), MultiItemEntity {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SWITCH = 1
        const val TYPE_RADIO = 2
    }

    enum class Key {
        APP_LAUNCH,
        PAYMENTS,
        LOGIN,
        OTHERS,

        DEVICE_BIO,
        PASSKEY,
        REMOTE_FACE,
        PIN,
        PASSKEY_PIN,
        PASSKEY_FACE,
        IN_HOUSE_FACE,
        ;
    }

    /**
     * This value selects the layout registered in UserSecAuthGroupAdapter's init block.
     */
    override val itemType: Int
        get() {
            return TYPE_NORMAL
        }
}
