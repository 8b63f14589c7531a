/*
 * Forwards camera preview frames to a handler one at a time: requestPreviewFrame registers a
 * handler and message code, and the next frame is sent with the preview width and height as
 * message arguments. The handler is then cleared, so later frames are dropped until another
 * request.
 */
package my.com.dorrevia.common.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import my.com.dorrevia.common.util.LogUtils;

/**
 * 拍照预览回调
 */
final class PreviewCallbackHandler implements Camera.PreviewCallback {

    private final IdTypePredicate cameraManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallbackHandler(IdTypePredicate cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * 通过传递的handler，请求预览模式
     *
     * @param handler 接收预览帧的handler
     * @param message 发送给handler的消息what
     */
    void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getPreviewSize();
        // Copied to a local so the null check and the send use the same handler.
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing makes each request deliver a single frame, and the caller must request
            // again for the next one.
            previewHandler = null;
        } else {
            LogUtils.Companion.d("Got preview callback, but no handler or resolution available");
        }
    }


}
