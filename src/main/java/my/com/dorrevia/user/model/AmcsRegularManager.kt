/*
 * Supplies regex and maximum-length rules for identity and name form fields from remote config,
 * with a built-in default for each.
 */
package my.com.dorrevia.user.model

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.aliservice.amcs.getRegularConfigForm

@StabilityInferred(parameters = 0)
object AmcsRegularManager {
    /**
     * Fetched once on first use and kept for the process; if it is null, every getter returns its
     * fallback.
     */
    private val regularConfig by lazy {
        getRegularConfigForm()
    }
    /**
     * Each field falls back on its own, so a config missing one field still uses remote rules for
     * the others. This fallback needs a hyphen that is neither first nor last, and 11 to 15
     * characters in total.
     */
    fun unhcrIdNumberRegex(): String =
        regularConfig?.form_unhcr_id_number?.regex ?: "^(?!-)(?=.*-)[A-Za-z0-9-]{10,14}([^-])$"

    fun unhcrIdNummberMaxLength(): Int =
        regularConfig?.form_unhcr_id_number?.maxLength ?: 12


    fun nationalIdNumberRegex(): String =
        regularConfig?.form_national_id_number?.regex ?: "^[A-Z0-9a-z]{0,20}$"

    fun nationalIdNumberMaxLength(): Int =
        regularConfig?.form_national_id_number?.maxLength ?: 20


    fun mykadIdNumberRegex(): String =
        regularConfig?.form_mykad_id_number?.regex ?: "^\\d{12}\$"

    fun mykadIdNumberMaxLength(): Int =
        regularConfig?.form_mykad_id_number?.maxLength ?: 12


    fun passportIdNumberRegex(): String =
        regularConfig?.form_passport_id_number?.regex ?: "^[A-Za-z0-9]{1,9}$"

    fun passportIdNumberMaxLength(): Int =
        regularConfig?.form_passport_id_number?.maxLength ?: 9


    fun armyIdNumberRegex(): String =
        regularConfig?.form_army_id_number?.regex ?: "^\\d{12}$"

    fun armyIdNumberMaxLength(): Int =
        regularConfig?.form_army_id_number?.maxLength ?: 12


    fun fullNameRegex(): String =
        regularConfig?.form_full_name?.regex ?: """^(?=.*[A-Za-z])[A-Za-z @()`./',-]{4,100}$"""

    fun fullNameMaxLength(): Int =
        regularConfig?.form_full_name?.maxLength ?: 100
}
