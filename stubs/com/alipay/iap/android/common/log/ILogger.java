// Stand-in for the A+ common SDK log interface (not in the tree): where the SDKs' log lines go.
package com.alipay.iap.android.common.log;

public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg, Throwable ex);

    void d(String tag, String msg, Throwable ex);

    void i(String tag, String msg, Throwable ex);

    void w(String tag, String msg, Throwable ex);

    void e(String tag, String msg, Throwable ex);

    void w(String tag, Throwable ex);

    boolean isLoggable();
}
