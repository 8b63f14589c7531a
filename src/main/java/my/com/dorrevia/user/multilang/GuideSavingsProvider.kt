/*
 * Overrides the base title and content setters for one guide slide. Each setter calls
 * setStrInMultilingual on the given view with a translation key and a local string resource.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.R

class GuideSavingsProvider : AbsGuideContentMultiLangProvider() {

    override fun setTitle(view: View) {
        view.setStrInMultilingual(
            "intro.silde.title.savings",
            R.string.intro_silde_title_savings
        )
    }

    override fun setContent(view: View) {
        view.setStrInMultilingual(
            "intro.silde.conten.savings",
            R.string.intro_silde_content_savings
        )
    }
}
