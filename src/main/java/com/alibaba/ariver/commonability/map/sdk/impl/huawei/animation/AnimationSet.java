/*
 * Runs several animations on one shared clock. `start` makes the set the master of each
 * `Animation` child and starts the children, which therefore do not post themselves. It then
 * adopts the longest child duration unless its own was set explicitly, and posts only itself. Each
 * tick first runs the set's own step, then runs every child once. `attach` and `detach` pass the
 * holder on to all children.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation<Object> implements IAnimationSet<Object> {

    protected List<IAnimation> mAnimations = new ArrayList<>();
    protected boolean mShareInterpolator;

    public AnimationSet(boolean shareInterpolator) {
        super();
        mShareInterpolator = shareInterpolator;
    }

    @Override
    public void addAnimation(IAnimation animation) {
        mAnimations.add(animation);
    }

    @Override
    public void attach(IMapSDKNode holder) {
        super.attach(holder);
        for (IAnimation anim : mAnimations) {
            if (anim instanceof Animation) {
                ((Animation) anim).attach(holder);
            }
        }
    }

    @Override
    public void detach() {
        for (IAnimation anim : mAnimations) {
            if (anim instanceof Animation) {
                ((Animation) anim).detach();
            }
        }
        super.detach();
    }

    @Override
    public void run() {
        // Children advance only on the set's ticks, in list order, after the set's own step.
        super.run();
        for (IAnimation anim : mAnimations) {
            if (anim instanceof Animation) {
                ((Animation) anim).run();
            }
        }
    }

    @Override
    public void start() {
        long duration = 0;
        for (IAnimation anim : mAnimations) {
            if (anim instanceof Animation) {
                Animation animation = (Animation) anim;
                // For example, children of 300 ms and 500 ms give 500 ms, which `setDuration`
                // turns into 31 steps.
                if (duration < animation.mDuration) {
                    duration = animation.mDuration;
                }
                // The master must be set before `child.start()`, otherwise the child would post
                // its own ticks and advance twice per frame.
                animation.setMaster(this);
                animation.start();
            }
        }
        // An explicit `setDuration` on the set wins over its children's durations.
        if (!mHasDuration && duration > 0) {
            setDuration(duration);
        }
        super.start();
    }
}
