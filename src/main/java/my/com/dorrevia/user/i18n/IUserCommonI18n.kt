/*
 * Exposes three user-facing text values as CharSequence, on top of IPrototype.
 */
package my.com.dorrevia.user.i18n

import my.com.dorrevia.common.component.IPrototype

interface IUserCommonI18n : IPrototype {
    val emailVerificationSent: CharSequence
    val duitNowSectionTitle: CharSequence
    val profileEdit: CharSequence
}
