/*
 * Supplies the shared steps for every view creator: a subclass builds the bare view in
 * internalCreate, then create tags it with its model and action handler and attaches one shared
 * click listener. On a click, the listener reads the tagged action and resolves a scheme and
 * content. It offers them first to the tagged ActionHandler, then to the global
 * ActionHandleComponent, and then records a click event.
 */
package com.alipay.plus.android.render.renderengine.uicreate.creater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.Constants;
import com.alipay.plus.android.render.RenderManager;
import com.alipay.plus.android.render.component.ActionHandleComponent;
import com.alipay.plus.android.render.renderengine.model.ActionBehavior;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.uicreate.IUiCreator;
import com.alipay.plus.android.render.renderengine.uicreate.UiCreateService;
import com.alipay.plus.android.render.renderengine.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 控件基础创建类
 */
public abstract class BaseUiCreator<T extends BaseViewModel> implements IUiCreator<T> {
    /**
     * A single stateless listener serves all created views and reads everything it needs from the
     * clicked view's tags.
     */
    private static View.OnClickListener sCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that ViewUtil.isFastClick reports are dropped before any action or logging.
            if (!ViewUtil.isFastClick()) {
                // The action comes from TAG_RENDER_ACTION, which create does not set; a view
                // without that tag ignores the click.
                ActionBehavior actionBehavior = (ActionBehavior) v.getTag(Constants.TAG_RENDER_ACTION);
                // action 不为空，执行跳转逻辑
                if (actionBehavior != null) {
                    // An empty or null type falls back to "forward". For example, type "" with
                    // content "" and url "u" gives scheme "forward" and content "u".
                    String scheme = !TextUtils.isEmpty(actionBehavior.type) ? actionBehavior.type : "forward";
                    // content 为空时使用 url
                    String content = !TextUtils.isEmpty(actionBehavior.content) ? actionBehavior.content : actionBehavior.url;

                    // 跳转类事件
                    ActionHandler actionHandler = (ActionHandler) v.getTag(Constants.TAG_RENDER_ACTION_HANDLER);
                    boolean actionHandled = false;
                    if (actionHandler != null) {
                        actionHandled = actionHandler.handle(scheme, content, v);
                    }

                    // The global component runs only when no handler is tagged or the handler
                    // returns false.
                    if (!actionHandled) {
                        ActionHandleComponent actionHandleComponent = RenderManager.getInstance().getComponent(ActionHandleComponent.class);
                        if (actionHandleComponent != null) {
                            actionHandleComponent.handle(scheme, content, v);
                        }
                    }

                    // spm log
                    Map<String, String> properties = new HashMap<>(3);
                    properties.put("spmId", (String) v.getTag(Constants.TAG_RENDER_SPM_ID));
                    properties.put("type", scheme);
                    properties.put("content", content);

                    // The event is recorded whether or not anything handled the action, and spmId
                    // is null if the view has no such tag.
                    MonitorWrapper.behaviour("render_click", "IAPRender", properties);
                }
            }
        }
    };

    /**
     * Final so that every subclass view gets the tags and the listener; a null from internalCreate
     * is returned unchanged. Setting a click listener also makes the view clickable.
     */
    @Override
    public final View create(UiCreateService uiCreateService, Context context, T viewModel, ActionHandler actionHandler) throws Exception {
        View view = internalCreate(uiCreateService, context, viewModel, actionHandler);

        if (view != null) {
            // 设置viewModel 实例
            view.setTag(Constants.TAG_RENDER_VIEW_MODEL, viewModel);

            // 设置actionHandler
            view.setTag(Constants.TAG_RENDER_ACTION_HANDLER, actionHandler);

            // 设置点击事件
            view.setOnClickListener(sCommonClickListener);
        }

        return view;
    }

    /**
     * 由子类实现 View 创建
     */
    protected abstract View internalCreate(UiCreateService uiCreateService, Context context, T viewModel, ActionHandler actionHandler) throws Exception;
}
