/*
 * Fills the views of the register-failed screen with localized text. The title and the two buttons
 * are set through the setStrInMultilingual view extension. The description is built as a span
 * string that is tied to a caller-supplied listener.
 */
package my.com.dorrevia.user.multilang

import android.text.method.LinkMovementMethod
import android.view.View
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

class RegisterFailedMultiLangProvider {
    fun setTitle(view: View) {
        view.setStrInMultilingual("register.failed.title", R.string.user_register_failed_title)
    }

    /**
     * This takes a FontTextView rather than a plain View, because it sets both text and
     * movementMethod.
     */
    fun setDescription(view: FontTextView, listener: SpanStringUtils.Listener) {
        view.text = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.client.context,
            translate("register.failed.subtitle", R.string.user_register_failed_subtitle),
            listener
        )
        // Without LinkMovementMethod, a TextView does not deliver taps to clickable spans, so a
        // listener attached to the span text would not fire.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setBtnTryAgain(view: View) {
        view.setStrInMultilingual("register.failed.try_again", R.string.user_register_failed_try_again)
    }

    fun setBtnClose(view: View) {
        view.setStrInMultilingual("register.failed.close", R.string.user_register_failed_close)
    }
}
