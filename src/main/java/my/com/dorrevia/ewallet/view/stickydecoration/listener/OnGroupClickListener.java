/*
 * Callback taking a group label position and an item layout position when a header is clicked.
 */
package my.com.dorrevia.ewallet.view.stickydecoration.listener;

/**
 * 分割线点击事件
 */
public interface OnGroupClickListener {

    void onGroupClick(int groupLabelPosition, int itemLayoutPosition);
}
