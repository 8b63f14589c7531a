/*
 * Singleton refresh entry keyed KEY_API_FAIL; it carries no data.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

object ApiFailItem : RefreshItem(KEY_API_FAIL)
