/*
 * Describes how a host supplies display data for entries in the more-menu. Callers pass one of the
 * MenuType strings and, for entries that can toggle, one of the MenuStatus strings, and receive a
 * MenuItemInfo. The status constants pair with TYPE_COLLECT: each is that type's string followed
 * by an on or off suffix, and STATUS_NONE covers entries that have no state.
 */
package com.alibaba.griver.core.customui.extensions;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.core.customui.model.MenuItemInfo;

/**
 * 菜单信息,用于小程序和网页等不同应用场景
 */
public interface MenuInfoExtension extends GriverExtension {
    /**
     * menu type
     */
    @interface MenuType {
        String TYPE_SETTING = "MoreMenuSetting";
        String TYPE_COLLECT = "MoreMenuCollect";
        String TYPE_FEEDBACK = "MoreMenuFeedback";
        String TYPE_NOTIFICATION = "MoreMenuNotification";
        String TYPE_REOPEN = "MoreMenuReopen";
        String TYPE_ABOUT = "MoreMenuAbout";
        String TYPE_SHARE = "MoreMenuShare";
        String TYPE_SUBSCRIBE = "MoreMenuSubscribe";

    }

    /**
     * menu status
     */
    @interface MenuStatus {
        String STATUS_NONE = "";
        /**
         * The off and on values are the collect type string with "_Off" or "_On" appended, so they
         * only make sense together with TYPE_COLLECT.
         */
        String STATUS_COLLECT_OFF = "MoreMenuCollect_Off";
        String STATUS_COLLECT_ON = "MoreMenuCollect_On";
    }

    /**
     * get menu information according to type
     *
     * @param type   menu type
     * @param status menu status
     * @return menu information
     */
    MenuItemInfo getMenuInfo(@MenuType @NonNull String type, @MenuStatus String status);
}
