/*
 * Fills a guide slide's title and content views by passing setStrInMultilingual a translation key
 * and a local string resource.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.R

/**
 * Like the Cash, Payment, Savings and Start providers, it differs only in its key and resource
 * pairs.
 */
class GuideMoneyBackProvider : AbsGuideContentMultiLangProvider() {

    override fun setTitle(view: View) {
        view.setStrInMultilingual(
            "intro.silde.title.security",
            R.string.intro_silde_title_moneyback
        )
    }

    override fun setContent(view: View) {
        view.setStrInMultilingual(
            "intro.silde.conten.security",
            R.string.intro_silde_content_moneyback
        )
    }
}
