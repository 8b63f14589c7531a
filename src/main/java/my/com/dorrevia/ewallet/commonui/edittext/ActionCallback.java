/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

public interface ActionCallback {
    void onAction();
}
