package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

/*
 define color of chip
 */
enum class ChipColor {
    /**
     * Selects which colour of a chip is meant.
     */
    TextColor,
    BackgroundColor,
    IconTint
}
