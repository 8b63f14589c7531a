package my.com.dorrevia.home.ui.popup.model

/**
 * Declaration order sets sort priority in the item ordering, so reordering entries changes which
 * popup comes first.
 */
enum class DialogType {
    LOCATION_PERMISSION,
    HOME_FIRST_REGISTER_COACH_MARK,
    HOME_TNG_CARD_COACH_MARK,
    HOME_SCAN_PAY_COACH_MARK,
    HOME_CROSS_BORDER_COACH_MARK,
    HOME_UNIVERSAL_SEARCH_COACH_MARK
    // Add new dialog types here as needed
}
