/*
 * Configures the Camera for OCR preview in two steps. initFromCameraParameters sets zoom and focus
 * area, records the screen size and picks a preview size. setDesiredCameraParameters then applies
 * that size, rotates the display and adopts the size the hardware reports. The two Point fields
 * carry state between these calls and the getters, so initFromCameraParameters must run first.
 */
package my.com.dorrevia.ewallet.biz.ocr.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.zxing.camera.CustomCameraConfigurationUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * A class which deals with reading, parsing, and setting the camera parameters
 * which are used to configure the camera hardware.
 */
public final class CameraConfigurationManager {

    private Point screenResolution;
    private Point cameraResolution;

    private static final String TAG = "CameraConfiguration";


    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        // Zoom is an index from 0 to getMaxZoom, and integer division rounds down: a max of 35
        // gives 3, and any max below 10 gives 0.
        if (parameters.isZoomSupported()) {
            //実機の機能でサポートされるMAXの10%の拡大率が設定されます
            parameters.setZoom(parameters.getMaxZoom()/10);
        }

        //焦点エリアがサポートされる場合に焦点エリアを設定する
        if (parameters.getMaxNumFocusAreas() > 0) {

            List<Camera.Area> mylist = new ArrayList<Camera.Area>();
            // Area coordinates run from -1000 to 1000 across the field of view. This box spans the
            // central 90% horizontally and, vertically, from near the top edge to the centre;
            // weight 1000 is the highest allowed.
            Rect touchRect = new Rect(-900, -900, 900, 0);
            mylist.add(new Camera.Area(touchRect, 1000));
            parameters.setFocusAreas(mylist);
        }
        camera.setParameters(parameters);

        WindowManager manager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        Point theScreenResolution = getDisplaySize(display);
        screenResolution = theScreenResolution;
        LogUtils.info("Screen resolution: " + screenResolution);

        // Works on a copy, so screenResolution keeps the display's own orientation. For example, a
        // 1080x2340 portrait screen is matched as 2340x1080 against the camera's preview sizes.
        Point screenResolutionForCamera = new Point();
        screenResolutionForCamera.x = screenResolution.x;
        screenResolutionForCamera.y = screenResolution.y;

        // We're landscape, so flip x and y, if necessary
        if (screenResolution.x < screenResolution.y) {
            screenResolutionForCamera.x = screenResolution.y;
            screenResolutionForCamera.y = screenResolution.x;
        }

        //在能够设置的分辨率中寻找最接近的屏幕分辨率
        cameraResolution = CustomCameraConfigurationUtils.findBestPreviewSizeValueKt(parameters, screenResolutionForCamera);
    }

    @SuppressLint("NewApi")
    private Point getDisplaySize(Display display) {
        final Point point = new Point();
        // Display.getSize is absent on very old API levels, which fall back to the width and
        // height getters.
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            LogUtils.warn("Device error: no camera parameters are available. Proceeding without configuration.");
            return;
        }

        LogUtils.info("Initial camera parameters: " + parameters.flatten());
        // Needs cameraResolution from initFromCameraParameters; if that has not run, the field is
        // null here.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);

        // The size is read back because the driver may keep a different one. The field is then
        // updated in place, which also changes any Point already returned by getCameraResolution.
        Camera.Size realPreviewSize = camera.getParameters().getPreviewSize();
        if (realPreviewSize != null && (cameraResolution.x != realPreviewSize.width || cameraResolution.y != realPreviewSize.height)) {
            LogUtils.warn("Camera said it supported preview size " + cameraResolution.x + "x" + cameraResolution.y +
                    ", but after setting it, preview size is " + realPreviewSize.width + "x" + realPreviewSize.height);
            cameraResolution.x = realPreviewSize.width;
            cameraResolution.y = realPreviewSize.height;
        }
        //将相机的栏位置向右旋转90°,避免预览过程中界面竖向颠倒
        camera.setDisplayOrientation(90);
    }

    /**
     * @return 相机应该使用的分辨率
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * @return 屏幕分辨率
     */
    public Point getScreenResolution() {
        return screenResolution;
    }

}
