/*
 * Holds, as file-private constants, the hasSaveCard flag values and the three spm ids that
 * SaveCardTipDialogTracker writes inline.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.tracker

private const val SAVE_CARD = "1"

private const val NO_SAVE_CARD = "0"

/**
 * exposure
 */
private const val EXPOSURE = "a896.b8992.c21513.d60743"

/**
 * save clicked
 */
private const val SAVE_BTN_CLICKED = "a896.b8992.c21513.d60744"

/**
 * later clicked
 */
private const val LATER_BTN_CLICKED = "a896.b8992.c21513.d60745"
