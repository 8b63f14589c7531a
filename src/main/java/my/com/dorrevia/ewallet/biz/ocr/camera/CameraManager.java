package my.com.dorrevia.ewallet.biz.ocr.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it.
 */
public final class CameraManager {

    private static CameraManager instance;

    /**
     * auto&macro模式をサポートしていFocusModeの配列
     */
    private static final Collection<String> FOCUS_MODES = new ArrayList<String>(2);

    private final CameraConfigurationManager configManager;
    private Camera camera;
    private final PreviewCallbackHandler previewCallback;

    private boolean configured;
    private boolean previewing;
    private final AutoFocusHandler autoFocusCallback;

    /**
     * auto&macro模式サポートFLAGS
     */
    private boolean autoFocusSupported;

    static {
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    private CameraManager() {
        configManager = new CameraConfigurationManager();
        previewCallback = new PreviewCallbackHandler(configManager);
        autoFocusCallback = new AutoFocusHandler();
    }

    public static void init() {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    /**
     * Gets the CameraManager singleton instance.
     *
     * @return A reference to the CameraManager singleton.
     */
    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param surfaceHolder The surface object which the camera will draw preview frames into.
     * @return true if the camera was opened by this call
     */
    public boolean open(SurfaceHolder surfaceHolder) throws IOException {
        if (camera == null) {
            try{
                camera = Camera.open();
                if (camera == null) {
                    return false;
                }

                Camera.Parameters oldPara = camera.getParameters();

                camera.setParameters(oldPara);

                camera.setPreviewDisplay(surfaceHolder);

                String theFocusMode = camera.getParameters().getFocusMode();
                autoFocusSupported = FOCUS_MODES.contains(theFocusMode);

                if (!configured) {
                    configured = true;
                    configManager.initFromCameraParameters(camera);
                }
                configManager.setDesiredCameraParameters(camera);
                return true;
            } catch (Exception e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                configured = false;
                return false;
            }
        }
        return false;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public boolean close() {
        if (camera != null) {
            try {
                camera.release();
                configured = false;
                previewing = false;
                camera = null;
            }catch (Exception e) {
                LogUtils.error(e.getMessage());
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean setTorch(boolean newSetting) {
        if (camera == null || !previewing) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return false;
        }

        List<String> flashList = parameters.getSupportedFlashModes();
        if (flashList == null || flashList.size() == 0) {
            return false;
        }

        String flashMode = parameters.getFlashMode();

        /**
         * パラメータの状態が一致すると何もせず処理成功に戻ります
         */
        if (newSetting) {
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                return true;
            }

            if (flashList.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                return true;
            }else {
                return false;
            }
        } else {
            if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                return true;
            }

                if (flashList.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    return true;
                } else {
                    return false;
            }

        }
    }

    /**
     * Starts the preview if camera.startPreview() has not yet been executed.
     */
    public boolean startPreview() {
        if (camera != null && !previewing) {
            try {
                camera.startPreview();
                previewing = true;
                return true;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public boolean stopPreview() {
        if (camera != null && previewing) {
            try {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewCallback.setHandler(null, 0);
                autoFocusCallback.setHandler(null, 0);
                previewing = false;
                return true;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * A single preview frame will be returned to the handler supplied.
     *
     * @param handler The handler to send the message to.
     * @param message The what field of the message to be sent.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     *
     * @param handler The Handler to notify when the autofocus completes.
     * @param message The message to deliver.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            // only auto and macro focus modes support autoFocus()
            if (autoFocusSupported) {
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
            }

        }
    }

    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback) {
        this.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
    }

}
