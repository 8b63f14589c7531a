/*
 * Singleton that dispatches a view's action. It reads the ActionBehavior tagged on the view, finds
 * the root view and the widget stored on it, and passes them to the IActionHandler tagged on the
 * view, together with a DataChangeNotifier for that view. Views without an action tag or handler
 * do nothing.
 */
package com.alipay.plus.tiny.dynamic.widget.action;

import android.text.TextUtils;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ActionBehavior;

public class ActionHandleService {
    private static ActionHandleService sInstance = new ActionHandleService();

    private ActionHandleService() {
    }

    public static ActionHandleService getsInstance() {
        return sInstance;
    }

    public void handle(View view) {
        ActionBehavior actionBehavior = (ActionBehavior) view.getTag(R.id.render_action);
        if (actionBehavior != null) {
            // An empty type becomes "undefined" and empty content becomes "", so the handler never
            // receives an empty type.
            String type = !TextUtils.isEmpty(actionBehavior.type) ? actionBehavior.type : "undefined";
            String action = !TextUtils.isEmpty(actionBehavior.content) ? actionBehavior.content : "";
            // Relies on the root tag and widget tag that WidgetRender.render sets on the tree.
            View cardView = (View) view.getTag(R.id.render_root_view);
            Widget widget = (Widget) cardView.getTag(R.id.render_widget_data);
            IActionHandler actionHandler = (IActionHandler) view.getTag(R.id.render_action_handler);
            if (actionHandler != null) {
                actionHandler.handle(type, action, widget, new DataChangeNotifier(view));
            }
        }
    }
}
