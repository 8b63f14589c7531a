/*
 * Singleton refresh entry keyed KEY_LIMITED_VOUCHERS; it carries no data.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

object LimitedVouchersItem : RefreshItem(KEY_LIMITED_VOUCHERS)
