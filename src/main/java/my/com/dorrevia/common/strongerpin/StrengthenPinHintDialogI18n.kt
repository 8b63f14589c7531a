/*
 * Supplies the stronger-PIN texts, each a copy key translated into the current language with a
 * string resource as fallback.
 */
package my.com.dorrevia.common.strongerpin

import android.text.method.LinkMovementMethod
import android.widget.TextView
import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * Texts of the stronger-PIN hint: the line under the PIN fields, whose link opens
 * [StrengthenPinHintBottomSheetDialog], and the tips that sheet shows.
 */
class StrengthenPinHintDialogI18n @Inject constructor() {

    fun setHintContent(textView: TextView, listener: SpanStringUtils.Listener) {
        // Passes the translated hint and the listener to setLanguageSpanString; a TextView only
        // delivers taps to clickable spans once a LinkMovementMethod is set, as the next step
        // does.
        textView.text = TNGLanguageStoreManager.setLanguageSpanString(
            textView.context,
            translate("stronger_pin.hint.content", R.string.common_stronger_pin_hint_content),
            listener
        )
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Getters, so each read translates again and follows a language change.
     */
    val title: String get() = translate("stronger_pin.prompt.title", R.string.registration_secure_pin_title)

    val tips: String get() = translate("stronger_pin.prompt.tips", R.string.registration_secure_pin_description)
}
