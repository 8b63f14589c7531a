/*
 * Profile list row of item type 1 with a title plus optional right-hand text, its colour resource
 * and a loading flag.
 */
package my.com.dorrevia.user.model

import androidx.annotation.ColorRes
import my.com.dorrevia.common.multilingual.I18n

class ProfileRightTextItem(
    key: Key,
    iconRes: Int,
    titleI18n: I18n,
    visible: Boolean = true,
    @ColorRes var rightTextColorId: Int? = null,
    var isLoading: Boolean = false,
    var rightTextI18n: I18n? = null
) : ProfileItem(key, iconRes, titleI18n, visible) {
    override val itemType: Int
        get() = 1
}
