package my.com.dorrevia.user.model

import my.com.dorrevia.common.multilingual.I18n

/** 常用的文本展示 Item，可传入标题和右侧文本的 I18n */
class SimpleItem(
    key: ProfileItem.Key,
    titleI18n: I18n,
    val rightTextI18n: I18n? = null
) : ProfileItem(key, titleI18n = titleI18n) {

    // Adapter view type of the simple text row
    override val itemType: Int
        get() = 6
}
