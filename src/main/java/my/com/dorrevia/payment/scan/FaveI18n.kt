/*
 * Supplies the four texts of the image-tips dialog. Each getter loads a bundled string resource
 * and passes it, with a FaveMultiKey key, to TNGLanguageStoreManager.getCopyWritingString, then
 * returns that call's result. Nothing is cached, so each read repeats the lookup.
 * FaveBottomSheetDialog builds a fresh instance on every read of its i18n property.
 */
package my.com.dorrevia.payment.scan

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.api.R

class FaveI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence get() {
        val title = ResourceHelper.getString2(R.string.duitnow_fave_title)
        return TNGLanguageStoreManager.getCopyWritingString(FaveMultiKey.DUITNOW_FAVE_TITLE, title)
    }

    override val content: CharSequence get() {
        val content = ResourceHelper.getString2(R.string.duitnow_fave_description)
        return TNGLanguageStoreManager.getCopyWritingString(FaveMultiKey.DUITNOW_FAVE_DESCRIPTION, content)
    }

    override val primaryBtnText: CharSequence get() {
        val primaryBtnText = ResourceHelper.getString2(R.string.duitnow_fave_btn_agree)
        return TNGLanguageStoreManager.getCopyWritingString(FaveMultiKey.DUITNOW_FAVE_BTN_AGREE, primaryBtnText)
    }

    override val secondaryBtnText: CharSequence get() {
        val secondaryBtnText = ResourceHelper.getString2(R.string.duitnow_fave_btn_cancel)
        return TNGLanguageStoreManager.getCopyWritingString(FaveMultiKey.DUITNOW_FAVE_BTN_CANCEL, secondaryBtnText)
    }
}
