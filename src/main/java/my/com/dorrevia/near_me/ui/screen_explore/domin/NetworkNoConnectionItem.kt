/*
 * Singleton refresh entry keyed KEY_NO_CONNECTION; it carries no data.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

object NetworkNoConnectionItem : RefreshItem(KEY_NO_CONNECTION)
