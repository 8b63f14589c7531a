// Stand-in for the face-to-face pay SDK (can't be had): what the open component tells its listeners.
package com.alipay.iap.android.f2fpay.client.callback;

public interface IF2FPayOpenCallback {
    enum StatusChangeCausedBy { CheckOpen, SwitchOn, SwitchOff }

    void onSwitchStatusChanged(boolean isOpen, StatusChangeCausedBy causedBy);

    void onSwitchOnFailed(String errorMessage, String errorCode);

    void onSwitchOffFailed(String errorMessage, String errorCode);

    void onSwitchOnCanceled();

    void onCheckOpenFailed(String errorMessage);

    /** Empty bodies, for listeners that want only some of the calls. */
    class Adapter implements IF2FPayOpenCallback {
        @Override
        public void onSwitchStatusChanged(boolean isOpen, StatusChangeCausedBy causedBy) {
        }

        @Override
        public void onSwitchOnFailed(String errorMessage, String errorCode) {
        }

        @Override
        public void onSwitchOffFailed(String errorMessage, String errorCode) {
        }

        @Override
        public void onSwitchOnCanceled() {
        }

        @Override
        public void onCheckOpenFailed(String errorMessage) {
        }
    }
}
