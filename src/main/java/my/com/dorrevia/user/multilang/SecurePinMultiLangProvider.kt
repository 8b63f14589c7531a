/*
 * Writes translated text for the stronger-PIN prompt onto its title, subtitle, description and
 * retry button views. The common module's R is imported unqualified, so the user module's
 * resources are spelled out in full, and only setBtnOk falls back to a common resource.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate

class SecurePinMultiLangProvider {
    fun setTitle(view: View) {
        setStrInMultilingual(
            view,
            "stronger_pin.prompt.title",
            my.com.dorrevia.user.R.string.registration_secure_pin_title
        )
    }

    fun setSubtitle(view: View) {
        setStrInMultilingual(
            view,
            "stronger_pin.prompt.subtitle",
            my.com.dorrevia.user.R.string.registration_secure_pin_subtitle
        )
    }

    /**
     * Takes a TextView rather than a View because it assigns the text itself after passing the
     * translated tips through getBulletString.
     */
    fun setDescription(view: TextView) {
        view.text =
            getBulletString(
            translate(
                "stronger_pin.prompt.tips",
                my.com.dorrevia.user.R.string.registration_secure_pin_description
            ))

    }

    fun setBtnOk(view: View) {
        setStrInMultilingual(
            view,
            "stronger_pin.prompt.button.try_again",
            R.string.common_btn_try_again
        )
    }

}
