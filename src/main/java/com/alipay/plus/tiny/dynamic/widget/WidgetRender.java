/*
 * Builds and shows a widget's native view from its template, and sets up the per-instance services
 * it needs. init stores the data provider and hands the providers to the services held by
 * FoundationProvider under this render's instance name, then starts a remote fetch of all
 * templates. render checks the template and its engine version, lets the data provider replace the
 * widget, parses the template content into a view model, and builds the view tree. It then sizes
 * the root, tags every view with the root, tags the root with the widget, and binds the merged
 * placeholder and spm data. The result goes to the caller's RenderCallback, and a monitor event
 * records the outcome. The exposure thresholds are static, so every instance shares them.
 */
package com.alipay.plus.tiny.dynamic.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.DataCallback;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider;
import com.alipay.plus.tiny.dynamic.widget.api.MonitorProvider;
import com.alipay.plus.tiny.dynamic.widget.api.RenderCallback;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.ui.DataBindService;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;
import com.alipay.plus.tiny.dynamic.widget.util.VersionUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.Map;

public class WidgetRender {

    //自定义曝光触发策略
    private static float expoArea = 0.5f;

    /**
     * Set only by init; while it is null, render skips the processBeforeRender step.
     */
    private DataProvider dataProvider;

    /**
     * Minimum visible time in milliseconds before an exposure fires; zero by default, and the
     * setter rejects negative values.
     */
    private static int expoDuration = 0;

    /**
     * Key used to look up this render's services in FoundationProvider; the no-argument
     * getInstance passes null.
     */
    String instanceName;

    protected WidgetRender(String instanceName) {
        this.instanceName = instanceName;
    }

    public static WidgetRender getInstance(String instanceName) {
        return FoundationProvider.getInstance(instanceName).getWidgetRender();
    }


    private WidgetRender() {
    }

    public static WidgetRender getInstance() {
        return getInstance(null);
    }

    public void getWidgetData(QueryWidgetData queryWidgetData, DataCallback dataCallback) {
        FoundationProvider.getInstance(instanceName).getWidgetDataManager().fetchDataById(queryWidgetData, dataCallback);
    }

    /**
     * Wires the services in this order and fetches templates last, after the template manager has
     * its context and data provider.
     */
    public void init(Context context, DataProvider dataProvider, ImageLoaderProvider imageLoaderProvider, MonitorProvider monitorProvider) {
        this.dataProvider = dataProvider;
        FoundationProvider.getInstance(instanceName).getMonitorService().init(monitorProvider);
        FoundationProvider.getInstance(instanceName).getImageLoaderService().init(imageLoaderProvider);
        FoundationProvider.getInstance(instanceName).getWidgetDataManager().init(context, dataProvider);
        FoundationProvider.getInstance(instanceName).getTemplateManager().init(context, dataProvider);
        FoundationProvider.getInstance(instanceName).getTemplateManager().fetchAllTemplateFromRemote();
    }


    public void fetchAllData(String positionId) {
        FoundationProvider.getInstance(instanceName).getWidgetDataManager().fetchAllWidgetData(positionId);
    }

    /**
     * Duration is the elapsed milliseconds since start, and the widget id is sent under the
     * positionId key; an error entry is added only when the message is non-empty.
     */
    private void monitor(boolean success, long start, String widgetId, String errMsg) {
        JSONObject data = new JSONObject();
        data.put("success", success);
        data.put("duration", System.currentTimeMillis() - start);
        data.put("positionId", widgetId);
        if (!TextUtils.isEmpty(errMsg)) {
            data.put("error", errMsg);
        }
        data.put("runtimeEnv", "Android");
        data.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(instanceName).getMonitorService().event("render_dynamic_view", data);
    }

