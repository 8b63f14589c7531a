/*
 * Gives a guide slide its title and content text by overriding the base setters. Each override
 * passes the view a translation key and a fallback-style local string resource.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.R

class GuidePaymentProvider : AbsGuideContentMultiLangProvider() {

    override fun setTitle(view: View) {
        view.setStrInMultilingual(
            "intro.silde.title.reward",
            R.string.intro_silde_title_payment
        )
    }

    override fun setContent(view: View) {
        view.setStrInMultilingual(
            "intro.silde.conten.reward",
            R.string.intro_silde_content_payment
        )
    }
}
