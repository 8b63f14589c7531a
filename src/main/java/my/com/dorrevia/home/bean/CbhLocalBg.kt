/*
 * Groups four drawable resource ids for one region; any slot left out stays 0, which is never a
 * valid resource id.
 */
package my.com.dorrevia.home.bean

import androidx.annotation.DrawableRes

class CbhLocalBg(@DrawableRes val bg_head: Int = 0,
                 @DrawableRes val bg_switch_btn: Int = 0,
                 @DrawableRes val bg_list_item: Int = 0,
                 @DrawableRes val bg_switch_for_search: Int = 0
)
