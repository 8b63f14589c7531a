/*
 * Camera scanner that reads a card number and returns it to the caller. onCreate picks the
 * IOcrScan implementation from the bizType extra and adds its scan view. onResume initializes the
 * scanner and calls setupSurface, which inflates the preview once and opens the camera when the
 * surface exists. OcrDecodeManager then drives decode and startTakeShot, and the photo comes back
 * in onPictureTaken. scanFinish delivers the number either as an EventBus event or as the activity
 * result, depending on the isSendEvent extra. onPause releases the decoder and camera, and leaving
 * without a result reports a failure.
 */
package my.com.dorrevia.ewallet.biz.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.iap.ac.android.gradient.bankcard.BankCardOcrScan;
import com.iap.ac.android.gradient.monitor.OcrMonitor;
import com.iap.ac.android.gradient.monitor.PageMonitor;
import com.iap.ac.android.gradient.permission.CameraPermissionUtil;
import com.iap.ac.android.gradient.tngcard.TngCardOcrScan;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.category.IOcrScan;
import my.com.dorrevia.ewallet.biz.ocr.decode.FinishScanCallback;
import my.com.dorrevia.ewallet.biz.ocr.decode.OcrDecodeManager;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.title.TitleBarCompat;
import my.com.dorrevia.ewallet.event.OcrResultEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.zxing.camera.CameraManager;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * OcrScannerActivity 拍照或扫描相关Activity
 *
 */
public class OcrScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback, Camera.ShutterCallback, FinishScanCallback, View.OnClickListener {

    /**
     * BIZ_BANKCARD selects BankCardOcrScan. Any other value, including BIZ_TNGCARD or a missing
     * extra, selects TngCardOcrScan.
     */
    public static String BIZ_BANKCARD = "BankCard", BIZ_TNGCARD = "TngCard";
    /**
     * OcrFeatureActivity compares against this code in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x32; // startForResult 的requestCode
    /**
     * Extra key under which scanFinish stores the number, read back by OcrFeatureActivity.
     */
    public static String KEY_OCR_RESULT = "KEY_OCR_RESULT";

    private SurfaceView previewSurfaceView;
    private ViewStub surfaceViewStub; //  surfaceview
    private LinearLayout scanContentLayout;

    /**
     * True from surfaceCreated until surfaceDestroyed. While it is true, setupSurface opens the
     * camera directly on resume instead of waiting for the callback.
     */
    private boolean surfaceReady;

    private IOcrScan ocrScanner;
    private boolean sendEventOnScan; //是否要在（扫描）完成后发出一个消息总线通知
    private CommonTitleView commonTitleView;


