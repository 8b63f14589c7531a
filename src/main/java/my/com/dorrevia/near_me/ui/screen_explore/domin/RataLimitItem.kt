/*
 * Singleton refresh entry keyed KEY_RATE_LIMIT; it carries no data.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

object RataLimitItem : RefreshItem(KEY_RATE_LIMIT)
