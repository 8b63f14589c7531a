/*
 * Defines string constants used as translation keys for each error screen type's title, body and
 * button text, following the pattern error_screen.<type>.<field>.
 */
package my.com.dorrevia.uikit_v2.errorscreen.i18n

/**
 * Translation keys for the strings of each type of error screen.
 */
const val I18N_ERR_SCREEN_GENERIC_TITLE = "error_screen.generic.title"
const val I18N_ERR_SCREEN_GENERIC_BODY = "error_screen.generic.body"
const val I18N_ERR_SCREEN_GENERIC_CTA = "error_screen.generic.cta"

const val I18N_ERR_SCREEN_GRAYSCALE_TITLE = "error_screen.grayscale.title"
const val I18N_ERR_SCREEN_GRAYSCALE_BODY = "error_screen.grayscale.body"
const val I18N_ERR_SCREEN_GRAYSCALE_CTA = "error_screen.grayscale.cta"

const val I18N_ERR_SCREEN_CONTINGENCY_TITLE = "error_screen.contingency.title"
const val I18N_ERR_SCREEN_CONTINGENCY_BODY = "error_screen.contingency.body"
const val I18N_ERR_SCREEN_CONTINGENCY_CTA = "error_screen.contingency.cta"

/**
 * The weak-connection keys use the segment connection rather than connection_weak, and this is the
 * only type with two call-to-action keys, cta1 and cta2.
 */
const val I18N_ERR_SCREEN_CONNECTION_WEAK_TITLE = "error_screen.connection.title"
const val I18N_ERR_SCREEN_CONNECTION_WEAK_BODY = "error_screen.connection.body"
const val I18N_ERR_SCREEN_CONNECTION_WEAK_CTA1 = "error_screen.connection.cta1"
const val I18N_ERR_SCREEN_CONNECTION_WEAK_CTA2 = "error_screen.connection.cta2"

/**
 * The rate-limit keys put an underscore inside the type segment, rate_limit, unlike the
 * single-word segments above.
 */
const val I18N_ERR_SCREEN_RATE_LIMIT_TITLE = "error_screen.rate_limit.title"
const val I18N_ERR_SCREEN_RATE_LIMIT_BODY = "error_screen.rate_limit.body"
const val I18N_ERR_SCREEN_RATE_LIMIT_CTA = "error_screen.rate_limit.cta"
