/*
 * View-holder hooks that are called when a drag or swipe picks the holder up and when that gesture
 * ends.
 */
package my.com.dorrevia.ewallet.ui.paymentorders.helpers;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
