/*
 * Plays a list of animation sets on one marker, one after another. Each call to play takes the
 * next set from a single iterator, installs it on the marker and starts it. That set's end
 * listener calls play again, so the chain runs until the iterator is used up.
 */
package com.alibaba.ariver.commonability.map.app.core.controller.anim;

import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;

import java.util.Iterator;
import java.util.List;

public class AnimPlayer {
    private RVMarker                    marker;
    private List<RVAnimationSet> animationSets;

    private Iterator<RVAnimationSet> iterator;

    public AnimPlayer(RVMarker marker, List<RVAnimationSet> animationSets) {
        this.marker = marker;
        this.animationSets = animationSets;
        // The iterator is created once here, so the sequence plays through only once; any later
        // play call does nothing.
        iterator = animationSets.iterator();
    }

    public void play() {
        if (iterator.hasNext()) {
            RVAnimationSet next = iterator.next();
            // each finished animation set starts the next one
            next.setAnimationListener(new RVAnimation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    AnimPlayer.this.play();
                }
            });
            marker.setAnimation(next);
            marker.startAnimation();
        }
    }
}
