package com.alibaba.griver.core.customui.extensions;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;

/**
 * 小程序添加/移除收藏的回调
 */
public interface CollectEventExtension extends GriverExtension {

    /**
     * callback type
     */
    @interface MenuType {
        /**
         * The type strings are shared with the other extensions: MenuInfoExtension.TYPE_COLLECT
         * and TitleBarInfoExtension.TYPE_COLLECT use these same values, so renaming one breaks
         * matching across interfaces.
         */
        String TYPE_TITLE_BAR = "TitleBarCollect";
        String TYPE_MORE_MENU = "MoreMenuCollect";
    }

    /**
     * 点击按钮handle状态改变类型
     */
    enum StatusChangedHandleType {
        /**
         * ContainerHandle and SiteCustom are the values the callbacks return to say who handles
         * the button status change.
         */
        ContainerHandle,
        SiteCustom
    }

    /**
     * called before the button status changes
     *
     * @param type         button type
     * @param newState     the button status after the change
     * @param itemCallBack callback for the status change
     */
    void onStatusChangeBefore(@MenuType @NonNull String type, boolean newState, @NonNull ItemDispositionCallBack itemCallBack);

    /**
     * called after the button status has changed
     *
     * @param type     button type
     * @param newState the button status after the change
     * @return handle type
     */
    StatusChangedHandleType onStatusChanged(@MenuType @NonNull String type, boolean newState);

    /**
     * called when changing the button status failed
     *
     * @param type      button type
     * @param errorCode error code
     * @param errorMsg  error message
     */
    StatusChangedHandleType onStatusChangedError(@MenuType @NonNull String type, int errorCode, String errorMsg);
}
