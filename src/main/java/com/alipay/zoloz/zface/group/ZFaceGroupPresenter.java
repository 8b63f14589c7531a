/*
 * Drives the group capture flow: it sends camera frames either to a pluggable action presenter or
 * to the base video pipeline, and builds the final video blob when the face algorithm finishes. On
 * finish it starts the PhotinusEmulator and randomizes camera parameters. It copies extra info and
 * face frames into the emulator and, asynchronously, gathers a screen capture and a delayed camera
 * frame, each releasing one count of a two-count latch. An IO-thread task waits on that latch.
 * handleVideoReady packs the emulator's video and metadata with the panorama face info into a
 * blob, completes the session and restores the camera parameters.
 */
package com.alipay.zoloz.zface.group;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.sensor.SensorCollectors;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.impl.AndroidImpl;
import com.alipay.zoloz.hardware.camera.utils.ImageUtils;
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.FaceBlobElement;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.toyger.face.ToygerFaceInfo;
import com.alipay.zoloz.toyger.photinus.Frame;
import com.alipay.zoloz.toyger.photinus.PhotinusCallbackListener;
import com.alipay.zoloz.video.PhotinusEmulator;
import com.alipay.zoloz.zface.presenter.ZFaceBaseVideoPresenter;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;
import com.alipay.zoloz.zface.util.FalconUtil;
import com.alipay.zoloz.zface.utils.Tools;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ZFaceGroupPresenter extends ZFaceBaseVideoPresenter implements ZGroupPresenterDelegate {
    private static final String TAG = ZFaceGroupPresenter.class.getSimpleName();
    /**
     * When null, frames take the base pipeline; set by the activity per action.
     */
    private ZFaceActionPresenter mCurrentPresenter;
    /**
     * Last face info whose attribute type is "Pano"; it is the only face info passed to the blob
     * generator.
     */
    private ToygerFaceInfo mPannoFaceInfo;
    /**
     * Guards reading the emulator's video and metadata bytes while building the blob elements.
     */
    private Object PHOTINUS_EMULATOR_LOCK = new Object();

    /**
     * 用来标记屏幕帧和相机帧是否收集完成
     */
    private CountDownLatch countDownLatch = new CountDownLatch(2);

    public ZFaceGroupPresenter(ZFaceCallback view, String appTag, AbsSurfaceView surfaceView) {
        super(view, appTag, surfaceView);
        // The collector starts listening here and is destroyed when extra info is collected at
        // finish; retry starts a new one.
        initSensorCollector();
    }

    public void handleEvent(int event, Map<String, Object> params) {
        if (mCurrentPresenter != null) {
            mCurrentPresenter.handleEvent(event, params);
        }
    }

    @Override
    public void discardVideo() {
        if (mPhotinusEmulator != null) {
            try {
                // If discard throws, the field is not cleared and the same emulator stays in
                // place.
                mPhotinusEmulator.discard();
                mPhotinusEmulator= null;
            } catch (Throwable e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    public void commonProcessImage(CameraData cameraData, TGFrame tgFrame) {
        // Calls the base method directly rather than this class's processImage, which would hand
        // the frame back to the action presenter in an endless loop.
        super.processImage(cameraData, tgFrame);
    }

    @Override
    public PhotinusEmulator getPhotinusEmulator() {
        return mPhotinusEmulator;
    }

    @Override
    public void initEmulator(boolean blClean) {
        // Reuses an existing emulator, ignoring blClean in that case, but always calls begin().
        if (mPhotinusEmulator == null) {
            mPhotinusEmulator = new PhotinusEmulator();
            mPhotinusEmulator.initialize(context, mCameraPreviewWidth, mCameraPreviewHeight, blClean);
            mPhotinusEmulator.addCallbackListener(new PhotinusCallbackListener() {
                @Override
                public void onEncoderMsgReport(String s) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("message", s);
                    record("VideoInfo", params);
                }

                @Override
                public void onLockCameraParameterRequest() {
                }

                @Override
                public void onFilesReady(Uri uri) {
                    // The emulator's files-ready callback is one route into building and
                    // completing the blob.
                    handleVideoReady();
                }
            });
        }
        mPhotinusEmulator.begin();
    }

    @Override
    public void retry(int retryCount) {
        if (mPhotinusEmulator != null) {
            // A previous attempt with no video bytes, or fewer than 1000, makes the new emulator
            // start with blClean set.
            boolean blClean = mPhotinusEmulator.getVideoBytes() == null || mPhotinusEmulator.getVideoBytes().length < 1000;
            mPhotinusEmulator.removeCallbackListeners();
            discardVideo();
            mPhotinusEmulator = null;
            initEmulator(blClean);
        }
        // Each attempt needs a fresh latch, because a latch already at zero would let the
        // IO-thread wait return at once.
        countDownLatch = new CountDownLatch(2);
        initSensorCollector();
        super.retry(retryCount);

    }

    @Override
    public void processImage(CameraData cameraData, TGFrame tgFrame) {
        if (mCurrentPresenter != null) {
            mCurrentPresenter.processImage(cameraData, tgFrame);
        } else {
            super.processImage(cameraData, tgFrame);
        }
    }

    @Override
    public void release() {
        super.release();
        if (mPhotinusEmulator != null) {
            mPhotinusEmulator.removeCallbackListeners();
            mPhotinusEmulator = null;
        }
    }

    @Override
    public boolean innerHandleFinished(List<ToygerFaceInfo> list, Map<String, Object> extInfo) {
        // Order matters: the emulator must exist before extra info and frames are copied into it,
        // and the latch-counting collectors must start before toCompleteVideo waits on them.
        view.onFrameComplete(false);
        initEmulator(false);
        setRandomCameraParams();
        collectExtInfoData(extInfo);
        collectToygerFaceInfos(list);
        collectScreenFrame(extInfo);
        collectCameraFrame(extInfo);
        toCompleteVideo();
        return false;
    }

    private void collectExtInfoData(Map<String, Object> extMap) {
        // Stops sensor listening before the extra info is copied.
        mSensorCollector.destroy();
        for (Map.Entry<String, Object> entry : extMap.entrySet()) {
            // Later entries overwrite earlier keys in the emulator's map.
            mPhotinusEmulator.videoExfMap.put(entry.getKey(), entry.getValue());
        }
    }

    private void collectToygerFaceInfos(List<ToygerFaceInfo> list) {
        for (ToygerFaceInfo toygerInfo : list) {
            if (toygerInfo == null || toygerInfo.attr == null) {
                continue;
            }
            // Panorama entries are kept aside instead of being added as video frames; entries with
            // null frame data are skipped.
            if ("Pano".equals(((ToygerFaceAttr) toygerInfo.attr).type)) {
                mPannoFaceInfo = toygerInfo;
                continue;
            }
            byte[] images = toygerInfo.frame.data;
            if (images != null) {
                mPhotinusEmulator.addFrame(
                        new Frame(images, ((ToygerFaceAttr) toygerInfo.attr).type));
            }
        }
    }

    @SuppressLint("NewApi")
    private void collectScreenFrame(Map<String, Object> extMap) {
        // Every return path below counts the latch down once, either directly or in the copy
        // callback, so the waiter gets exactly one signal for the screen.
        if (!FalconUtil.needCollectScreen(extMap)) {
            countDownLatch.countDown();
            return;
        }
        if (!(mSurfaceView instanceof CameraSurfaceView) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            countDownLatch.countDown();
            return;
        }
        final CameraSurfaceView cameraView = (CameraSurfaceView) mSurfaceView;
        // Width and height are swapped: a 640x480 preview gives a 480x640 bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(mCameraPreviewHeight,
                mCameraPreviewWidth,
                Bitmap.Config.RGB_565);
        try {
            PixelCopy.request(cameraView,
                    bitmap,
                    new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            // 0 is PixelCopy.SUCCESS; on failure no frame is added, but the latch
                            // is still released.
                            if (copyResult == 0) {
                                byte[] nv21 = ImageUtils.getNV21(bitmap.getWidth(),
                                        bitmap.getHeight(),
                                        bitmap);
                                mPhotinusEmulator.addFrame(new Frame(nv21, "screen", false));
                            }
                            countDownLatch.countDown();
                        }
                    },
                    cameraView.getHandler());
        } catch (Exception e) {
            countDownLatch.countDown();
        }
    }

    private void collectCameraFrame(Map<String, Object> extMap) {
        // Delay in milliseconds, never below 500: a configured 300 gives 500 and 800 gives 800.
        int needTime = 500;
        if (getRemoteConfig() != null && getRemoteConfig().getColl() != null) {
            needTime = Math.max(getRemoteConfig().getColl().getFalconCollectTime(), 500);
        }
        if (FalconUtil.needCollectCameraFrame(extMap)) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The preview buffer is read when the delay expires, not when it is scheduled.
                    mPhotinusEmulator.addFrame(new Frame(mPreviewData.rgbData.array(),
                            FalconUtil.getCurrentCameraParam()));
                    countDownLatch.countDown();
                }
            }, needTime);
        } else {
            countDownLatch.countDown();
        }
    }

    private void initSensorCollector() {
        this.mSensorCollector = new SensorCollectors(context);
        mSensorCollector.startListening();
    }

    private void toCompleteVideo() {
        // An emulator already in the COMPLETED state skips the latch wait and finishes straight
        // away.
        if (mPhotinusEmulator.getCurrentState() == PhotinusEmulator.State.COMPLETED) {
            handleVideoReady();
            return;
        }
        Tools.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits at most 2 seconds for the screen and camera frames, then continues
                    // with whatever arrived. The latch is recreated on each retry, so within one
                    // attempt, once it reaches zero, later waits return immediately.
                    countDownLatch.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.getMessage();
                }
                takePictureTogetExfAndtoCompleteVideo();
            }
        });
    }

    /**
     * 生成视频blob并完成流程
     */
    private void handleVideoReady() {
        // Without extra info from the face service, nothing is recorded or completed and the
        // camera parameters are not reset.
        Map<String, Object> videoExtInfo = mToygerFaceService.getExtInfo();
        if (videoExtInfo == null) {
            return;
        }

        recordMotionEnd();

        // 视频封装为第0，第1个blobElem
        BlobElem[] extraBlobElem = new BlobElem[3];
        BlobElem[] videoBlobElem = new GenerateFalconVideoAndExifBlob().invoke();
        extraBlobElem[0] = videoBlobElem[0];
        extraBlobElem[1] = videoBlobElem[1];

        List list = new ArrayList();
        videoExtInfo.put("invtp_type", "normal");
        // mPannoFaceInfo may still be null if no "Pano" entry arrived, and is then passed as a
        // one-element list holding null.
        list.add(mToygerFaceService.getBlobManager().generateBlob(Arrays.asList(mPannoFaceInfo), videoExtInfo, extraBlobElem));
        byte[] key = mToygerFaceService.getBlobManager().getKey();
        Objects.toString(mPannoFaceInfo);
        videoExtInfo.toString();
        int length = key.length;
        super.onComplete(list, key, mToygerFaceService.getBlobManager().isUTF8());
        // Undoes the random parameters set in innerHandleFinished.
        resetCameraParams();
    }


    /**
     * 记录拍摄的数据详情
     */
    private void recordMotionEnd() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("videoStatus", "ready");
        params.put("videoFrame", String.valueOf(mPhotinusEmulator.getFrameNums()));
        if (mPhotinusEmulator.videoExfMap != null) {
            if (mPhotinusEmulator.videoExfMap.get("extra-exif") != null) {
                params.put("extra-exif", JSON.toJSONString(mPhotinusEmulator.videoExfMap.get("extra-exif")));
            }
            if (mPhotinusEmulator.videoExfMap.get("sequence") != null) {
                params.put("sequence", JSON.toJSONString(mPhotinusEmulator.videoExfMap.get("sequence")));
            }
        }
        if (mPhotinusEmulator.getVideoBytes() != null) {
            // Size in kilobytes by integer division: 2,500,000 bytes gives 2441.
            params.put("videoSize", String.valueOf(mPhotinusEmulator.getVideoBytes().length / 1024));
        }
        record("motionEnd", params);
        String paramsJson = JSON.toJSONString(params);
    }

    private class GenerateFalconVideoAndExifBlob {
        public FaceBlobElement[] invoke() {
            synchronized (PHOTINUS_EMULATOR_LOCK) {
                FaceBlobElement faceBlobElement = new FaceBlobElement();
                faceBlobElement.type = "face";
                faceBlobElement.content = mPhotinusEmulator.getVideoBytes();
                faceBlobElement.subType = "mp4Video";

                FaceBlobElement exifBlobElement = new FaceBlobElement();
                exifBlobElement.type = "face";
                exifBlobElement.content = mPhotinusEmulator.getMetaBytes();
                exifBlobElement.subType = "extInfo";

                return new FaceBlobElement[]{faceBlobElement, exifBlobElement};
            }
        }
    }

    private void setRandomCameraParams() {
        // The cast assumes the camera interface is an AndroidImpl; a null camera makes this a
        // no-op.
        Camera camera = ((AndroidImpl) mCameraInterface).getCamera();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters = FalconUtil.setRandomCameraParams(parameters);
            camera.setParameters(parameters);
        }
    }

    private void resetCameraParams() {
        Camera camera = ((AndroidImpl) mCameraInterface).getCamera();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters = FalconUtil.resetOriginCameraParams(parameters);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void record(String event, HashMap<String, String> params) {
        super.record(event, params);
    }

    /**
     * Passing null sends later frames and events back to the default path.
     */
    public void setCurrentActionPresenter(ZFaceActionPresenter presenter) {
        mCurrentPresenter = presenter;
    }
}
