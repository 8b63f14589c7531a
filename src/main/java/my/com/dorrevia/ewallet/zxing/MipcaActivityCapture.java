/*
 * Runs a scan screen that reads QR or barcode text from the live camera, or from a gallery image
 * decoded on a worker thread, and routes it to the next screen. Both sources end in
 * handleScanResult: RFID tag numbers go straight to the RFID link flow when the screen was opened
 * with source RFID, and other text goes to QrDecodeService, whose bizType picks a merchant,
 * transfer, URI or mini-program screen, or else an error dialog. The camera is opened in onResume
 * and released in onPause; hasSurface and captureHandler record whether a surface exists and
 * whether decoding is running. Most error dialogs restart the preview when dismissed, so the user
 * can scan again.
 */
package my.com.dorrevia.ewallet.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.sellania.android.product.microapp.URIDispatcher;
import com.google.zxing.BarcodeFormat;
import com.iap.ac.android.biz.common.model.Result;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.l0;
import com.iap.ac.android.gradient.n2.m0;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.decode.AcDecodeHandler;
import my.com.dorrevia.ewallet.alipay.decode.QrDecodeResponse;
import my.com.dorrevia.ewallet.alipay.decode.QrDecodeService;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.KYCAccessCheckBean;
import my.com.dorrevia.ewallet.mvp.NameEnquiryMvp;
import my.com.dorrevia.ewallet.mvp.NewTransferEkycMVP;
import my.com.dorrevia.ewallet.ui.home.SGUserErrorPageActivity;
import my.com.dorrevia.ewallet.ui.scanqr.ScanMerchantTransferActivity;
import my.com.dorrevia.ewallet.ui.scanqr.ScanTransferMoneyActivity;
import my.com.dorrevia.ewallet.utils.ImagePickerHelper;
import my.com.dorrevia.ewallet.utils.ImageUriUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils2;
import my.com.dorrevia.ewallet.utils.RfidLinkNavigator;
import my.com.dorrevia.ewallet.utils.ThreadPoolUtils;
import my.com.dorrevia.ewallet.zxing.camera.CameraManager;
import my.com.dorrevia.ewallet.zxing.decoding.CaptureActivityHandler;
import my.com.dorrevia.ewallet.zxing.decoding.InactivityTimer;
import my.com.dorrevia.ewallet.zxing.decoding.QrCodeDecoder;
import my.com.dorrevia.ewallet.zxing.view.ViewfinderView;
import my.com.dorrevia.transportation.rfid.tracker.IRfidEventTrack;

import org.json.JSONException;

/**
 * Acts as the surface callback for the camera preview and as the IScanActivity that exposes the
 * viewfinder and decode handler. It also implements the MVP view callbacks that answer the
 * transfer-QR identity checks.
 */
public class MipcaActivityCapture extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener, NewTransferEkycMVP, NameEnquiryMvp, IScanActivity {

