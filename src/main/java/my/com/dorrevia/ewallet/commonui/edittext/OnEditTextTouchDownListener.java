/*
 * A callback fired when the user presses down on the input field.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

public interface OnEditTextTouchDownListener {
    void onEditTextTouch();
}
