/*
 * Static entry points for reporting attribution events. Every method ends in a call on the
 * EventDispatcher singleton: standard events go through report with optional StdEventData, custom
 * events through reportCustom with optional CustomEventData. reportLogin and reportRegister build
 * their data objects and report them under fixed event names, and setReportMonitor hands an
 * inspection hook to the same dispatcher.
 */
package com.alipay.plus.android.attribution.events.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.plus.android.attribution.events.dispatch.EventDispatcher;
import com.alipay.plus.android.attribution.events.data.CustomEventData;
import com.alipay.plus.android.attribution.events.data.LoginData;
import com.alipay.plus.android.attribution.events.data.RegisterData;
import com.alipay.plus.android.attribution.events.data.StdEventData;
import com.alipay.plus.android.attribution.utils.LogTag;

/**
 * 归因标准事件上报入口。<br/>
 * 登录可调用 {@link #reportLogin}，注册可调用 {@link #reportRegister}。
 */
public class AttributionEventWrapper {
    private static final String TAG = LogTag.build("AttributionEvents");

    /**
     * 上报普通事件
     *
     * @param event_name 事件名
     */
    public static void report(@NonNull String event_name) {
        // A plain event is a standard event with null data.
        report(event_name, null);
    }

    /**
     * 注册上报事件拦截器
     *
     * @param monitor 需要进行一些自定义改造的监听
     */
    public static void setReportMonitor(@Nullable StdEventReportMonitor monitor) {
        // The monitor is passed to the dispatcher singleton as is; null is allowed by the
        // annotation.
        EventDispatcher.getInstance().setReportMonitor(monitor);
    }

    /**
     * 上报标准事件
     *
     * @param event_name 事件名
     * @param data       数据
     */
    public static void report(@NonNull String event_name, @Nullable StdEventData data) {
        EventDispatcher.getInstance().report(event_name, data);
    }

    /**
     * 上报登录事件
     */
    public static void reportLogin(boolean success, @NonNull String content_id) {
        // Builds a fresh LoginData on each call and reports it under the fixed name
        // "mobile_login".
        LoginData data = new LoginData();
        data.setData(success, content_id);
        report("mobile_login", data);
    }

    /**
     * 上报注册事件
     *
     * @param success    注册是否成功
     * @param reg_method 注册方式
     * @param content_id 内容ID
     */
    public static void reportRegister(boolean success, @NonNull String reg_method, @NonNull String content_id) {
        RegisterData data = new RegisterData();
        data.setData(success, reg_method, content_id);
        // Reported under the fixed name "mobile_register"; the status field is "1" or "0" from
        // success.
        report("mobile_register", data);
    }

    public static void reportCustom(@NonNull String eventName) {
        // A custom event without data is sent with null CustomEventData.
        reportCustom(eventName, null);
    }

    public static void reportCustom(@NonNull String eventName, @Nullable CustomEventData data) {
        // Custom events use the dispatcher's separate reportCustom path rather than report.
        EventDispatcher.getInstance().reportCustom(eventName, data);
    }
}
