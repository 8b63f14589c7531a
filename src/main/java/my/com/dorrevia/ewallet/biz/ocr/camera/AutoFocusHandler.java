package my.com.dorrevia.ewallet.biz.ocr.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Auto-focus callback of {@link CameraManager}: tells the handler set by {@link #setHandler}
 * that a focus pass ended (obj: whether it succeeded), once per request.
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler theAutoFocusHandler = autoFocusHandler;
        if (theAutoFocusHandler != null) {
            Message message = theAutoFocusHandler.obtainMessage(autoFocusMessage, success);
            message.sendToTarget();
            autoFocusHandler = null;
        }
    }
}
