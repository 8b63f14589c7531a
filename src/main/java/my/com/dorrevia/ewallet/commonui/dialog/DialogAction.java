package my.com.dorrevia.ewallet.commonui.dialog;

/**
 * The button of a TNGDialog that a click came from.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
