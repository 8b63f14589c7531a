/*
 * Hosts a camera face scan whose on-screen stages are timed by GarfieldAnimationUtils. onInitView
 * reads the scan length, phone-lift delay and quit-button delay from the presenter's remote config
 * and builds the animation. It wraps a TimeOutListener in a ProxyGarfieldAnimationListener that
 * updates the scene text and back button and, on timeout, stops processing and shows an alert.
 * Lifecycle and presenter callbacks reset, cancel or advance the animation. A successful upload
 * plays a final animation, then sends a BioResponse and finishes.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.zoloz.hardware.camera.preview.CameraTextureRender;
import com.alipay.zoloz.hardware.camera.widget.gl.CameraGLSurfaceView;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.R2;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.ui.util.AlertUtil;
import com.alipay.zoloz.zface.ui.utils.AnimationCallback;
import com.alipay.zoloz.zface.ui.utils.GarfieldAlertUtils;
import com.alipay.zoloz.zface.ui.utils.GarfieldAnimationUtils;
import com.alipay.zoloz.zface.ui.utils.ProxyGarfieldAnimationListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity为Garfield项目UI界面
 */
public class GarfieldActivity extends BaseFaceActivity implements AlertUtil.AlertClickEvents
{
    private final String TAG = "Garfield";
    private View mRootView;
    private View mMaskView;
    private TextView mGarfieldScene;
    private String mSceneText;
    private View mBackBtn;
    private CameraGLSurfaceView mCameraSurfaceView;

    private GarfieldAnimationUtils mGarfieldAnimationUtils;
    private ProxyGarfieldAnimationListener mProxyGarfieldAnimationListener;
    
    private GarfieldAlertUtils mAlertUtil;
    
    /**
     * Records that the quit delay has passed, so onStart shows the back button again after a
     * reset.
     */
    private boolean isNeedShowBtn = false;
    @Override
    protected AlertUtil createAlertUtils(int type) {
        mAlertUtil = new GarfieldAlertUtils(this, this, type);
        return mAlertUtil;
    }
    
