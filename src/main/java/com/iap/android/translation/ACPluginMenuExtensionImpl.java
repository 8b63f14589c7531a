/*
 * Supplies the plugin menu with a single TranslationMenu entry for every page, ignoring both the
 * page and extendInfo; getAppendMenuList returns null.
 */
package com.iap.android.translation;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.menu.ACPluginMenuExtension;
import com.alibaba.griver.api.common.menu.GriverMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ACPluginMenuExtensionImpl implements ACPluginMenuExtension {

    @Override
    public List<GriverMenuItem> getAppendMenuList(Page page, JSONObject extendInfo) {
        return null;
    }

    @Override
    public List<GriverMenuItem> getMenuList(Page page, JSONObject extendInfo) {
        // A new list is built on each call, so callers never share or alter one another's list.
        List<GriverMenuItem> list = new ArrayList<GriverMenuItem>();
        TranslationMenu item = new TranslationMenu();
        list.add(item);
        return list;
    }
}
