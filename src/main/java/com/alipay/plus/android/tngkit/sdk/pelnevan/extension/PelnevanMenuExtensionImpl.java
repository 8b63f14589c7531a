/*
 * Builds the menu for any page as a new list holding a single AboutMenu, ignoring the page, and
 * returns null for the appended menu list.
 */
package com.alipay.plus.android.tngkit.sdk.pelnevan.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.menu.GriverMenuExtension;
import com.alibaba.griver.api.common.menu.GriverMenuItem;
import com.alibaba.griver.core.ui.menu.AboutMenu;

import java.util.LinkedList;
import java.util.List;

/**
 * Mini program menu that only offers the About entry.
 */
public class PelnevanMenuExtensionImpl implements GriverMenuExtension {

    @Override
    public List<GriverMenuItem> getMenuList(Page page) {
        List<GriverMenuItem> allMenuList = new LinkedList<GriverMenuItem>();
        allMenuList.add(new AboutMenu());
        return allMenuList;
    }

    @Override
    public List<GriverMenuItem> getAppendMenuList(Page page) {
        return null;
    }
}