    /**
     * The stub is inflated only on the first call, and later resumes reuse the same SurfaceView.
     * When the surface is not yet ready, this activity registers as the holder callback so
     * surfaceCreated opens the camera. The push-buffers type is deprecated and ignored on newer
     * Android versions.
     */
    private void setupSurface() {
        if (null == previewSurfaceView) {
            surfaceViewStub.setLayoutResource(R.layout.layout_surface_view);
            previewSurfaceView = (SurfaceView)surfaceViewStub.inflate();
        }
        SurfaceHolder surfaceHolder = previewSurfaceView.getHolder();
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    /**
     * An IOException means no usable camera, so the user gets a toast and the screen closes. A
     * RuntimeException (e.g. the camera is in use) shows the same toast and leaves the screen
     * open. The decoder starts only after the driver has opened.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (RuntimeException re) {
            Toast.makeText(this, getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        OcrDecodeManager.getInstance().init(this);
    }


    /**
     * Must run after ocrScanner is set in onCreate, because it adds the scanner's own view to
     * llScanContent.
     */
    private void initViews() {
        commonTitleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        String toolbarTitle = MultilingualHelper.multilingualText.getCopyWritingString("reload_bind.button.scan_card", getString(R.string.scan_card));
        commonTitleView.setTitleVisible(toolbarTitle);
        // Leaving by the title's back button sets no result, so a caller waiting in
        // onActivityResult receives RESULT_CANCELED.
        commonTitleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View v) {
                OcrMonitor.ocrBackClick(OcrScannerActivity.this);
                reportScanFailure();
                finish();
            }
        });
        surfaceViewStub = (ViewStub)findViewById(R.id.qr_code_view_stub);
        scanContentLayout = (LinearLayout) findViewById(R.id.llScanContent);
        scanContentLayout.addView(ocrScanner.creatScanView(this));
        surfaceReady = false;
    }

    /**
     * ocr 扫描失败埋点
     */
    private void reportScanFailure() {
        // ErrorCount carries the scanner's decodeCount as text. For example, three decode attempts
        // send "3".
        if (ocrScanner != null) {
            int pictureCount = ocrScanner.decodeCount();
            Map<String, String> params = new HashMap<>();
            params.put("ErrorCount", String.valueOf(pictureCount));
            OcrMonitor.ocrRequestFailed(this, params);
        }
    }


    /**
     * Starts without a request code; isSendEvent true makes scanFinish post an OcrResultEvent
     * instead of setting a result.
     */
    public static void startActivity(Activity activity, String bizType, boolean isSendEvenOnScan) {
        if (activity == null)
            return;
        Intent startScaner = new Intent(activity, OcrScannerActivity.class);
        startScaner.putExtra("bizType", bizType);
        startScaner.putExtra("isSendEvent", isSendEvenOnScan);
        activity.startActivity(startScaner);
    }

    /**
     * Leaves out the isSendEvent extra, so it reads as false and scanFinish returns the number
     * through setResult for REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity, String bizType) {
        if (activity == null)
            return;
        Intent startScaner = new Intent(activity, OcrScannerActivity.class);
        startScaner.putExtra("bizType", bizType);
        activity.startActivityForResult(startScaner, REQUEST_CODE);
    }


    /**
     * The rationale flag is read before the request because the system value changes once the user
     * answers. When checkPermission returns true, the bank card scanner starts at once; otherwise
     * the callback decides. Code 103 starts the scanner. For any other code, if the flag was false
     * and this is not the first camera request, the user is sent to the settings screen. The ocr
     * request config is set false in every callback.
     */
    public static void startCheckPermissionAndActivity(final BaseActivity activity) {
        final boolean isFirstRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
        if (Permission.checkPermission(activity,
                Manifest.permission.CAMERA,
                103,
                new Permission.MRequestPermissionsResult() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode) {
                        if (requestCode == 103) {
                            startActivityForResult(activity, BIZ_BANKCARD);
                        } else {
                            if (!isFirstRequest && !CameraPermissionUtil.isFirstRequstCamerea()) { //直接点拒绝授权后，要打开设置界面自己开启权限
                                CameraPermissionUtil camereaUtil = new CameraPermissionUtil(activity);
                                camereaUtil.requestPermissionSetting();
                            }
                        }
                        CameraPermissionUtil.setOcrRequestPermissionConfig(false);
                    }
                })) {
            startActivityForResult(activity, BIZ_BANKCARD);
        }
    }


    /**
     * Forwards each frame and its size to the scanner; with no scanner the frame is dropped.
     */
    @Override
    public void decode(byte[] data, int width, int height) {
        LogUtil.logger.i("OcrScannerActivity  decode");
        if (ocrScanner != null) {
            ocrScanner.decodeData(data, width, height);
        }
    }

    @Override
    public boolean isNeedFastPreView() {
        LogUtil.logger.i("OcrScannerActivity  isNeedFastPreView");
        return (ocrScanner != null && ocrScanner.isNeedFastPreView());
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * super finishes the activity first, then the failure and its decode count are reported.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportScanFailure();
    }

    /**
     * Registers with ReloadTaskStackHelper, and onDestroy removes it again. The scanner must be
     * chosen before initViews adds its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TitleBarCompat.compat(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ReloadTaskStackHelper.getInstance().addActivity(this);
        String bizType = getIntent().getStringExtra("bizType");
        sendEventOnScan = getIntent().getBooleanExtra("isSendEvent", false);
        if (TextUtils.equals(BIZ_BANKCARD, bizType)) { //OCR银行卡
            ocrScanner = new BankCardOcrScan();
        } else { //TNG 卡
            ocrScanner = new TngCardOcrScan();
        }
        LogUtil.logger.i("OcrScannerActivity bizType is ->" + bizType);
        initViews();
    }

    @Override
    protected void onDestroy() {
        PageMonitor.Companion.pageDestroy(this);
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        super.onDestroy();
    }

    /**
     * Ends page monitoring, releases the decoder, callback and camera, then the scanner. An
     * exception anywhere in the block is logged and the remaining steps do not run.
     */
    @Override
    protected void onPause() {
        try {
            PageMonitor.Companion.pageMonitorEnd(this);// 埋点
            release();
            if (ocrScanner != null)
                ocrScanner.release();
            super.onPause();
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }

    }

    /**
     * Null picture data is ignored. After the scanner handles the photo, both the scanner and the
     * camera are released, so no more frames arrive until onResume sets everything up again.
     */
    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        if (bytes == null) {
            return;
        }
        LogUtil.logger.i("OcrScannerActivity  onPictureTaken " + bytes.length);
        if (ocrScanner != null) {
            ocrScanner.onPictureTaken(bytes, camera);
            ocrScanner.release();
        }
        release();
        LogUtil.logger.e("onPictureTaken");
    }

    /**
     * The scanner is initialized and the request reported before the camera starts.
     * CameraManager.initKt runs before setupSurface, which reaches CameraManager.get() through
     * openCamera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageMonitor.Companion.pageMonitorStart(this);// 埋点
        if (ocrScanner != null) {
            ocrScanner.init(this);
            OcrMonitor.ocrOcrRequest(this);
        }
        CameraManager.initKt(this);
        setupSurface();
    }

    @Override
    public void onShutter() {
        LogUtil.logger.i("OcrScannerActivity  onShutter");
    }

    /**
     * Runs from onPause, onPictureTaken and releaseOcr, so it can run more than once per session.
     * The holder callback is removed only while the surface is not ready. If any step throws,
     * closing the driver is tried again and the screen finishes.
     */
    public void release() {
        try {
            OcrDecodeManager.getInstance().quitSynchronously();
            if (null != previewSurfaceView  && !surfaceReady) {
                SurfaceHolder surfaceHolder = previewSurfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }
            CameraManager.get().closeDriver();

        } catch (Exception e) {
            LogUtil.logger.i("OcrScannerActivity " + e.getMessage());
            CameraManager.get().closeDriver();
            finish();
        }
    }

    @Override
    public void releaseOcr() {
        LogUtil.logger.i("OcrScannerActivity  releaseOcr");
        release();
    }

    /**
     * Always reports success and finishes. When sendEventOnScan is set, no result is set, so a
     * caller waiting in onActivityResult gets RESULT_CANCELED.
     */
    @Override
    public void scanFinish(String result) {
        LogUtil.logger.i("OcrScannerActivity  scanFinish");
        OcrMonitor.ocrRequestSuccess(this);
        if (sendEventOnScan) {
            EventBus.getDefault().post(new OcrResultEvent(result));
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_OCR_RESULT, result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void startTakeShot() {
        LogUtil.logger.i("OcrScannerActivity  startTakeShot");
        // This activity is passed as all three callbacks, so the capture returns through onShutter
        // and onPictureTaken.
        CameraManager.get().takePicture(OcrScannerActivity.this, OcrScannerActivity.this, OcrScannerActivity.this);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logger.i("OcrScannerActivity  surfaceCreated " + surfaceReady);
        // The guard stops a repeated surfaceCreated, without a destroy between them, from opening
        // the camera twice.
        if (!surfaceReady) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logger.i("OcrScannerActivity  surfaceDestroyed ");
        // Only the flag is reset here; the camera itself is closed by release in onPause.
        surfaceReady = false;
    }
}
