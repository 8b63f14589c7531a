/*
 * Declares PromoUiUtils, an empty class with no members.
 */
package my.com.dorrevia.promo.ui

class PromoUiUtils
