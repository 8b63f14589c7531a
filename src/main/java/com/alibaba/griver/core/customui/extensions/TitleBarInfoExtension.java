package com.alibaba.griver.core.customui.extensions;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.core.customui.model.TitleBarItemInfo;

/**
 * 导航栏元素, 用于小程序和网页等不同应用场景
 */
public interface TitleBarInfoExtension extends GriverExtension {
    /**
     * menu type
     */
    @interface MenuType {
        /**
         * This must stay equal to CollectEventExtension's TYPE_TITLE_BAR, so one collect button is
         * recognised across both interfaces.
         */
        String TYPE_COLLECT = "TitleBarCollect";
    }

    /**
     * menu status, 如果菜单项有选中未选中等状态
     */
    @interface MenuStatus {
        String STATUS_NONE = "";
        /**
         * The status strings follow the same type-plus-"_Off"/"_On" suffix pattern as the
         * more-menu statuses.
         */
        String STATUS_COLLECT_OFF = "TitleBarCollect_Off";
        String STATUS_COLLECT_ON = "TitleBarCollect_On";
    }

    /**
     * get menu information according to type
     *
     * @param type   menu type
     * @param status menu status
     * @return menu information
     */
    TitleBarItemInfo getTitleBarItemInfo(@MenuType @NonNull String type, @MenuStatus String status);

}