    /**
     * Failures reach the callback as an error code with false; the two early checks return before
     * timing starts and send no monitor event.
     */
    public void render(Context context, Widget widget, IActionHandler actionHandler, RenderCallback renderCallback) {
        if (widget == null || widget.template == null || widget.template.content == null) {
            renderCallback.onFailure("TEMPLATE_NOT_FOUND", false);
            return;
        }
        // Rejects the template when VersionUtil reports that its engineVersion needs a newer
        // version than the hard-coded SDK version string.
        if (VersionUtil.shouldUpgrade("1.8.2.20250415", widget.template.engineVersion)) {
            renderCallback.onFailure("TEMPLATE_VER_NOT_SUPPORT", false);
            return;
        }
        long startTime = System.currentTimeMillis();
        if (dataProvider != null) {
            // A non-null result replaces the widget, and its template content is then parsed
            // without being checked again.
            Widget pw = dataProvider.processBeforeRender(widget);
            if (pw != null) {
                widget = pw;
            }
        }
        // Parsing happens outside the try, so an exception thrown here goes to the caller instead
        // of producing a RENDER_EXCEPTION callback.
        BaseViewModel viewModel = ModelUtil.parseView(widget.template.content);
        try {
            View view = UiCreateService.getInstance().create(context, viewModel, instanceName, actionHandler);
            setRootViewSize(context, view, viewModel);
            // The root tags every view so that action handling and data-change notifiers can reach
            // the root, and from it the widget, starting from any child view.
            setRootView(view, view);
            if (view != null) {
                // spmInfo is merged after placeholderData, so a key present in both takes its
                // spmInfo value.
                JSONObject data = new JSONObject();
                if (widget.placeholderData != null) {
                    data.putAll(widget.placeholderData);
                }
                if (widget.spmInfo != null) {
                    data.putAll(widget.spmInfo);
                }
                // The widget stored on the root is what ActionHandleService and DataChangeNotifier
                // later read and change.
                view.setTag(R.id.render_widget_data, widget);
                DataBindService.getInstance().bindData(context, null, view, data);
            }
            renderCallback.onSuccess(view);
            monitor(true, startTime, widget.id, null);
        } catch (Exception e) {
            e.printStackTrace();
            renderCallback.onFailure("RENDER_EXCEPTION", false);
            monitor(false, startTime, widget.id, e.getMessage());

        }
    }

    /**
     * Depth-first recursion, so every descendant of a ViewGroup, however deep, gets the same root
     * tag.
     */
    private void setRootView(View rootView, View curView) {
        curView.setTag(R.id.render_root_view, rootView);
        if (curView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) curView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setRootView(rootView, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Reuses the view's existing layout params, or creates 0x0 ones, and overwrites both
     * dimensions with the model's sizes as converted by ViewUtil.getSize.
     */
    private void setRootViewSize(Context context, View view, BaseViewModel baseViewModel) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(0, 0);
            }
            layoutParams.width = ViewUtil.getSize(context, baseViewModel.width);
            layoutParams.height = ViewUtil.getSize(context, baseViewModel.height);
            view.setLayoutParams(layoutParams);
        }
    }

    public Typeface getCustomizedFont(String fontFamily) {
        return FoundationProvider.getInstance(instanceName).getFontService().getFont(fontFamily);
    }

    public void setCustomizedFont(Context context, Map<String, String> fontInfoMap) {
        FoundationProvider.getInstance(instanceName).getFontService().setFont(context, fontInfoMap);
    }


    public static float getAreaPercentForTriggerExpo() {
        return expoArea;
    }

    /**
     * Values above 1 are clamped to 1 (1.5 gives 1), values in (0, 1] are kept as given (0.3 stays
     * 0.3), and zero or negative values are ignored, leaving the previous setting.
     */
    public static void setAreaPercentForTriggerExpo(float triggerArea) {
        if (triggerArea > 1f) {
            expoArea = 1f;
        } else if (triggerArea > 0f) {
            expoArea = triggerArea;
        }
    }

    public static int getDurationForTriggerExpo() {
        return expoDuration;
    }

    /**
     * Negative durations are ignored; zero is accepted.
     */
    public static void setDurationForTriggerExpo(int ms) {
        if (ms >= 0) {
            expoDuration = ms;
        }
    }

}
