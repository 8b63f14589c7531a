/*
 * Drives a face-scan guide animation from three timers and passes animation state changes on to a
 * listener. The constructor builds a ShowGuideAnimationManager on the garfield_root_view layout,
 * registers itself for the manager's callbacks and calls reset. reset replaces the Timer,
 * schedules the no-face, quit-button and total-time tasks, and starts the animation. Each timer
 * task moves to the main looper before it touches the manager or the listener. updateDetectFace
 * and cancel stop any pending tasks, and updateUploadSuccess moves the animation to SUCCESS and
 * keeps a callback that onAnimationEnd later runs.
 */
package com.alipay.zoloz.zface.ui.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.IAnimationManager;
import com.alipay.zoloz.zface.ui.animation.ShowGuideAnimationManager;
import com.alipay.zoloz.zface.utils.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class GarfieldAnimationUtils implements IAnimationManager.OnAnimationChangeListener {
    private IAnimationManager mManager;
    private Timer mTimer;
    /**
     * Delay in milliseconds before the lift-phone prompt; it is passed to Timer.schedule
     * unchanged.
     */
    private int mNoFaceTime;
    private int mShowQuitTime;
    /**
     * Unlike the other two delays, this one is in seconds: addTotalTask multiplies it by 1000, so
     * 30 becomes 30000 ms.
     */
    private int mTotalTime;
    private TimeOutListener mTimeOutListener;
    private View mRootView;
    private AnimationCallback mAnimationCallback;

    public GarfieldAnimationUtils(Context context, View rootView, int noFaceTime, int showQuitBtnTime, int totalTime) {
        this.mRootView = rootView;
        this.mNoFaceTime = noFaceTime;
        this.mShowQuitTime = showQuitBtnTime;
        this.mTotalTime = totalTime;

        this.mManager = new ShowGuideAnimationManager();

        this.mManager.initialization((RelativeLayout) rootView.findViewById(R.id.garfield_root_view), context);
        this.mManager.setOnAnimationChangeListener(this);

        reset();
    }

    /**
     * Schedules a single run. When it fires, the animation switches to LIFT_PHONE, which comes
     * back through onStatusChange and reaches the listener's onNoFace.
     */
    private void addNoFaceTask() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's background thread, so the view and listener work
                // is posted to the main thread.
                Tools.runMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        if (mManager != null) {
                            mManager.update(AnimationStatus.LIFT_PHONE);
                        }
                    }
                });
            }
        }, mNoFaceTime);
    }

    private void addQuitBtnTask() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Tools.runMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        if (mTimeOutListener != null) {
                            mTimeOutListener.onShowQuit();
                        }
                    }
                });
            }
        }, mShowQuitTime);
    }

    /**
     * When the total time runs out, onFinish reports the timeout and stops the animation.
     */
    private void addTotalTask() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Tools.runMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        onFinish();
                    }
                });
            }
        }, mTotalTime * 1000);
    }

    /**
     * Cancelling drops every task that is still pending. The field is nulled so that reset builds
     * a fresh Timer, because a cancelled Timer cannot accept new tasks.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public View getTimeoutView() {
        return mManager.getTimeoutView();
    }

    @Override
    public void onAnimationEnd() {
        if (mAnimationCallback != null) {
            mAnimationCallback.onCallback();
        }
    }

    public void onDestroy() {
        cancel();

        if (mManager != null) {
            mManager.stop();
        }
    }

    /**
     * Reached from the total-time task. The listener is told first, and then the animation stops.
     */
    public void onFinish() {
        if (mTimeOutListener != null) {
            mTimeOutListener.onTimeOut();
        }

        mManager.stop();
    }

    /**
     * Maps the manager's status to a listener call. Statuses other than these four are ignored,
     * and nothing happens when no listener is set.
     */
    @Override
    public void onStatusChange(AnimationStatus status) {
        if (mTimeOutListener == null) {
            return;
        }

        switch (status) {
            case SCAN:
                mTimeOutListener.onStart();
                break;
            case LIFT_PHONE:
                mTimeOutListener.onNoFace();
                break;
            case PROCESSING:
                mTimeOutListener.onProcessing();
                break;
            case SUCCESS:
                mTimeOutListener.onSuccess();
                break;
        }
    }

    /**
     * Restarts the whole sequence. Old tasks are cancelled first, so a second reset does not leave
     * two sets of timers running. On the first call, from the constructor, no listener is set yet,
     * so onStart is not sent.
     */
    public void reset() {
        cancel();

        if (mTimer == null) {
            mTimer = new Timer("Garfield Timer Task");
        }

        addNoFaceTask();
        addQuitBtnTask();
        addTotalTask();

        if (mTimeOutListener != null) {
            mTimeOutListener.onStart();
        }

        mManager.start();
    }

    public void setTimeOutListener(TimeOutListener timeOutListener) {
        this.mTimeOutListener = timeOutListener;
    }

    /**
     * A face was found: the animation shows processing, and the timers are cancelled so the
     * no-face, quit and timeout tasks no longer fire.
     */
    public void updateDetectFace() {
        mManager.update(AnimationStatus.PROCESSING);
        cancel();
    }

    /**
     * The callback is kept until the SUCCESS animation reports its end through onAnimationEnd.
     */
    public void updateUploadSuccess(AnimationCallback animationCallback) {
        this.mAnimationCallback = animationCallback;
        mManager.update(AnimationStatus.SUCCESS);
    }

    public interface TimeOutListener {

        void onNoFace();

        void onProcessing();

        void onShowQuit();

        void onStart();

        void onSuccess();

        void onTimeOut();
    }
}
