/*
 * Static accessor returning the keep-out listener supplied by InstanceHolder.getInstance().
 */
package my.com.dorrevia.ewallet.utils.keyboardutils;

public class WidgetKeepOutNoUtils {

    public static OnScrollViewKeepOutNoUtilsListener getKeepOutListener() {
        return InstanceHolder.getInstance();
    }
}
