package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Frame-stepped animation driven on the main looper. An animation with a master is never posted
 * itself; the master's run calls its run on every frame.
 */
public class Animation<T> extends GoogleMapSDKNode<T> implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Animation mMaster;
    protected IMapSDKNode mHolder;
    protected IAnimation.IAnimationListener mListener;
    protected Interpolator mInterpolator;
    /**
     * Default of one frame at about 60 fps, with a single step, until setDuration is called.
     */
    protected long mDuration = 1000 / 60;
    protected boolean mStopped;
    protected boolean mRunning;
    protected boolean mHasDuration;
    protected int mStepCount = 1;
    protected int mCurrentStep;
    protected float mProgress;

    public Animation() {
        super(null);
    }

    protected void onAnimation(float progress) {
    }

    protected void onStart() {
    }

    /**
     * Once stopped, an animation cannot restart, because start returns early while mStopped is
     * set.
     */
    protected void onStop() {
        mStopped = true;
        mRunning = false;

        detach();
    }

    /**
     * Runs one step of this animation on the main looper and schedules the next one.
     */
    @Override
    public void run() {
        RVLogger.d("Animation", "run: " + getClass() + "@" + hashCode());

        if (mStopped) {
            return;
        }

        // Step 0 fires the start hooks exactly once, before any progress is applied.
        if (mCurrentStep == 0) {
            onStart();
            if (null != mListener) {
                mListener.onAnimationStart();
            }
        }

        // Progress runs from 0 to 1 inclusive. For example, with 4 steps it takes the values 0,
        // 0.25, 0.5, 0.75 and 1.
        mProgress = mStepCount > 0 ? (float) mCurrentStep / mStepCount : 1f;
        onAnimation(mProgress);

        if (mRunning && mCurrentStep < mStepCount) {
            ++mCurrentStep;

            // Rescheduling needs both no master and an attached holder; detaching therefore ends
            // the frame loop.
            if (null == mMaster && null != mHolder) {
                mainHandler.postDelayed(this, 1000 / 60);
            }
        }

        // Completion is checked on the frame that applies progress 1, so the end listener fires
        // after the final state is applied.
        if (mProgress >= 1f) {
            onStop();

            if (null != mListener) {
                mListener.onAnimationEnd();
            }
        }
    }

    /**
     * Sets listener of animation to monitor the animation lifecycle.
     *
     * @param listener the listener
     */
    public void setAnimationListener(IAnimation.IAnimationListener listener) {
        mListener = listener;
    }

    /**
     * Specifies the duration of this animation in milliseconds.
     *
     * @param duration the duration in milliseconds
     */
    public void setDuration(long duration) {
        mHasDuration = true;
        mDuration = duration;
        // Steps assume frames of about 16 ms. For example, 500 ms gives floor(31.25) = 31 steps,
        // and any duration under 16 ms gives 0 steps.
        mStepCount = (int) Math.floor(duration / 16.0f);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    protected Interpolator obtainInterpolator() {
        if (null == mInterpolator) {
            mInterpolator = new AccelerateDecelerateInterpolator();
        }
        return mInterpolator;
    }

    public void setMaster(Animation animation) {
        mMaster = animation;
    }

    public void attach(IMapSDKNode holder) {
        mHolder = holder;
    }

    public void detach() {
        mHolder = null;
    }

    /**
     * Starts this animation with {@link Animation#obtainInterpolator() interpolator} for {@link Animation#setDuration(long) duration}.
     * <p>Animations with a master are driven by the master and are not posted themselves.</p>
     */
    public void start() {
        // Repeated starts are ignored, so the first frame is never posted twice.
        if (mStopped || mRunning) {
            return;
        }

        mRunning = true;
        if (null == mMaster) {
            mainHandler.postDelayed(this, 1000 / 60);
        }
    }

    /**
     * Stops this animation at any time.
     * <p>Note that the view will remain at its transformed state.</p>
     */
    public void stop() {
        if (mStopped || !mRunning) {
            return;
        }

        mStopped = true;
        // Removes only a pending frame; onStop and the end listener are not invoked.
        mainHandler.removeCallbacks(this);
        mRunning = false;
    }

    protected IMarker getMarker() {
        if (mHolder instanceof IMarker) {
            return (IMarker) mHolder;
        }

        return null;
    }

}
