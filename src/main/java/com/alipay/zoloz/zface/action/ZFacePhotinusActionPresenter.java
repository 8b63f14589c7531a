/*
 * Handles the colored-light action step of a face capture: it reacts to three event codes and,
 * while a color is pending, feeds camera frames into the parent's video emulator. A start event
 * logs the color, has the parent begin its emulator, queues the color and tints the page.
 * processImage then copies the next camera frame, tags it with a running index and removes one
 * queued color. A no-face event and the action end both reset the counters and the queue; the end
 * also logs how many frames were added and clears the page color.
 */
package com.alipay.zoloz.zface.action;

import android.text.TextUtils;

import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.photinus.Frame;
import com.alipay.zoloz.zface.group.ZFaceActionPresenter;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;
import com.alipay.zoloz.zface.group.ZGroupPresenterDelegate;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ZFacePhotinusActionPresenter implements ZFaceActionPresenter {
    private static final String TAG = ZFaceGroupPresenter.class.getSimpleName();
    Frame mCurrentFrame;
    /**
     * Counts every processImage call since the last reset and drives the one-in-three pass to the
     * common pipeline.
     */
    long mPhotinusTickCount = 0;
    /**
     * Number of frames actually handed to the emulator; it gives the subtype suffixes and is
     * reported as "frames" at action end.
     */
    int mPhotinusAddCount = 0;
    /**
     * Each processed camera frame removes one color, so one frame is captured per queued color.
     */
    private LinkedBlockingQueue<String> mColorQueue = new LinkedBlockingQueue<>();
    private ZFaceCallback mView;
    private ZGroupPresenterDelegate mParentPresenter;

    public ZFacePhotinusActionPresenter(ZFaceCallback view, ZGroupPresenterDelegate presenter) {
        this.mView = view;
        this.mParentPresenter = presenter;
    }

    @Override
    public void handleEvent(int event, Map<String, Object> params) {
        // -16 discards the video and resets, -15 starts a color, -11 ends the action; any other
        // code is ignored.
        switch (event) {
            case -16:
                onNoFaceDetected(event, params);
                break;
            case -15:
                onPhotinusStart(event, params);
                break;
            case -11:
                onActionEnd(event, params);
                break;
            default:
                break;
        }
    }

    public void onNoFaceDetected(int event, Map<String, Object> params) {
        mParentPresenter.discardVideo();
        mPhotinusAddCount = 0;
        mPhotinusTickCount = 0;
        mColorQueue.clear();
    }

    public void onPhotinusStart(int event, Map<String, Object> params) {
        String photinusColor = (String) params.get("result");
        try {
            HashMap<String, String> event_params = new HashMap<>();
            event_params.put("photinusColor", photinusColor);
            mParentPresenter.record("photinusDetectStart", event_params);
        } catch (Throwable e) {
        }
        // A null or empty color is still logged above but starts no capture.
        if (!TextUtils.isEmpty(photinusColor)) {
            // Creates the emulator if the parent has none, then begins it either way.
            mParentPresenter.initEmulator(false);
            mColorQueue.offer(photinusColor);
            mView.changePageColor(photinusColor);
        }
    }

    public void onActionEnd(int event, Map<String, Object> params) {
        try {
            HashMap<String, String> event_params = new HashMap<>();
            event_params.put("frames", String.valueOf(mPhotinusAddCount));
            mParentPresenter.record("photinusDetectEnd", event_params);
        } catch (Throwable e) {
        }

        mPhotinusAddCount = 0;
        mPhotinusTickCount = 0;
        mColorQueue.clear();
        mView.changePageColor(null);
    }

    @Override
    public void processImage(CameraData cameraData, TGFrame tgFrame) {
        // Only every third frame goes through the common pipeline
        if (mPhotinusTickCount % 3 == 0) {
            mParentPresenter.commonProcessImage(cameraData, tgFrame);
        }
        // The increment comes after the check, so calls 0, 3, 6 and so on pass through.
        mPhotinusTickCount++;

        if (!mColorQueue.isEmpty()) {
            ByteBuffer frame = cameraData.getColorData();
            byte[] rgbData = null;
            try {
                // array() returns the whole backing array, ignoring position, and throws for
                // buffers without an accessible one; rgbData then stays null.
                byte[] data = frame.array();
                rgbData = new byte[data.length];
                System.arraycopy(data, 0, rgbData, 0, data.length);
            } catch (Throwable e) {
                e.printStackTrace();
                String message = e.getMessage();
            } finally {
                if (rgbData == null) {
                    // Fallback copies only the bytes between position and limit, and advances the
                    // buffer's position.
                    rgbData = new byte[frame.remaining()];
                    frame.get(rgbData);
                }
            }
            mCurrentFrame = new Frame(rgbData);
            // Without an emulator the frame is dropped and the counter stays, so subtypes run
            // photinus_0, photinus_1 with no gaps.
            if (mParentPresenter.getPhotinusEmulator() != null) {
                mCurrentFrame.subType = "photinus_" + mPhotinusAddCount;
                mParentPresenter.getPhotinusEmulator().addFrame(mCurrentFrame);
                mPhotinusAddCount++;
            }

            try {
                // The isEmpty check makes this return at once unless the queue was drained
                // meanwhile, in which case it waits up to one second.
                mColorQueue.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
