/*
 * Supplies the container's menu: each call to getMenuList returns a new list holding one
 * AboutMenu, and getAppendMenuList returns null.
 */
package app.pelnevan.ui;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.menu.GriverMenuExtension;
import com.alibaba.griver.api.common.menu.GriverMenuItem;
import com.alibaba.griver.core.ui.menu.AboutMenu;

import java.util.LinkedList;
import java.util.List;

public class AppMenuExtension implements GriverMenuExtension {

    @Override
    public List<GriverMenuItem> getAppendMenuList(Page page) {
        return null;
    }

    @Override
    public List<GriverMenuItem> getMenuList(Page page) {
        // A new list is made per call, so a caller that changes it does not affect later menus.
        List<GriverMenuItem> result = new LinkedList<GriverMenuItem>();
        result.add(new AboutMenu());

        return result;
    }
}
