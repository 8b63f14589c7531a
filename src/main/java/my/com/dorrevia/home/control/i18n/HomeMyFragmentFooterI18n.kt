/*
 * Writes the translated licence text into the given FontTextView, using the shared key constant
 * and a bundled fallback.
 */
package my.com.dorrevia.home.control.i18n

import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

@StabilityInferred(parameters = 1)
class HomeMyFragmentFooterI18n {

    fun license(view: FontTextView) {
        view.setText(translate(HOME_MY_FOOTER_LICENSE, R.string.home_my_footer_license))
    }
}
