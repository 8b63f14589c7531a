/*
 * Supplies the group name for an adapter position to the sticky header decoration.
 */
package my.com.dorrevia.ewallet.view.stickydecoration.listener;

public interface GroupListener {
    /**
     * 通过position获得组名
     */
    String getGroupName(int position);
}
