/*
 * Puts profile-screen text on views, or returns it as strings, by pairing a ProfileLanguageKey
 * constant with an Android string resource id. Setters hand the pair to setStrInMultilingual on a
 * given View, and getters hand it to translate and return the String. The class holds no state, so
 * its methods can be called in any order on any instance.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class ProfileMultiLangProvider {

    /**
     * The face-verify tip has three message setters and three link setters. Use the ones with the
     * same suffix together: EkycRj gives the setup pair, Reset the enable pair and Rj the verify
     * pair.
     */
    fun setHighLightMsgEkycRj(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_TEXT_SETUP, R.string.profile_faceverifytip_text_setup)
    }

    fun setHighLightMsgReset(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_TEXT_ENABLE, R.string.profile_faceverifytip_text_enable)
    }

    fun setHighLightMsgRj(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_TEXT_VERIFY, R.string.profile_faceverifytip_text_verify)
    }

    fun setHighLightLinkEkycRj(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_BUTTON_SETUPNOW, R.string.profile_faceverifytip_button_setupnow)
    }

    fun setHighLightLinkReset(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_BUTTON_ENABLENOW, R.string.profile_faceverifytip_button_enablenow)
    }

    fun setHighLightLinkRj(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_FACEVERIFYTIP_BUTTON_VERIFYNOW, R.string.profile_faceverifytip_button_verifynow)
    }

    /**
     * Each tab setter applies one tab title key to the view it is given.
     */
    fun setGeneralTab(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_TAB_GENERAL, R.string.user_profile_general)
    }

    fun setPaymentTab(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_TAB_PAYMENT, R.string.user_profile_payment)
    }

    fun setSecurityTab(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_TAB_SECURITY, R.string.user_profile_security)
    }

    fun setBusinessTab(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_TAB_BUSINESS, R.string.user_profile_business)
    }

    fun setLogout(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_ITEM_LOGOUT, R.string.profile_Logout)
    }

    fun setItemInbox(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_ITEM_INBOX, R.string.profile_Inbox)
    }

    fun setEditInfo(view: View) {
        view.setStrInMultilingual(ProfileLanguageKey.PROFILE_ITEM_EDIT_INFO, R.string.profile_Editinfo)
    }

    /**
     * This returns only the text for the version key; no version number is added here.
     */
    fun getVersionCode(): String {
        return ProfileLanguageKey.PROFILE_ITEM_VERSION.translate(R.string.version_code)
    }

    /**
     * The key for this text comes from the duitnow_account namespace, not profile.
     */
    fun getCopied(): String{
        return ProfileLanguageKey.PROFILE_DUITNOW_COPIED.translate(R.string.user_profile_duitnow_copied)
    }
}
