/*
 * Provides the texts for the CBR country, VPA and PayNow drawers. The two VPA footer lines are
 * SpannableStrings. Each is built from the translated text by the language span helper and carries
 * one BulletSpan over its whole length. Both descriptions turn the escaped pair \n\n into real
 * line breaks. Getters build new objects on each read.
 */
package my.com.dorrevia.funding.cbr.i18n

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan

import androidx.annotation.StringRes

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CBRFragmentI18n @Inject constructor() {

    val cbrCountryDrawerTitle: String
        get() = translate("duitnow.cbr.country_drawer.title", R.string.duitnow_cbr_country_drawer_title)

    val cbrCountrySelectFooterTitle: String
        get() = translate("duitnow.cbr.country_drawer.banner_title", R.string.duitnow_cbr_country_drawer_banner_title)

    val cbrVpaSelectDrawerTitle: String
        get() = translate("duitnow.cbr.vpa_drawer.select.title", R.string.duitnow_cbr_vpa_drawer_select_title)

    // Translated text shown as a single bullet point
    private fun getVpaFooterContent(key: String,@StringRes resId: Int) : SpannableString {
        // Passes null as the listener, unlike the entry screen's spans, which take a caller's
        // listener.
        val string = TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, translate(key, resId),null)
        // BulletSpan(10) puts a 10 px gap between the bullet and the text.
        // SPAN_INCLUSIVE_EXCLUSIVE widens the span for text inserted at its start but not at its
        // end. On an empty string the span covers 0 to 0.
        string.apply { this.setSpan(BulletSpan(10),0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        return string
    }

    val vpaFooterContent1: SpannableString
        get() = getVpaFooterContent("duitnow.cbr.vpa_drawer.banner.content1",R.string.duitnow_cbr_vpa_drawer_banner_content1)

    val vpaFooterContent2: SpannableString
        get() = getVpaFooterContent("duitnow.cbr.vpa_drawer.banner.content2",R.string.duitnow_cbr_vpa_drawer_banner_content2)

    /**
     * This is the footer title for the disabled variant of the country drawer.
     */
    val cbrCountrySelectFooterDisableTitle: String
        get() = translate("duitnow.cbr.country_disabled_drawer.banner_title", R.string.duitnow_cbr_country_drawer_disable_banner_title)


    val cbrCountrySelectFooterContent: String
        get() = translate("duitnow.cbr.country_drawer.banner_desc", R.string.duitnow_cbr_country_drawer_banner_desc)

    val cbrCountrySelectFooterSubContent: String
        get() = translate("duitnow.cbr.country_drawer.banner_cta", R.string.duitnow_cbr_country_drawer_banner_cta)

    val vpaInfoTitle: String
        get() = translate("duitnow.cbr.vpa_drawer.title", R.string.duitnow_cbr_vpa_drawer_title)

    // Turns escaped "\n\n" sequences from the translation into real line breaks
    val vpaInfoDesc: String
        get() = translate("duitnow.cbr.vpa_drawer.desc", R.string.duitnow_cbr_vpa_drawer_desc).replace("\\n\\n", "\n\n")

    val paynowTitle: String
        get() = translate("duitnow.cbr.pay_now_drawer.title", R.string.duitnow_cbr_paynow_drawer_title)

    /**
     * Only the literal backslash-n pair, written twice, is replaced. For example, a\n\nb becomes
     * a, a blank line, then b, while a single \n stays as typed.
     */
    val paynowDesc: String
        get() = translate("duitnow.cbr.pay_now_drawer.desc", R.string.duitnow_cbr_paynow_drawer_desc).replace("\\n\\n", "\n\n")
}
