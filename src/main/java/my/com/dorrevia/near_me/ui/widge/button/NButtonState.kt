package my.com.dorrevia.near_me.ui.widge.button

/**
 * Selects the colour set and whether the button accepts input.
 */
sealed class NButtonState {
    /** primary button 用 */
    object Active : NButtonState()

    object Disabled : NButtonState()

    object Normal : NButtonState()

    /** alert button */
    object Alert : NButtonState()
}