    // 图库
    private static final int PHOTO_REQUEST_GALLERY = 100;
    /**
     * Message codes for resultHandler; its switch matches the same values written as literals 300,
     * 303, 306 and 309.
     */
    private static final int DECODE = 300;
    private static final int SCAN_ERROR = 303;
    private static final int SCAN_NOT_SUPPORT = 306;
    private static final int SCAN_AC_LIMIT = 309;
    private static final String EXTRA_FROM = "from";
    private static final String FROM_RFID = "RFID";
    private static final String RESULT_USER_CANCEL = "USER_CANCEL";
    private static final String RESULT_PROCESSING = "PROCESSING";
    private static final String RESULT_PAY_FAILURE = "PAY_FAILURE";
    private static final String SGP_USER_PAYMENT_FORBIDDEN = "SGP_USER_PAYMENT_FORBIDDEN";
    /**
     * These match the literals used in initBeepSound (volume 0.1 on both channels) and
     * playBeepAndVibrate (200 ms).
     */
    private static final float BEEP_VOLUME = 0.1F;
    private static final long VIBRATE_DURATION = 200L;
    private CommonTitleView titleView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. initCamera uses it to choose between
     * opening the driver at once and registering for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Non-null only after openCameraDriver has opened the driver successfully. closeCamera quits
     * it and sets it to null, so the next open creates a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Holds the value passed to setTorch on the next tap and is flipped afterwards; starting at
     * true makes the first tap request torch on.
     */
    private boolean torchOn = true;
    /**
     * Created only by the gallery path; resultHandler dismisses it before handling any message.
     */
    private TNGDialog progressDialog;
    /**
     * Shared by both identity dialogs; while it is non-null neither dialog is rebuilt, and
     * initCamera asks for eKYC info again on every resume.
     */
    private TNGDialog twoWeeksDialog;
    /**
     * Holds the last non-empty scanned text, forwarded unchanged to the transfer screen by
     * startTransferMoney.
     */
    private String scanResult = "";
    private ViewfinderView viewfinderView;
    /**
     * Both fields are assigned only null, in initCamera, so every CaptureActivityHandler built
     * here receives null formats and a null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Holds the "from" extra; comparisons with "RFID" ignore case. An RFID source enables tag
     * routing and RFID tracking and hides the gallery button.
     */
    private String sourceFrom;
    private String loginId;
    private String sessionId;
    /**
     * Set by handleTransferQr before the name enquiry, and read later by the eKYC callbacks when
     * they start the transfer screen.
     */
    private String toLoginId;
    private IRfidEventTrack rfidEventTrack;
    private l0 namePresenter;
    private m0 ekycPresenter;
    /**
     * Bound to the looper of the constructing thread, which for an activity field is the main
     * thread, so the gallery worker and the AC callback can hand results back for UI work.
     */
    private final Handler resultHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A background decode can finish after the user has left; dropping the message avoids
            // showing toasts or dialogs on a closing activity.
            if (MipcaActivityCapture.this.isFinishing()) {
                return;
            }
            if (MipcaActivityCapture.this.progressDialog != null) {
                MipcaActivityCapture.this.progressDialog.dismiss();
            }
            switch(msg.what) {
            // Gallery text takes the same path as camera text.
            case 300:
                MipcaActivityCapture.this.handleScanResult((String)msg.obj);
                break;
            case 303:
                Toast.makeText(MipcaActivityCapture.this, (String)msg.obj, Toast.LENGTH_LONG).show();
                break;
            // Comes from handleAcDecode's failure callback with the AC Result as the payload.
            case 306:
                Result result = (Result)msg.obj;
                String errorDialogMsg;
                if (result != null) {
                    errorDialogMsg = result.resultCode;
                    // USER_CANCEL must match exactly, while the other two ignore case; for example
                    // "processing" still closes the screen without any dialog.
                    boolean needReturn = "USER_CANCEL".equals(errorDialogMsg) || "PROCESSING".equalsIgnoreCase(errorDialogMsg) || "PAY_FAILURE".equalsIgnoreCase(errorDialogMsg);
                    if (needReturn) {
                        MipcaActivityCapture.this.finish();
                        return;
                    }

                    // thirdPartyError is parsed as a JSON map. Only userValidationError equal to
                    // SGP_USER_PAYMENT_FORBIDDEN opens the SG error page, without finishing this
                    // screen; any other value falls back to the invalid-QR dialog.
                    if (!TextUtils.isEmpty(result.thirdPartyError)) {
                        Map<String, String> map = JsonUtils.fromJson(result.thirdPartyError, HashMap.class);
                        String userValidationError = (String)map.get("userValidationError");
                        if ("SGP_USER_PAYMENT_FORBIDDEN".equals(userValidationError)) {
                            MipcaActivityCapture.this.startActivity(new Intent(MipcaActivityCapture.this, SGUserErrorPageActivity.class));
                        } else {
                            MipcaActivityCapture.this.showInvalidQrDialog((String)null);
                        }
                        return;
                    }

                    MipcaActivityCapture.this.showInvalidQrDialog((String)null);
                } else {
                    MipcaActivityCapture.this.showInvalidQrDialog((String)null);
                }
                break;
            // Sent in place of 306 when the AC result code is "1002".
            case 309:
                MipcaActivityCapture.this.showACLimitDialog();
            }

        }
    };
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second open when the callback fires again while a surface is already
        // recorded.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.openCameraDriver(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing this makes the next initCamera wait for a new surface instead of opening the
        // driver on one that is gone.
        this.hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return this.captureHandler;
    }

    @Override
    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    /**
     * Starts the scanner with no source, so RFID-specific behaviour stays off.
     */
    public static void startActivity(Context context) {
        startActivity(context, (String)null);
    }

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, MipcaActivityCapture.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as an application context
            // requires the new-task flag (FLAG_ACTIVITY_NEW_TASK).
            intent.addFlags(268435456);
        }

        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Calls CameraManager.initKt as a side effect of supplying the layout; later calls to
        // CameraManager.get() in onClick, closeCamera and openCameraDriver rely on it.
        CameraManager.initKt(this);
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews() {
        this.titleView = (CommonTitleView)this.findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        this.titleView.setTitleVisibleDefault(MultilingualHelper.multilingualText.getCopyWritingString("scan_title", ResourceHelper.getString2(R.string.Scan)));
        this.titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View view) {
                // sourceFrom is read when the button is clicked, not when the listener is set, so
                // it is already filled in by then.
                if ("RFID".equalsIgnoreCase(MipcaActivityCapture.this.sourceFrom)) {
                    MipcaActivityCapture.this.rfidEventTrack.onCameraScanCloseCameraClick(this);
                }

                com.iap.ac.android.gradient.t3.a_2.c.backClick(MipcaActivityCapture.this);
                MipcaActivityCapture.this.finish();
            }
        });
        if (this.getIntent() != null) {
            this.sourceFrom = this.getIntent().getStringExtra("from");
        }

        // Used by handleTransferQr to reject the user's own QR code and to build the name-enquiry
        // request.
        this.loginId = StorageHelper.getString(this, "loginId");
        this.sessionId = StorageHelper.getString(this, "sessionId");
        this.ekycPresenter = new m0(this, this);
        this.namePresenter = new l0(this);
        this.rfidEventTrack = Hummingbird.INSTANCE.provide(IRfidEventTrack.class);
        this.viewfinderView = (ViewfinderView)this.$(R.id.viewfinder_view);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        TButton functionBtn = (TButton)this.$(R.id.button_function);
        MultilingualHelper.multilingualText.setStrInMultilingual("scan_btn_gallery", ResourceHelper.getString2(R.string.ppu_scan_from_gallerye), functionBtn);
        functionBtn.setOnClickListener(this);
        View torchlight = this.$(R.id.image_torchlight);
        torchlight.setOnClickListener(this);
        if ("RFID".equalsIgnoreCase(this.sourceFrom)) {
            // 8 is View.GONE; RFID scans come only from the camera.
            functionBtn.setVisibility(8);
        }
        // The screen finishes whenever the callback reports a code other than 103, the request
        // code passed here.
        Permission.checkPermission(this, "android.permission.CAMERA", 103, (requestCode) -> {
            if (requestCode != 103) {
                this.finish();
            }

        });
        AnalyticsUtil.analytics.cScanBStart();
        com.iap.ac.android.gradient.c1.b.a.scanView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.iap.ac.android.gradient.t3.a_2.c.exposure(this);
        com.iap.ac.android.gradient.t3.a_2.c.onPageStart(this);
        com.iap.ac.android.gradient.h3.a_2.c.scanPageOnStartMonitor(this);
        e.spmMonitorOnStart(this, "TNGAPP.SCAN.MAIN");
        if ("RFID".equalsIgnoreCase(this.sourceFrom)) {
            this.rfidEventTrack.onCameraScanExpose(this);
        }

        // Paired with onPause: the camera and timer run only while the screen is in the
        // foreground.
        this.inactivityTimer.onResume();
        this.initCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.iap.ac.android.gradient.t3.a_2.c.onPageEnd(this);
        com.iap.ac.android.gradient.h3.a_2.c.scanPageOnPauseMonitor(this);
        e.spmMonitoronPause(this, "TNGAPP.SCAN.MAIN", "TNGAPP.SCAN", null);
        this.inactivityTimer.onPause();
        // Releases the driver and decode handler so other apps can use the camera while this
        // screen is paused.
        this.closeCamera();
    }

    @Override
    protected void onDestroy() {
        com.iap.ac.android.gradient.h3.a_2.c.scanPageOnDestroyMonitor(this);
        this.inactivityTimer.shutdown();
        // Releases the beep player only here; initBeepSound reuses an existing player across
        // resumes.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    @RequiresApi(
            api = 19
    )
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 100 is PHOTO_REQUEST_GALLERY, the code given to the image
        // picker in onClick. Cancelled picks are ignored.
        if (resultCode == -1 && requestCode == 100) {
            this.scanImageFromGallery(data);
        }

    }

    @Override
    public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
        // Camera path: records activity on the timer, gives feedback, then uses the same routing
        // as gallery results.
        this.inactivityTimer.onActivity();
        this.playBeepAndVibrate();
        this.handleScanResult(result.getText());
    }

    @Override
    public void eKYC(String kycStauts) {
        // Despite the variable's name, "RFIDTAG" or "EKYC" lead straight to the transfer screen.
        // "BINDCARD" requests eKYC info again, and any other status, including null, shows the
        // verify-identity dialog.
        boolean needLogout = TextUtils.equals("RFIDTAG", kycStauts) || TextUtils.equals("EKYC", kycStauts);
        if (!needLogout) {
            if (TextUtils.equals("BINDCARD", kycStauts)) {
                this.ekycPresenter.getTransferEkycInfo();
            } else {
                this.showVerifyIdentityDialog();
            }
        } else {
            this.startTransferMoney(this.toLoginId);
        }
    }

    @Override
    public void showTwoWeeksDialog(String kycStatus, KYCAccessCheckBean kycAccessCheckEntity) {
        // COMPLETED proceeds to transfer. If a dialog already exists, PENDING or REJECT only
        // relabel its button to "check status". Otherwise the attention dialog is built.
        if (TextUtils.equals(kycStatus, "COMPLETED")) {
            this.startTransferMoney(this.toLoginId);
        } else if (this.twoWeeksDialog != null) {
            if (TextUtils.equals(kycStatus, "PENDING") || TextUtils.equals(kycStatus, "REJECT")) {
                FontTextView verifyIdentityTextView = (FontTextView) this.twoWeeksDialog.findViewById(R.id.tv_verify_identity);
                MultilingualHelper.multilingualText.setStrInMultilingual("scan_check_status", ResourceHelper.getString2(R.string.check_status), verifyIdentityTextView);
            }
        } else {
            this.showKycAttentionDialog(kycStatus, kycAccessCheckEntity);
        }

    }

    /**
     * "XT" is treated as "XD". A dialog is built only for XD and only when none exists, so other
     * codes leave the scanner as it is. For example, statusCode "XT" with kycStatus "PENDING"
     * gives the over-two-weeks message and a check-status button.
     */
    private void showKycAttentionDialog(String kycStatus, KYCAccessCheckBean kycAccessCheckEntity) {
        String statusCode = kycAccessCheckEntity.getStatusCode();
        String remainingQty = kycAccessCheckEntity.getRemainingQty();
        if (TextUtils.equals(statusCode, "XT")) {
            statusCode = "XD";
        }

        if (TextUtils.equals(statusCode, "XD") && this.twoWeeksDialog == null) {
            String message = this.buildOverTwoWeeksMessage(remainingQty, statusCode);
            String verifyIdentityActionText = this.getVerifyButtonText(kycStatus);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_2_weeks, (ViewGroup)null);
            FontTextView attentionContentTextView = (FontTextView) contentView.findViewById(R.id.tv_attention_content);
            FontTextView verifyIdentityTextView = (FontTextView) contentView.findViewById(R.id.tv_verify_identity);
            FontTextView cancelTextView = (FontTextView) contentView.findViewById(R.id.tv_verify_cancel);
            attentionContentTextView.setText(message);
            verifyIdentityTextView.setText(verifyIdentityActionText);
            MultilingualHelper.multilingualText.setStrInMultilingual("ekyc.dialog.button.cancel", this.getString(R.string.CANCEL), cancelTextView);
            this.twoWeeksDialog = DialogHelper.show(this, contentView, R.drawable.toast_bg, false, statusCode, 0);
            // The verify button opens the verification page without dismissing the dialog;
            // initCamera asks for eKYC info again when the screen resumes. Cancel closes the
            // scanner.
            verifyIdentityTextView.setOnClickListener((v) -> {
                e.spmMonitorOnClick(this.twoWeeksDialog, "a895.b8984.c21501.d39331", "clicked", null);
                this.openVerifyIdentityPage();
            });
            cancelTextView.setOnClickListener((v) -> {
                this.finish();
            });
            e.spmMonitorExpose(this.twoWeeksDialog, "a895.b8984.c21501", "exposure", null);
        }

    }

    private void showVerifyIdentityDialog() {
        // The same field guard as the attention dialog keeps the two dialogs from stacking.
        if (this.twoWeeksDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_2_weeks, (ViewGroup)null);
            this.twoWeeksDialog = DialogHelper.show(this, contentView, R.drawable.toast_bg, false, (String)null, 0);
            FontTextView attentionTextView = (FontTextView) contentView.findViewById(R.id.tv_attention_content);
            TextView verifyNowTextView = (FontTextView) contentView.findViewById(R.id.tv_verify_identity);
            TextView verifyLaterTextView = (FontTextView) contentView.findViewById(R.id.tv_verify_cancel);
            MultilingualHelper.multilingualText.setStrInMultilingual("scan_notify_verify_identity", ResourceHelper.getString2(R.string.new_notify_verify_identity), attentionTextView);
            MultilingualHelper.multilingualText.setStrInMultilingual("scan_verify_now", ResourceHelper.getString2(R.string.verify_now), verifyNowTextView);
            MultilingualHelper.multilingualText.setStrInMultilingual("scan_verify_not_now", ResourceHelper.getString2(R.string.verify_later), verifyLaterTextView);
            verifyNowTextView.setOnClickListener((v) -> {
                e.spmMonitorOnClick(this.twoWeeksDialog, "a895.b8984.c21501.d39331", "clicked", null);
                this.openVerifyIdentityPage();
            });
            verifyLaterTextView.setOnClickListener((v) -> {
                this.finish();
            });
            e.spmMonitorExpose(this.twoWeeksDialog, "a895.b8984.c21501", "exposure", null);
        }

    }

    private String buildOverTwoWeeksMessage(String remainingQty, String statusCode) {
        String text = "";
        // Any code other than XD yields an empty message; showKycAttentionDialog calls this only
        // with XD.
        if (TextUtils.equals(statusCode, "XD")) {
            text = MultilingualHelper.multilingualText.getCopyWritingString("scan_attention_over_2_weeks", ResourceHelper.getString2(R.string.attention_over_2_weeks));
        }

        return text;
    }

    private String getVerifyButtonText(String kycStatus) {
        String text;
        // PENDING or REJECT get "check status"; any other value, including null, gets the verify
        // label.
        if (!TextUtils.equals(kycStatus, "PENDING") && !TextUtils.equals(kycStatus, "REJECT")) {
            text = MultilingualHelper.multilingualText.getCopyWritingString("scan_verify_now", ResourceHelper.getString2(R.string.verify_identity));
        } else {
            text = MultilingualHelper.multilingualText.getCopyWritingString("scan_check_status", ResourceHelper.getString2(R.string.check_status));
        }

        return text;
    }

    private void openVerifyIdentityPage() {
        String bizCode = "transfer";
        // Builds the verification URL from the base constant plus "?from=transfer".
        String url = com.iap.ac.android.gradient.g1.b.s + "?from=" + bizCode;
        WebViewMicroApp.Companion.splicingContainerParameters(this, url, "");
    }

    @Override
    public void showRayaLimitApi(String message) {
        // An empty or null message shows nothing and leaves the scanner running; OK dismisses the
        // dialog and closes the screen.
        if (!TextUtils.isEmpty(message)) {
            View dailyLimitView = LayoutInflater.from(this).inflate(R.layout.dialog_raya_limit_p2p, (ViewGroup)null);
            TextView limitTextView = (FontTextView) dailyLimitView.findViewById(R.id.raya_limit_by_text);
            Button okBtn = (Button) dailyLimitView.findViewById(R.id.raya_limit_by_ok);
            TNGDialog dialog = DialogHelper.show(this, dailyLimitView, R.drawable.toast_bg, false, (String)null, 0);
            limitTextView.setText(message);
            okBtn.setOnClickListener((v) -> {
                dialog.dismiss();
                this.finish();
            });
        }
    }

    private void decodeQrCode(String qrCode) {
        // Shows loading here; both callbacks hide it before they route.
        this.showLoading();
        QrDecodeService.decode(App.getInstance(), qrCode, new QrDecodeService.QrDecodeCallback() {
            @Override
            public void decodeSuccess(QrDecodeService.QrDecodeResult decodeResult) {
                LogUtil.logger.d("decodeSuccess" + JsonUtils.toJson(decodeResult));
                String bizType = decodeResult.response.getBizType();
                String outBizNo = decodeResult.response.outBizNo;
                String traceId = decodeResult.response.traceId;
                // A Java switch on a null String throws NullPointerException, so a missing bizType
                // becomes "" and falls to the default invalid-QR dialog.
                if (bizType == null) {
                    bizType = "";
                }

                com.iap.ac.android.gradient.t3.a_2.c.behaviour(qrCode, outBizNo, traceId);
                MipcaActivityCapture.this.hideLoading();
                String extendInfo;
                switch(bizType) {
                case "AC":
                    // AC codes are handled only when this switch check returns true; otherwise
                    // they get the invalid-QR dialog, with extendInfo JSON as the tracking source.
                    if (c.getACScanSwitch()) {
                        MipcaActivityCapture.this.handleAcDecode(qrCode, decodeResult.response);
                    } else {
                        extendInfo = "";
                        if (decodeResult.response != null) {
                            extendInfo = JsonUtils.toJson(decodeResult.response.extendInfo);
                        }

                        MipcaActivityCapture.this.showInvalidQrDialog(extendInfo);
                    }
                    break;
                // "02" goes to the merchant transfer screen with the raw qrCode, while "04" is a
                // person-to-person transfer that needs identity checks first.
                case "02":
                    MipcaActivityCapture.this.startMerchantQrTransfer(decodeResult.response);
                    break;
                case "ORDER_QR":
                case "MY_AQC_ORDERCODE":
                    MipcaActivityCapture.this.dispatchUri(decodeResult.response);
                    break;
                case "04":
                    MipcaActivityCapture.this.handleTransferQr(decodeResult.response);
                    break;
                case "MINI_PROGRAM":
                    MipcaActivityCapture.this.openMiniProgram(decodeResult.response);
                    break;
                // Both DuitNow-style codes open the same merchant screen and differ only in the
                // scantype extra.
                case "DNW_QR_TNGD":
                    MipcaActivityCapture.this.startMerchantTransfer(decodeResult.response, "tng");
                    break;
                case "DNW_QR":
                    MipcaActivityCapture.this.startMerchantTransfer(decodeResult.response, "duitnow");
                    break;
                default:
                    extendInfo = "";
                    if (decodeResult.response != null) {
                        extendInfo = JsonUtils.toJson(decodeResult.response.extendInfo);
                    }

                    MipcaActivityCapture.this.showInvalidQrDialog(extendInfo);
                }

            }

            @Override
            public void decodeFailed(QrDecodeService.QrDecodeResult result) {
                MipcaActivityCapture.this.hideLoading();
                String title = result.errorTitle;
                String msg = result.errorMessage;
                // A title and a message give the full error dialog. A title alone gives only a
                // toast, with no restart. With neither, the generic invalid-QR dialog is shown.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
                    MipcaActivityCapture.this.showErrorDialog(title, msg, (String)null);
                } else if (!TextUtils.isEmpty(title)) {
                    MipcaActivityCapture.this.showToast(title);
                } else {
                    MipcaActivityCapture.this.showInvalidQrDialog((String)null);
                }

            }
        });
    }

    private void startMerchantQrTransfer(QrDecodeResponse response) {
        String merchantId = JsonUtils2.getString(response.extendInfo, "merchantId");
        String merchantName = JsonUtils2.getString(response.extendInfo, "merchantName");
        String outletName = JsonUtils2.getString(response.extendInfo, "outletName");
        String qrCode = JsonUtils2.getString(response.extendInfo, "qrCode");
        // Outlet name wins when non-empty; for example, outletName "" with merchantName "Kedai A"
        // gives "Kedai A".
        String remark = !TextUtils.isEmpty(outletName) ? outletName : merchantName;
        Intent intent = new Intent(this, ScanMerchantTransferActivity.class);
        intent.putExtra("mid", merchantId);
        intent.putExtra("remarks", remark);
        intent.putExtra("scantype", "02");
        intent.putExtra("resultqrcode", qrCode);
        // The scanner finishes so that Back from the merchant screen does not return to a stale
        // preview.
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Differs from startMerchantQrTransfer by taking scantype from the caller and forwarding
     * bizType and the whole extendInfo as JSON instead of the qrCode.
     */
    private void startMerchantTransfer(QrDecodeResponse response, String scanType) {
        String merchantId = JsonUtils2.getString(response.extendInfo, "merchantId");
        String merchantName = JsonUtils2.getString(response.extendInfo, "merchantName");
        String outletName = JsonUtils2.getString(response.extendInfo, "outletName");
        String remark = !TextUtils.isEmpty(outletName) ? outletName : merchantName;
        Intent intent = new Intent(this, ScanMerchantTransferActivity.class);
        intent.putExtra("mid", merchantId);
        intent.putExtra("remarks", remark);
        intent.putExtra("scantype", scanType);
        intent.putExtra("biz_type", response.bizType);
        intent.putExtra("extend_info", JsonUtils.toJson(response.extendInfo));
        this.startActivity(intent);
        this.finish();
    }

    private void openMiniProgram(QrDecodeResponse response) {
        com.iap.ac.android.gradient.d1.a_2.c.openUrl(this, response.uri);
        // The scanner stays open and restarts its preview, so returning from the opened URL allows
        // another scan.
        this.restartPreview();
    }

    private void dispatchUri(QrDecodeResponse response) {
        boolean isHandle = URIDispatcher.getInstance().dispatchURI(this, response.uri);
        // When the dispatcher handles the URI the preview is left as it is; otherwise scanning
        // restarts.
        if (!isHandle) {
            this.restartPreview();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.button_function) {
            if (id == R.id.image_torchlight) {
                // Passes the current flag, then inverts it: the first tap sends true, the second
                // sends false, and so on.
                CameraManager.get().setTorch(this.torchOn);
                this.torchOn = !this.torchOn;
            }
        } else if (ClickGuard.guard.isFastClick()) {
            ImagePickerHelper.willToInitiatePermissionChecksAndOpenSketchBook(this, 100);
            com.iap.ac.android.gradient.t3.a_2.c.galleryBtnClick(this);
        }

    }

    private void handleScanResult(String decodeResultText) {
        LogUtil.logger.i("\u626b\u63cf\u7ed3\u679c" + decodeResultText);
        // Empty text gives a toast and a fresh preview, since the decode handler has stopped after
        // delivering a result.
        if (TextUtils.isEmpty(decodeResultText)) {
            Toast.makeText(this, MultilingualHelper.multilingualText.getCopyWritingString("scan_result_failed", ResourceHelper.getString2(R.string.scan_failed)), Toast.LENGTH_SHORT).show();
            this.restartPreview();
        } else {
            this.scanResult = decodeResultText;
            // Tag routing needs both an RFID source and text that isRfidTagNumber accepts; every
            // other case goes to server decoding, even from an RFID source.
            if (!"RFID".equalsIgnoreCase(this.sourceFrom) || !CodeUtils.rfidUtils.isRfidTagNumber(decodeResultText)) {
                this.decodeQrCode(decodeResultText);
            } else {
                RfidLinkNavigator.enterRfidTagLink(this, decodeResultText, null);
                this.finish();
            }
        }
    }

    /**
     * Order matters: closeCamera nulls captureHandler, so openCameraDriver creates a new handler
     * instead of keeping the stopped one.
     */
    private void restartPreview() {
        this.closeCamera();
        this.initCamera();
    }

    private void closeCamera() {
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }

        CameraManager.get().closeDriver();
    }

    private void initCamera() {
        SurfaceView surfaceView = (SurfaceView)this.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a live surface the driver opens now; otherwise surfaceCreated opens it when the
        // surface appears. Type 3 is SURFACE_TYPE_PUSH_BUFFERS, needed by camera previews on older
        // Android versions.
        if (this.hasSurface) {
            this.openCameraDriver(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(3);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioService = (AudioManager)this.getSystemService("audio");
        // Ringer mode 2 is RINGER_MODE_NORMAL; silent or vibrate mode disables the beep but not
        // the vibration.
        if (audioService.getRingerMode() != 2) {
            this.playBeep = false;
        }

        this.initBeepSound();
        this.vibrate = true;
        if (this.twoWeeksDialog != null && TextUtils.equals((String)this.twoWeeksDialog.getTag(), "XT")) {
            this.twoWeeksDialog.dismiss();
        }

        // Re-checks eKYC status on each resume while a dialog exists, so finishing verification
        // elsewhere updates the dialog or continues the transfer.
        if (this.twoWeeksDialog != null && this.ekycPresenter != null) {
            this.ekycPresenter.getTransferEkycInfo();
        }

    }

    private void openCameraDriver(SurfaceHolder surfaceHolder) {
        // If opening the camera fails, a message is shown. No decode handler is created, so the
        // screen shows no preview and never decodes.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ex) {
            this.showToast(MultilingualHelper.multilingualText.getCopyWritingString("scan_result_failed", ResourceHelper.getString2(R.string.scan_failed)));
            return;
        } catch (RuntimeException ex) {
            this.showToast(MultilingualHelper.multilingualText.getCopyWritingString("scan_result_failed", ResourceHelper.getString2(R.string.scan_failed)));
            return;
        }

        // Keeps an existing handler; only a null one, after closeCamera or at first start, is
        // replaced.
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    private void initBeepSound() {
        // Builds the player once. Stream 3 is STREAM_MUSIC, so the volume keys control the beep.
        if (this.playBeep && this.mediaPlayer == null) {
            this.setVolumeControlStream(3);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setOnCompletionListener((mp) -> {
                // Rewinds after each play so the next start() replays the clip from the beginning.
                mp.seekTo(0);
            });
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException ex) {
                // On failure the player is dropped, and playBeepAndVibrate then skips the sound.
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }

    }

    private void playBeepAndVibrate() {
        // Beep requires both the ringer check and a prepared player; vibration depends only on the
        // vibrate flag, which initCamera sets to true.
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator)this.getSystemService("vibrator");
            vibrator.vibrate(200L);
        }

    }

    public void showACLimitDialog() {
        // Dismissing the limit dialog in any way restarts scanning.
        this.showLimitDialog().setOnDismissListener((dialog) -> {
            this.restartPreview();
        });
    }

    private void showInvalidQrDialog(String source) {
        // Also called from decode callbacks while loading is visible, so the spinner is hidden
        // first.
        this.hideLoading();
        String title = MultilingualHelper.multilingualText.getCopyWritingString("scan_error_dialog_title", R.string.invalid_qr_code);
        String msg = MultilingualHelper.multilingualText.getCopyWritingString("scan_error_dialog_message", R.string.scan_qr_error_message);
        this.showErrorDialog(title, msg, source);
    }

    private void showErrorDialog(String title, String msg, final String source) {
        final TNGDialog dialog = (new TNGDialog.Builder(this)).customView(R.layout.dialog_scan_qr_error, false).backgroundDrawable(R.drawable.toast_bg).build();
        Button okButton = (Button)dialog.findViewById(R.id.bt_scan_qr_git_it);
        TextView errorTitleText = (TextView)dialog.findViewById(R.id.scan_error_dialog_title);
        TextView errorMessageText = (TextView)dialog.findViewById(R.id.scan_error_dialog_message);
        errorTitleText.setText(title);
        errorMessageText.setText(msg);
        MultilingualHelper.multilingualText.setStrInMultilingual("scan_error_dialog_btn_gotit", ResourceHelper.getString2(R.string.got_it), okButton);
        // OK only dismisses the dialog and records RFID tracking; the dismiss listener below does
        // the restart.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if ("RFID".equalsIgnoreCase(MipcaActivityCapture.this.sourceFrom)) {
                    MipcaActivityCapture.this.rfidEventTrack.onErrorPopErrorOkClick(this);
                }
            }
        });
        // Runs on every dismissal, including the OK button, so each error dialog ends with a fresh
        // preview.
        dialog.setOnDismissListener((dialogInterface) -> {
            this.restartPreview();
        });
        dialog.show();
        if ("RFID".equalsIgnoreCase(this.sourceFrom)) {
            this.rfidEventTrack.onErrorPopExpose(this);
        }

        // source carries extendInfo JSON, or null, for exposure tracking.
        com.iap.ac.android.gradient.t3.a_2.c.a_3.exposure(this, source);
    }

    private void showDefaultBackgroundDialog(String message, String learnMoreURL) {
        boolean isFinish = this.isFinishing();
        // Avoids showing a dialog on an activity that is already closing.
        if (isFinish) {
            return;
        }
        String title = MultilingualHelper.multilingualText.getCopyWritingString("function_not_available", ResourceHelper.getString2(R.string.function_not_available));
        String okString = MultilingualHelper.multilingualText.getCopyWritingString("scan_santa_ok", ResourceHelper.getString2(R.string.ok));
        String leanMoreString = MultilingualHelper.multilingualText.getCopyWritingString("scan.santa.alert.button.learn_more", ResourceHelper.getString2(R.string.Learn_More));
        // OK closes the scanner; Learn More opens the URL and leaves the dialog and screen in
        // place.
        this.showDialog(title, message, okString, leanMoreString, (dialog, action) -> {
            this.finish();
            com.iap.ac.android.gradient.t3.a_2.c.b.gotItClick(this);
        }, (dialog, action) -> {
            WebViewMicroApp.Companion.splicingContainerParameters(this, learnMoreURL);
            com.iap.ac.android.gradient.t3.a_2.c.b.learnMoreClick(this);
        }, false);
        com.iap.ac.android.gradient.t3.a_2.c.b.exposure(this);
    }

    private void handleTransferQr(QrDecodeResponse response) {
        this.toLoginId = JsonUtils2.getString(response.extendInfo, "to_login_id");
        // Scanning one's own code shows a toast only; the preview is not restarted here.
        if (this.loginId.equals(this.toLoginId)) {
            this.showToast(MultilingualHelper.multilingualText.getCopyWritingString("transfer_to_self", ResourceHelper.getString2(R.string.scan_ownqr_text)));
        } else {
            String nationality = StorageHelper.getString(this, "nationality");
            // The SGP block applies only when closeSGUserStatus is true and the stored nationality
            // is exactly "SGP".
            boolean isSGPUser = c.closeSGUserStatus() && "SGP".equals(nationality);
            if (isSGPUser) {
                this.showInvalidQrDialog(JsonUtils.toJson(response.extendInfo));
            } else {
                JSONObject santaConfig = c.isSantaEnabled();
                if (santaConfig != null) {
                    int saveRemainingSantaAmount = StorageHelper.getInt(this, "remainingSantaAmount", 0);
                    String remainingTransferAmountStr = StorageHelper.getString(this, "remainingTransferAmount");
                    int remainingTransferAmount = TngMoneyUtils.INSTANCE.toInt(remainingTransferAmountStr);
                    // Blocks only when the stored transfer balance converts to 0 and a positive
                    // amount is stored under remainingSantaAmount. For example, a stored 1500
                    // (fen) is converted by fenToYuan to 15 yuan for the message.
                    if (remainingTransferAmount == 0 && saveRemainingSantaAmount > 0) {
                        String santaRemainingAmountStr = String.valueOf(saveRemainingSantaAmount);
                        santaRemainingAmountStr = TngMoneyUtils.INSTANCE.fenToYuan(santaRemainingAmountStr);
                        String formatTip = MultilingualHelper.multilingualText.getCopyWritingString("scan_santa_error", ResourceHelper.getString2(R.string.scan_santa_error));
                        MultilingualTextBuilder mtb = new MultilingualTextBuilder(santaRemainingAmountStr);
                        String message = mtb.build(formatTip);
                        String url = santaConfig.getString("promoURL");
                        if (TextUtils.isEmpty(url)) {
                            // An empty promoURL falls back to the default URL constant.
                            url = com.iap.ac.android.gradient.g1.b.D;
                        }

                        this.showDefaultBackgroundDialog(message, url);
                        return;
                    }
                }

                // The loading indicator stays up until a name-enquiry callback or a later eKYC
                // step replaces the screen.
                this.showLoading();
                this.namePresenter.toNamequirypost(this, ApiUrls.NAME_ENQUIRY_URL, ApiJsonBuilder.toNameEnquiryJson(this.sessionId, this.loginId), false);
            }
        }

    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onNameEnquirySuccess(String response) throws JSONException {
    }

    @Override
    public void onNameEnquiryError(String message, String errorcode) throws JSONException {
        // The server message is shown and scanning restarts.
        this.showToast(message);
        this.restartPreview();
    }

    private void scanImageFromGallery(@Nullable Intent data) {
        // A null intent or an unresolvable image returns silently, with no progress dialog and no
        // message.
        if (data != null) {
            final Uri imageUri = ImageUriUtils.getImageUriPath(data, this);
            if (imageUri == null) {
                return;
            }

            this.progressDialog = DialogHelper.showProgress(this, "Choose...", true);
            this.progressDialog.show();
            // Decoding runs on a pool thread so the UI stays responsive; results reach the UI only
            // through resultHandler.
            ThreadPoolUtils.getNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    com.google.zxing.Result result = MipcaActivityCapture.this.scanningImage(imageUri);
                    if (result != null) {
                        Message m = MipcaActivityCapture.this.resultHandler.obtainMessage();
                        m.what = 300;
                        m.obj = result.getText();
                        MipcaActivityCapture.this.resultHandler.sendMessage(m);
                    } else {
                        Message m = MipcaActivityCapture.this.resultHandler.obtainMessage();
                        m.what = 303;
                        m.obj = MultilingualHelper.multilingualText.getCopyWritingString("scan_result_failed", ResourceHelper.getString2(R.string.scan_failed));
                        MipcaActivityCapture.this.resultHandler.sendMessage(m);
                    }

                }
            });
        }

    }

    /**
     * Blocks until decoding finishes, so it is called from the worker thread in
     * scanImageFromGallery. A null uri returns null, which the caller reports as a failed scan.
     */
    public com.google.zxing.Result scanningImage(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        } else {
            com.google.zxing.Result result = QrCodeDecoder.syncDecodeQRCode(uri);
            return result;
        }
    }

    private void handleAcDecode(String qrCode, QrDecodeResponse response) {
        // The acDecodeConfig string from extendInfo is passed to AcDecodeHandler along with the
        // raw code.
        String jsonInfo = JsonUtils2.getString(response.extendInfo, "acDecodeConfig");
        AcDecodeHandler handler = new AcDecodeHandler();
        handler.handleAcResponse(this, true, qrCode, jsonInfo, new AcDecodeHandler.DecodeCallBack() {
            @Override
            public void decodeSuccess(Result result) {
                // On success the scanner closes; the AC flow continues elsewhere.
                MipcaActivityCapture.this.hideLoading();
                MipcaActivityCapture.this.finish();
            }

            @Override
            public void decodeFailed(Result result) {
                Message msg = MipcaActivityCapture.this.resultHandler.obtainMessage();
                msg.what = 306;
                msg.obj = result;
                // Result code "1002" switches the message to the limit dialog; every other failure
                // goes to the 306 handling.
                if (TextUtils.equals(result.resultCode, "1002")) {
                    msg.what = 309;
                }

                // Sending through resultHandler moves UI work to its looper and drops it if the
                // screen is closing.
                MipcaActivityCapture.this.resultHandler.sendMessage(msg);
            }
        });
    }

    private void startTransferMoney(String toLoginId) {
        Intent intent = new Intent(this, ScanTransferMoneyActivity.class);
        // The recipient id goes in "bodys" and the raw scanned text in "resultqrcode"; the scanner
        // then finishes.
        intent.putExtra("bodys", toLoginId);
        intent.putExtra("resultqrcode", this.scanResult);
        this.startActivity(intent);
        this.finish();
    }
}
