/*
 * Gathers the multilingual text for an identity form. View setters write labels through
 * setStrInMultilingual, while getters return strings for placeholders, errors, popups, the date
 * picker and ID type names. Most getters call translate on each call. A few go through
 * getFromCache, which keeps the first result per key for the life of the instance. The ID type
 * getters pass a caller String rather than a resource id.
 */
package my.com.dorrevia.user.multilang

import android.util.ArrayMap
import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class IdentityMultiLangProvider {

    /**
     * Maps a key to its translated text. Only getFromCache reads or writes this map, and nothing
     * removes entries, so a cached string stays until the provider is dropped.
     */
    private val cacheMap = ArrayMap<String, String>()

    /**
     * Returns the stored string if the key is present; otherwise it calls translate once and
     * stores the result. A later call with the same key returns the stored value without calling
     * translate, even if it passes a different localResId.
     */
    private fun getFromCache(key: String, localResId: Int): String {
        return cacheMap[key] ?: translate(key, localResId).also {
            cacheMap[key] = it
        }
    }

    /**
     * The set* methods return nothing, unlike the get* methods below, which return strings.
     */
    fun setIdentityTitle(view: View) {
        view.setStrInMultilingual(
            "identity.title.identity",
            R.string.registration_identity_title
        )
    }

    fun setIdentitySubTitle(view: View) {
        view.setStrInMultilingual(
            "identity.subtitle.identity",
            R.string.registration_identity_sub
        )
    }

    fun setIdentityPrivacyPolicy(view: View) {
        view.setStrInMultilingual(
            "identity.label.privacy_policy",
            R.string.registration_identity_policy
        )
    }

    /**
     * Unlike the other setters, this key sits outside the identity namespace.
     */
    fun setIdentityNext(view: View) {
        view.setStrInMultilingual(
            "onboarding.pds.primary.next",
            R.string.next_btn
        )
    }

    fun setIdentitySubmit(view: View) {
        view.setStrInMultilingual(
            "identity.button.submit",
            R.string.history_submit
        )
    }

    /**
     * Among the placeholder getters, only getBirthInputHolder is cached.
     */
    fun getEmailInputHolder() = translate(
        "identity.input.placeholder.email",
        R.string.registration_identity_hint_email
    )

    fun getFullNameInputHolder() = translate(
        "identity.input.placeholder.full_name",
        R.string.registration_identity_hint_name
    )

    fun getIdNumberInputHolder() = translate(
        "identity.input.placeholder.id_number",
        R.string.registration_identity_hint_id_number
    )

    fun getBirthInputHolder() = getFromCache(
        "identity.input.placeholder.DOB",
        R.string.registration_identity_hint_birth
    )

    fun getIdTypeInputHolder() = translate(
        "identity.input.placeholder.id_type",
        R.string.registration_identity_hint_id_type
    )

    fun getNationalInputHolder() = translate(
        "identity.input.placeholder.nationality",
        R.string.registration_identity_hint_nationality
    )

    fun getLabel() = translate(
        "identity.label.terms_and_condition",
        R.string.registration_identity_tnc
    )

    fun getPopupCancel() = translate(
        "identity.popup.button.cancel",
        R.string.service_dialog_cancel
    )

    fun getPopupOk() = translate(
        "identity.popup.button.ok",
        R.string.service_dialog_ok
    )

    fun getRecoverBtn() = translate(
        "fvaa.button.recover",
        R.string.registration_identity_recover_btn
    )

    fun getLabelProductDisclosureSheet() = translate(
        "identity.label.pds",
        R.string.registration_product_disclosure_sheet
    )

    fun getNameError() = translate(
        "identity.name.error.message",
        R.string.registration_identity_error_invalid_full_name
    )

    /**
     * The error and date-picker getters from here on are cached, so each is translated once per
     * provider.
     */
    fun getIdRecoverableMsg() = getFromCache(
        "fvaa.content.recover_account_error_message",
        R.string.registration_identity_recover_msg
    )

    fun getEmailAlreadyBoundError() = getFromCache(
        "identity.error_message.email_already_bound",
        R.string.registration_identity_error_email_already_bound
    )

    fun getInvalidBirthError() = getFromCache(
        "identity.label.error.DOB.msg",
        R.string.registration_identity_error_birth_invalid
    )

    fun getInvalidEmailError() = getFromCache(
        "identity.error_message.invalid_email",
        R.string.registration_identity_error_email_invalid
    )

    fun getInvalidIcError() = getFromCache(
        "identity.error_message.invalid_ic",
        R.string.registration_identity_hint_name
    )

    fun getBirthPickerTitle() = getFromCache(
        "identity.DOB.datePicker.title",
        R.string.registration_identity_birth_picker_title
    )

    fun getBirthPickerConfirm() = getFromCache(
        "identity.DOB.datePicker.confirm",
        R.string.registration_identity_birth_picker_confirm
    )

    /**
     * Calls translate directly again, so each call repeats the lookup.
     */
    fun getPdsBrowserRedirectError() = translate(
        "identity.toast.browser_redirection_error",
        R.string.registration_pds_browser_redirect_error
    )

    fun getSelectIdType() = translate(
        "identity.popup.title.select_id_type",
        R.string.registration_identity_select_id_type_title
    )

    /**
     * The second argument is the caller's idString, using the String overload of translate. For
     * example, getMyKAD(x) pairs key identity.idtype.MyKad with x.
     */
    fun getMyKAD(idString: String) = translate(
        "identity.idtype.MyKad",
        idString
    )

    fun getNationalId(idString: String) = translate(
        "identity.idtype.NationalID",
        idString
    )

    fun getUnhcrId(idString: String) = translate(
        "identity.idtype.unhcrid",
        idString
    )

    fun getPassport(idString: String) = translate(
        "identity.idtype.Passport",
        idString
    )

    fun getARMY(idString: String) = translate(
        "identity.idtype.Army",
        idString
    )
}
