/*
 * Gives the DuitNow guide screen its texts. Each getter passes one key from DuitnowKey and its
 * matching bundled string resource id to translate, and returns the result. The class holds no
 * state, so the getters can be called in any order and as often as needed.
 */
package my.com.dorrevia.funding.transfers.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DuitGuideI18n {
    fun getDuitGuideTitle(): String {
        return translate(DuitnowKey.DUIT_GUIDE_TITLE, R.string.fund_duit_guide_title)
    }

    fun getDuitGuideSubTitle(): String {
        return translate(DuitnowKey.DUIT_GUIDE_SUB_TITLE, R.string.fund_duit_guide_sub_title)
    }

    /**
     * Desc1 through Desc6 line up by number with the min_reload.page.desc keys and the
     * fund_duit_guide_desc resources, so adding a line to the guide needs a new key, a new
     * resource and a new getter together.
     */
    fun getDuitGUideDesc1(): String {
        return translate(DuitnowKey.DUIT_GUIDE_RELOAD_ANY_AMOUNT, R.string.fund_duit_guide_desc1)
    }

    fun getDuitGUideDesc2(): String {
        return translate(DuitnowKey.DUIT_GUIDE_BANK, R.string.fund_duit_guide_desc2)
    }

    fun getDuitGUideDesc3(): String {
        return translate(DuitnowKey.DUIT_GUIDE_SEND_MONEY, R.string.fund_duit_guide_desc3)
    }

    fun getDuitGUideDesc4(): String {
        return translate(DuitnowKey.DUIT_GUIDE_RECEIVE_MONEY, R.string.fund_duit_guide_desc4)
    }

    fun getDuitGUideDesc5(): String {
        return translate(DuitnowKey.DUIT_GUIDE_FAVOURITE_RECIPIENT, R.string.fund_duit_guide_desc5)
    }

    fun getDuitGUideDesc6(): String {
        return translate(DuitnowKey.DUIT_GUIDE_RECURRING_TRANSFER, R.string.fund_duit_guide_desc6)
    }

    fun getDuitGuideCTA(): String {
        return translate(DuitnowKey.DUIT_GUIDE_CTA, R.string.fund_duit_guide_cta)
    }

    fun getDuitGuideHelpTitle(): String {
        return translate(DuitnowKey.DUIT_GUIDE_HELP_TITLE, R.string.fund_duit_guide_help_title)
    }

    fun getDuitGuideHelpContent(): String {
        return translate(DuitnowKey.DUIT_GUIDE_HELP_CONTENT, R.string.fund_duit_guide_help_content)
    }
}
