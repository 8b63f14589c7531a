// Stand-in for HMS Scan Kit's RemoteView (Huawei's own repository, not served): the device camera
// scanner view. Only the members the app calls. Without Scan Kit there is no camera preview and no
// code is ever decoded: the view keeps its lifecycle, scanning and torch state, and never calls back.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    /** Called with the codes found in one frame. */
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    /** Called with Scan Kit's error code when the scanner fails. */
    public interface OnErrorCallback {
        void onError(int errorCode);
    }

    private final boolean continuouslyScan;
    private final int format;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private boolean scanning;
    private boolean lightOn;

    private RemoteView(Activity context, boolean continuouslyScan, int format) {
        super(context);
        this.continuouslyScan = continuouslyScan;
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        errorCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = continuouslyScan;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
        scanning = false;
        lightOn = false;
    }

    public void onDestroy() {
        resultCallback = null;
        errorCallback = null;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    /** Turns the torch over; answers whether it is on now. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan = true;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... otherFormats) {
            int all = format;
            for (int f : otherFormats) {
                all |= f;
            }
            this.format = all;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, continuouslyScan, format);
        }
    }
}
