/*
 * Models a security list row with a toggle switch, with a required title and extra state for
 * loading, checked, right text color and a link.
 */
package my.com.dorrevia.user.model.secauth

import android.text.SpannableString
import androidx.annotation.ColorRes
import my.com.dorrevia.common.multilingual.I18n

class SecAuthSwitchItem(key: SecAuthItem.Key,
                        titleI18n: I18n,
                        descriptionI18n: I18n? = null,
                        visible: Boolean = true,
                        @ColorRes var rightTextColorId: Int? = null,
                        var isLoading: Boolean,
                        var isChecked: Boolean,
                        var link: SpannableString? = null,
) : SecAuthItem(key, titleI18n, visible, descriptionI18n) {
    /**
     * Routes the row to the switch layout. Of this class's own fields, the adapter binds only
     * isChecked to the switch.
     */
    override val itemType: Int
        get() {
            return TYPE_SWITCH
        }
}
