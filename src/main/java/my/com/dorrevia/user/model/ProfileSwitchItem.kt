/*
 * Profile list row of item type 4 with a toggle: isLoading and isChecked must be supplied, while
 * description, right-text colour and a spannable link default to null.
 */
package my.com.dorrevia.user.model

import android.text.SpannableString
import androidx.annotation.ColorRes
import my.com.dorrevia.common.multilingual.I18n

class ProfileSwitchItem(
        key: Key,
        iconRes: Int,
        titleI18n: I18n,
        descriptionI18n: I18n? = null,
        visible: Boolean = true,
        @ColorRes var rightTextColorId: Int? = null,
        var isLoading: Boolean,
        var isChecked: Boolean,
        var link: SpannableString? = null
) : ProfileItem(key, iconRes, titleI18n, visible, descriptionI18n) {
    override val itemType: Int
        get() = 4
}
