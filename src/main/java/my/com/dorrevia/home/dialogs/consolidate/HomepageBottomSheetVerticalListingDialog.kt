package my.com.dorrevia.home.dialogs.consolidate

/**
 * Keys shared between the dialog and its executor; both sides must use the same strings.
 */
const val HOME_PAGE_BOTTOM_SHEET_REQUEST_KEY = "REQUEST_KEY"
const val HOME_PAGE_BOTTOM_SHEET_ITEM_CLICK = "ITEM_CLICK_KEY"
const val HOME_PAGE_BOTTOM_SHEET_SERVICE_BEAN_KEY = "SERVICE_BEAN_KEY"
const val HOME_PAGE_BOTTOM_SHEET_TITLE_KEY = "TITLE_KEY"

private const val ICON_SIZE = 33
private const val MAX_BOTTOM_HEIGHT_PERCENTAGE = 0.7f
