package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of animations advanced in lockstep by the set's own frame loop.
 */
public class AnimationSet extends Animation<Object> implements IAnimationSet<Object> {

    protected boolean mShareInterpolator;
    protected List<IAnimation> mAnimations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        mShareInterpolator = shareInterpolator;
    }

    /**
     * Adds an animation node to set of animations.
     *
     * @param animation the animation to add
     */
    @Override
    public void addAnimation(IAnimation animation) {
        mAnimations.add(animation);
    }

    @Override
    public void attach(IMapSDKNode holder) {
        super.attach(holder);
        // Children share the set's holder, so they animate the same marker.
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation) animation).attach(holder);
            }
        }
    }

    @Override
    public void detach() {
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation) animation).detach();
            }
        }
        super.detach();
    }

    /**
     * Runs one step of this animation and of the animations within the set.
     */
    @Override
    public void run() {
        // The set's own step runs first, so its start and end hooks bracket each child frame.
        super.run();

        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation) animation).run();
            }
        }
    }

    /**
     * Starts this animation and animations within set.
     * <p>Without an own duration the set takes the longest duration of its animations.</p>
     *
     * @see Animation#start()
     */
    @Override
    public void start() {
        // Children become slaves and are started before the set, so they are marked running when
        // the set's first frame drives them.
        long duration = 0;

        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                Animation anim = (Animation) animation;
                if (duration < anim.mDuration) {
                    duration = anim.mDuration;
                }

                anim.setMaster(this);
                anim.start();
            }
        }

        // An explicit duration on the set wins over the children's longest one. Children with more
        // steps than the set stop advancing when the set ends.
        if (!mHasDuration) {
            if (duration > 0) {
                setDuration(duration);
            }
        }

        super.start();
    }

}
