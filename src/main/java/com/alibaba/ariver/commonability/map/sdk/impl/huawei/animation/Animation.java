/*
 * Runs a frame-stepped animation on the main thread. `start()` posts `run()` every 16 ms, and each
 * tick computes progress as step / stepCount and hands it to the `onAnimation` hook. It then
 * advances the step and reposts until progress reaches 1, then calls `onStop` and the listener's
 * end callback. An animation with a master never posts itself; the master's `run()` drives its
 * ticks. `attach` sets the map object that subclasses move, and `getMarker` returns it only when
 * it is a marker.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class Animation<T> extends HWMapSDKNode<T> implements Runnable {

    /**
     * One static handler bound to the main looper serves every animation, so each tick runs on the
     * UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected IMapSDKNode mHolder;
    protected Interpolator mInterpolator;
    protected Animation mMaster;
    /**
     * With the default of 1, an animation without `setDuration` finishes in two ticks: step 0
     * gives progress 0 and reposts, and step 1 gives progress 1 and stops.
     */
    protected int mStepCount = 1;
    protected int mCurrentStep;
    /**
     * The default of one frame is what `AnimationSet` reads when it picks the longest child
     * duration.
     */
    protected long mDuration = 16;
    protected IAnimation.IAnimationListener mListener;
    protected boolean mRunning;
    protected boolean mStopped;
    /**
     * Set only by `setDuration`, so `AnimationSet` can tell an explicit duration from the default
     * and leave an explicit one alone.
     */
    protected boolean mHasDuration;
    protected float mProgress;

    public Animation() {
        super(null);
    }

    public void attach(IMapSDKNode holder) {
        mHolder = holder;
    }

    public void detach() {
        mHolder = null;
    }

    protected IMarker getMarker() {
        if (mHolder instanceof IMarker) {
            return (IMarker) mHolder;
        }
        return null;
    }

    protected Interpolator obtainInterpolator() {
        // Created lazily, so an animation with no interpolator set eases in and out by default.
        if (mInterpolator == null) {
            mInterpolator = new AccelerateDecelerateInterpolator();
        }
        return mInterpolator;
    }

    protected void onAnimation(float progress) {
    }

    protected void onStart() {
    }

    /**
     * Detaching here clears the holder, so any later tick finds no marker to move.
     */
    protected void onStop() {
        mStopped = true;
        mRunning = false;
        detach();
    }


    @Override
    public void run() {
        RVLogger.d("Animation", "run: " + getClass() + "@" + hashCode());
        if (mStopped) {
            return;
        }
        // Step 0 marks the first tick, so start state is captured one frame after `start()`, not
        // when `start()` is called.
        if (mCurrentStep == 0) {
            onStart();
            if (mListener != null) {
                mListener.onAnimationStart();
            }
        }
        mProgress = (float) mCurrentStep / (float) mStepCount;
        onAnimation(mProgress);
        // `stop()` clears `mRunning`, which halts stepping here. Only an unmastered animation with
        // an attached holder reschedules itself; a set's children wait for the master's next tick.
        if (mRunning && mCurrentStep < mStepCount) {
            mCurrentStep++;
            if (mMaster == null && mHolder != null) {
                mainHandler.postDelayed(this, 16);
            }
        }
        // mStepCount is at least 1, so progress reaches exactly 1 on the last step.
        if (mProgress >= 1f) {
            onStop();
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
        }
    }

    public void setAnimationListener(IAnimation.IAnimationListener listener) {
        mListener = listener;
    }

    public void setDuration(long duration) {
        mHasDuration = true;
        mDuration = duration;
        // For example, 500 ms gives floor(31.25) = 31 steps. Durations under 16 ms give 1 step.
        mStepCount = Math.max(1, (int) Math.floor(duration / 16f));
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setMaster(Animation master) {
        mMaster = master;
    }

    /**
     * Start is one-shot: a running call is ignored, and nothing in this class clears `mStopped`,
     * so a stopped animation cannot be restarted.
     */
    public void start() {
        if (mStopped || mRunning) {
            return;
        }
        mRunning = true;
        if (mMaster == null) {
            mainHandler.postDelayed(this, 16);
        }
    }

    /**
     * Only cancels the pending tick and sets flags; it calls neither `onStop` nor the listener's
     * end callback, and the holder stays attached.
     */
    public void stop() {
        if (mStopped || !mRunning) {
            return;
        }
        mStopped = true;
        mainHandler.removeCallbacks(this);
        mRunning = false;
    }

}
