/*
 * Wraps a single LottieAnimationView. The constructor immediately sets the image folder and
 * animation file, turns on merge paths and enables looping, so show and hide only switch
 * visibility and start or stop playback.
 */
package my.com.dorrevia.funding.transfers.utils;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Sets up a looping Lottie animation from the given assets and toggles its display.
 */
public class LottieFallbackAnimation {
    private LottieAnimationView animationView;
    private String imageAssetsFolder;
    private String animationFile;

    public LottieFallbackAnimation(LottieAnimationView animationView, String imageAssetsFolder, String animationFile) {
        this.animationView = animationView;
        this.imageAssetsFolder = imageAssetsFolder;
        this.animationFile = animationFile;

        setupAnimation();
    }

    private void setupAnimation() {
        animationView.setImageAssetsFolder(imageAssetsFolder);
        animationView.setAnimation(animationFile);
        animationView.enableMergePathsForKitKatAndAbove(true);
        animationView.loop(true);
    }

    public void hide() {
        animationView.setVisibility(View.GONE);
        // Playback is cancelled as well as hidden so that a GONE view stops animating, and
        // clearAnimation also removes any View animation attached to it.
        animationView.cancelAnimation();
        animationView.clearAnimation();
    }

    public void show() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}
