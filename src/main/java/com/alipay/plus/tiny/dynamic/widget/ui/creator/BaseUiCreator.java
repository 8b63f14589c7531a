/*
 * Supplies the shared wrapping for every view creator: a subclass builds the bare view in
 * internalCreate, and create then tags it with its model, action handler and instance name, and
 * attaches one shared click listener plus an attach-state listener for exposure tracking. On
 * click, fast repeats are dropped, a click event is reported from the JSON stored under the
 * render_spm tag, and the action service then handles the view. The tags are what let the single
 * static listener serve all views.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.action.ActionHandleService;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.GlobalLayoutProvider;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * Base creator
 *
 */
public abstract class BaseUiCreator<T extends BaseViewModel> implements IUiCreator<T> {

    /**
     * The common click listener
     */
    private static View.OnClickListener sCommonClickListener = new View.OnClickListener() {

        // One instance serves every created view, so it holds no per-view state and works only
        // from the clicked view's tags.
        @Override
        public void onClick(View v) {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // The click is reported before the action runs.
            processClickSpm(v);
            ActionHandleService.getsInstance().handle(v);
        }
    };

    /**
     * Add index to spmID
     * @param originSpmID
     * @param spmIndex
     * @return final spmID
     */
    public static String addIndexToSpmId(String originSpmID, String spmIndex) {
        // Returns the original id unchanged when either argument is empty or the id has fewer than
        // three dot-separated parts; otherwise the index is appended to the third part, e.g.
        // "a.b.c.d" with "2" gives "a.b.c_2.d".
        String individualSpmId = originSpmID;
        if (!TextUtils.isEmpty(spmIndex) && !TextUtils.isEmpty(originSpmID)) {
            String[] spmSplit = originSpmID.split("\\.");
            if (spmSplit.length >= 3) {
                spmSplit[2] += "_" + spmIndex;
                individualSpmId = String.join(".", spmSplit); // a.b.c_1  a.b.c
            }
        }

        return individualSpmId;
    }

    /**
     * Process spm's clicking
     * @param view
     */
    private static void processClickSpm(View view) {
        // The tag holds a JSON string with an spmId and an optional extInfo object; a view without
        // it reports nothing.
        String spm = (String)view.getTag(R.id.render_spm);
        if (!TextUtils.isEmpty(spm)) {
            JSONObject spmJO = JSON.parseObject(spm);
            String spmID = spmJO.getString("spmId");
            spmID = addIndexToSpmId(spmID, (String)view.getTag(R.id.spm_index));
            JSONObject extInfo = spmJO.getJSONObject("extInfo");
            if (extInfo == null) {
                // An absent extInfo is replaced by an empty object so the monitor receives one in
                // every case.
                extInfo = new JSONObject();
            }
            String instanceName = ViewUtil.getInstanceName(view);
            // Failures from the monitor lookup or report are swallowed, so a reporting error does
            // not stop the click action that follows.
            try {
                FoundationProvider.getInstance(instanceName).getMonitorService().click(spmID, extInfo);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Process spm's exposing
     *
     * @param view
     */
    private static void processExpoSpm(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The tag is read when the view attaches, not when the listener is added, so it
                // may be set after create returns.
                String spm = (String) v.getTag(R.id.render_spm);
                if (TextUtils.isEmpty(spm)) {
                    return;
                }
                GlobalLayoutProvider.addOnGlobalLayoutListener(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                String spm = (String) v.getTag(R.id.render_spm);
                if (TextUtils.isEmpty(spm)) {
                    return;
                }
                // Detaching removes the layout listener that attaching added, keeping the pair
                // balanced.
                GlobalLayoutProvider.removeOnGlobalLayoutListener(v);
            }
        });
    }

    /**
     * Create view
     *
     * @param createService
     * @param context
     * @param t
     * @param instanceName
     * @param actionHandler
     * @return
     * @throws Exception
     */
    @Override
    public final View create(UiCreateService createService, Context context, T t, String instanceName, IActionHandler actionHandler) throws Exception {
        // A null result from the subclass is returned as is, with no tags or listeners.
        View view = internalCreate(createService, context, t, instanceName, actionHandler);
        if (view != null) {
            view.setTag(R.id.render_view_model, t);
            view.setTag(R.id.render_action_handler, actionHandler);
            view.setTag(R.id.instance_name, instanceName);
            // Setting a click listener also makes the view clickable, so even text or line views
            // take clicks.
            view.setOnClickListener(sCommonClickListener);
            processExpoSpm(view);
        }
        return view;
    }

    /**
     * Real create method.
     * Implement in subClass
     *
     * @param createService
     * @param context
     * @param t
     * @param instanceName
     * @param actionHandler
     * @return
     */
    protected abstract View internalCreate(UiCreateService createService, Context context, T t, String instanceName, IActionHandler actionHandler) throws Exception;
}
