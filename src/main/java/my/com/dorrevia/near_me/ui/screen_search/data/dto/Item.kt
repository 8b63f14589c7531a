package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

/**
 * One auto-complete suggestion; term is the text offered to the user.
 */
@Keep
data class Item(
    val term: String = "",
)
