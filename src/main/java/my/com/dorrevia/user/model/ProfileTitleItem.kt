/*
 * Internal section-header row of item type 2 that carries only a title.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.multilingual.I18n

internal class ProfileTitleItem(
    key: Key,
    titleI18n: I18n
) : ProfileItem(key, titleI18n = titleI18n) {
    override val itemType: Int
        get() = 2
}
