/*
 * Hook set through AttributionEventWrapper.setReportMonitor and passed to the event dispatcher;
 * its single method receives the full standard-event payload.
 */
package com.alipay.plus.android.attribution.events.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alipay.plus.android.attribution.events.payload.StdEventPayload;

public interface StdEventReportMonitor {
    /**
     * 标准事件上报前的拦截器，此时的 {@code payload} 是完整数据，可用于Debug目的，例如：打印数据。
     * <br/><p><b>注意：该方法在数据上报前被调用，不可阻塞该方法。</b></p>
     */
    @WorkerThread
    void onStdEventBeforeReport(@NonNull StdEventPayload payload);
}
