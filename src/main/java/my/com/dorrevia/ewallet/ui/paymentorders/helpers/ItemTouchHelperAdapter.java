/*
 * Contract through which the drag callback reports item moves and dismissals by adapter position.
 */
package my.com.dorrevia.ewallet.ui.paymentorders.helpers;

/**
 * <p>
 * 实现排序接口
 */

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
