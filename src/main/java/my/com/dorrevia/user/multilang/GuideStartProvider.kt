/*
 * Provides one guide slide's text: setTitle and setContent each pass their view a translation key
 * and a local string resource via setStrInMultilingual.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.R

class GuideStartProvider : AbsGuideContentMultiLangProvider() {

    override fun setTitle(view: View) {
        view.setStrInMultilingual(
            "intro.silde.title.chair",
            R.string.intro_silde_title_start
        )
    }

    override fun setContent(view: View) {
        view.setStrInMultilingual(
            "intro.silde.conten.chair",
            R.string.intro_silde_content_start
        )
    }
}
