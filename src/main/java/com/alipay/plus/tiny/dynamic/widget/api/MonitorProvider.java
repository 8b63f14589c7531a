/*
 * Receives tracking calls for exposure with an appear flag, clicks, and generic typed events.
 */
package com.alipay.plus.tiny.dynamic.widget.api;

import java.util.Map;

public interface MonitorProvider {

    void expo(boolean isAppear, String spm, Map<String, String> data);

    void click(String spm, Map<String, String> data);

    void event(String type, Map<String, String> data);

}
