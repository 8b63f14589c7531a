/*
 * Supplies fixed answers for a griver collect-menu extension; none of the three methods reads its
 * arguments.
 */
package app.menu;

import androidx.annotation.NonNull;

import com.alibaba.griver.core.customui.extensions.CollectEventExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;

public final class CollectMenuHelper {

    /**
     * Always leaves the status change to the container, whatever the menuType or isRecording
     * value.
     */
    public static CollectEventExtension.StatusChangedHandleType resolveStatusChange(CollectEventExtension contextExtension, @CollectEventExtension.MenuType @NonNull String menuType, boolean isRecording) {
        return CollectEventExtension.StatusChangedHandleType.ContainerHandle;
    }

    public static CollectEventExtension.StatusChangedHandleType resolveIndexedStatusChange(CollectEventExtension contextExtension, @CollectEventExtension.MenuType @NonNull String menuType, int index, String elementName) {
        return CollectEventExtension.StatusChangedHandleType.ContainerHandle;
    }

    /**
     * Lets disposition go on at once by calling continueDisposition on the given callback.
     */
    public static void proceedDisposition(CollectEventExtension contextExtension, @CollectEventExtension.MenuType @NonNull String menuType, boolean isRecording, @NonNull ItemDispositionCallBack callBack) {
        callBack.continueDisposition();
    }
}
