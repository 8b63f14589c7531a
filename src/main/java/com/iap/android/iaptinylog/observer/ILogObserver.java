/*
 * Callback that receives each dispatched log together with the logger that sent it.
 */
package com.iap.android.iaptinylog.observer;

import com.iap.android.iaptinylog.IAPTinyLogger;
import com.iap.android.iaptinylog.data.IAPTinyLog;

public interface ILogObserver {
    public void onLog(IAPTinyLogger logger, IAPTinyLog log);
}
