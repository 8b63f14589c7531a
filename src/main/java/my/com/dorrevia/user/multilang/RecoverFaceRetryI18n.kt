/*
 * Supplies the title, message and two button labels for the image-tips dialog shown after face
 * verification fails. Each label is computed on read by calling translate with a key and a string
 * resource.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class RecoverFaceRetryI18n :ICommonImageTipsDialogI18n {
    override val title
        get() = translate(TITLE, R.string.user_recover_face_retry_title)

    override val content
        get() = translate(CONTENT, R.string.user_recover_face_retry_content)

    override val primaryBtnText
        get() = translate(BTN_TRY_AGAIN, R.string.user_recover_face_retry_try_again)

    /**
     * The text key is specific to this dialog, but the resource is the common cancel string that
     * ReadyRecoveryI18n also uses.
     */
    override val secondaryBtnText: String
        get() = translate(BTN_CANCEL, R.string.user_common_cancel)



    /**
     * The private keys are used only by the getters above.
     */
    private companion object {
        @Deprecated("")
        const val TITLE = "fvaa.title.unable_verify"

        @Deprecated("")
        const val CONTENT = "fvaa.text.unable_verify"

        @Deprecated("")
        const val BTN_TRY_AGAIN = "fvaa.button.unable_verify_tryagain"

        @Deprecated("")
        const val BTN_CANCEL = "fvaa.button.unable_verify_close"
    }
}