    @Override
    public String getCurrentActionName() {
        return null;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_garfield;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so it is in place before the base class builds
        // its views.
        setTheme(R.style.FaceTranslucentNoAnimationTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        // The proxy is destroyed and the animation's listener cleared before the animation itself
        // is destroyed, so the activity's callbacks are disconnected first.
        if(mProxyGarfieldAnimationListener != null) {
            mProxyGarfieldAnimationListener.destroy();
        }
        if (mGarfieldAnimationUtils != null) {
            mGarfieldAnimationUtils.setTimeOutListener(null);
            mGarfieldAnimationUtils.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(int i, Map<String, Object> stringObjectMap)
    {

    }

    @Override
    public void onFrameComplete(boolean verifyPassed)
    {
        super.onFrameComplete(verifyPassed);
        // After the base class handles the frame, the animation moves to its face-detected stage.
        mGarfieldAnimationUtils.updateDetectFace();
    }

    @Override
    public void onFrameQualify(Bitmap bitmap, ToygerFaceAttr toygerFaceAttr)
    {

    }

    @Override
    public void onFrameStateUpdate(FrameStateData frameStateData)
    {

    }

    @Override
    protected void onHasPermissionResume() {
        super.onHasPermissionResume();
        // Each resume with camera permission restarts the animation timeline.
        mGarfieldAnimationUtils.reset();
    }

    @Override
    protected void onInitView()
    {
        super.onInitView();
        mRootView = findViewById(R.id.garfield_layout_all_view);
        mCameraSurfaceView = findViewById(R.id.zface_surface_view);
        mCameraSurfaceView.setCornerSize(getResources().getDimensionPixelSize(R.dimen.zface_garfield_dialog_corner));
        mMaskView = findViewById(R.id.garfield_root_view);
        mGarfieldScene = (TextView) findViewById(R.id.garfield_scene_text);

        // An empty scene text makes onStart fall back to the default scan-face prompt.
        mSceneText = this.mZFacePresenter.getRemoteConfig().getFaceTips().sceneText;

        mBackBtn = findViewById(R.id.garfield_back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.garfield_mask_view).setBackground(R2.drawable.garfield_face_bg());
        mBackBtn.setBackground(R2.drawable.garfield_x_bg());

        // 20 seconds is used when there is no presenter, config or coll.
        int scanSeconds = 20;
        if (mZFacePresenter != null) {
            FaceRemoteConfig config = mZFacePresenter.getRemoteConfig();
            if(config != null && config.getColl() != null){
                scanSeconds = config.getColl().getTime();
            }
        }

        // Without a coll these two values fall back to 0, the value of an unset int field.
        int dropDelay = mZFacePresenter.getRemoteConfig().getColl() != null ?
                mZFacePresenter.getRemoteConfig().getColl().getLift_phone_start_time() : 0;
        int quitDelay = mZFacePresenter.getRemoteConfig().getColl() != null ?
                mZFacePresenter.getRemoteConfig().getColl().getQuit_button_start_time() : 0;

        mGarfieldAnimationUtils = new GarfieldAnimationUtils(this, mRootView, 
                dropDelay, quitDelay, scanSeconds);
        // The proxy sits between the animation and these callbacks; onShowQuit sets isNeedShowBtn,
        // which onStart reads to restore the back button.
        mProxyGarfieldAnimationListener = new ProxyGarfieldAnimationListener(this, 
                new GarfieldAnimationUtils.TimeOutListener() {
            @Override
            public void onProcessing() {
                mBackBtn.setVisibility(View.INVISIBLE);
                mGarfieldScene.setText(R2.string.zface_processing());
            }
            @Override
            public void onTimeOut() {
                // Stops the presenter before showing the timeout alert.
                mZFacePresenter.stopProcess();
                mAlertUtil.alertTimeOut();
            }
            @Override
            public void onSuccess() {
                mBackBtn.setVisibility(View.INVISIBLE);
                mGarfieldScene.setText("");
            }
            @Override
            public void onNoFace() {
                if(mGarfieldScene != null) {
                    mGarfieldScene.setText(R2.string.zface_garfield_show_face());
                }
            }
            @Override
            public void onShowQuit() {
                if(mBackBtn != null) {
                    mBackBtn.setVisibility(View.VISIBLE);
                    isNeedShowBtn = true; 
                }
            }
            @Override
            public void onStart() {
                if(mGarfieldScene != null) {
                    if(!TextUtils.isEmpty(mSceneText)) {
                        mGarfieldScene.setText(mSceneText);
                    } else {
                        mGarfieldScene.setText(R2.string.zface_garfield_scan_face());
                    }
                }
                if (isNeedShowBtn && mBackBtn != null) {
                    mBackBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        mGarfieldAnimationUtils.setTimeOutListener(mProxyGarfieldAnimationListener);
        // mAlertUtil must already have been created through createAlertUtils, or this call throws
        // NullPointerException.
        mAlertUtil.setUtils(mGarfieldAnimationUtils);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // During an upload the animation keeps running through a pause, so onUploadSuccess can
        // still play its upload-success stage.
        if(!mIsUploading) {
            mGarfieldAnimationUtils.cancel();
        }
    }

    @Override
    public void retry(int failState)
    {
        // The root view comes back before the presenter retries; the animation is reset only when
        // a presenter exists.
        visibleView(View.VISIBLE);
        if(mZFacePresenter != null) {
            mGarfieldAnimationUtils.reset();
            mZFacePresenter.retry(failState);
        }

    }

    @Override
    public void retryUpload()
    {
        super.retryUpload();
        visibleView(View.VISIBLE);
        // After the base class restarts the upload, the view is shown again and the animation
        // returns to its face-detected stage.
        mGarfieldAnimationUtils.updateDetectFace();
    }

    void visibleView(int visibility)
    {
        // Writes a static shared by every CameraTextureRender, on each call whatever the
        // visibility.
        CameraTextureRender.ANIMRATION = 0.0001f;
        if(mRootView != null) {
            mRootView.setVisibility(visibility);
        }
    }

    @Override
    public void showFrame() {
        // Stops the animation before hiding the scan UI for the frame display.
        mGarfieldAnimationUtils.cancel();
        visibleView(View.INVISIBLE);
    }
    
    @Override
    public void handleFinish(boolean setSuccess) {
        
    }

    @Override
    public void onPreviewFrame(PreviewData previewData)
    {

    }

    @Override
    public void onSurfaceviewInit(double previewWidth, double previewHeight)
    {

    }

    @Override
    public void onUploadSuccess(final UploadData uploadData)
    {
        // runOnUiThread runs the animation and the finish on the UI thread, directly if already
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGarfieldAnimationUtils.updateUploadSuccess(new AnimationCallback(){
                    @Override
                    public void onCallback() {
                        // The response is built only after the success animation ends. It is
                        // marked successful and carries the app's token, plus subCode and subMsg
                        // from the upload result, with subMsg also used as the message. It also
                        // holds result code 500, the app tag and the raw upload response under
                        // "upload_response". The response is sent before the activity finishes.
                        final BioResponse bioResponse = new BioResponse();
                        bioResponse.setSuccess(true);
                        bioResponse.setToken(mZFacePresenter.getBioAppDescription().getBistoken());
                        BioUploadResult uploadResult = uploadData.getBioUploadResult();
                        bioResponse.subCode = uploadResult.subCode;
                        bioResponse.subMsg = uploadResult.subMsg;
                        bioResponse.setResultMessage(bioResponse.subMsg);
                        bioResponse.setResult(500);
                        bioResponse.setTag(mAppTag);
                        Map<String, String> data = new HashMap<>();
                        data.put("upload_response", uploadData.getOriginalData());
                        bioResponse.setExt(data);
                        mZFacePresenter.sendResponse(bioResponse);
                        GarfieldActivity.this.finish();
                    }
                });
            }
        });
    }

}
