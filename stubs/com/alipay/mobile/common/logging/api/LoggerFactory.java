// Stand-in for the mPaaS logging SDK's LoggerFactory (not served): the class RuntimeOptHelper looks up
// by reflection. There is no mPaaS log context in this app, so it offers none and the caller's lookup
// falls back as it does without the SDK.
package com.alipay.mobile.common.logging.api;

public final class LoggerFactory {
    private LoggerFactory() {
    }
}
