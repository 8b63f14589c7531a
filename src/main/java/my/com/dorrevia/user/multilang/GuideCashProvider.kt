/*
 * Supplies one guide slide's title and body text: each override hands its view a translation key
 * plus a local string resource through setStrInMultilingual.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.R

class GuideCashProvider : AbsGuideContentMultiLangProvider() {

    override fun setTitle(view: View) {
        view.setStrInMultilingual(
            "intro.silde.title.cashier",
            R.string.intro_silde_title_cash
        )
    }

    override fun setContent(view: View) {
        view.setStrInMultilingual(
            "intro.silde.conten.cashier",
            R.string.intro_silde_content_cash
        )
    }
}
