package my.com.dorrevia.update.ui

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

/**
 * Texts of the "new version needed" prompt in the image-tips form (used where a feature needs a
 * newer app, e.g. a watch QR the app is too old for): the same keys and texts as AppVersionDialog,
 * update now as the primary button and later as the secondary one.
 */
class AppVersionDialogI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("base.upgrade.prompt.title", R.string.base_upgrade_prompt_title)

    override val content: CharSequence
        get() = translate("base.upgrade.prompt.content", R.string.base_upgrade_prompt_content)

    override val primaryBtnText: CharSequence
        get() = translate("base.upgrade.prompt.now", R.string.base_upgrade_prompt_now)

    override val secondaryBtnText: CharSequence
        get() = translate("base.upgrade.prompt.later", R.string.base_upgrade_prompt_later)
}
