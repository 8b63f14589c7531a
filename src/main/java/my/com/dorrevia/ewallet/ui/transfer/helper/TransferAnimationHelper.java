/*
 * Wraps a Lottie view that the constructor sets up once to loop the given animation file with its
 * image folder. show makes the view visible and plays it, and hide removes it from layout and
 * stops it.
 */
package my.com.dorrevia.ewallet.ui.transfer.helper;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class TransferAnimationHelper {

    private LottieAnimationView animationView;

    private String imageAssetsFolder;

    private String animationFile;


    public TransferAnimationHelper(LottieAnimationView animationView,
                                   String imageAssetsFolder, String animationFile) {
        this.animationView = animationView;
        this.imageAssetsFolder = imageAssetsFolder;
        this.animationFile = animationFile;
        setupAnimation();
    }

    private void setupAnimation() {
        animationView.setImageAssetsFolder(imageAssetsFolder);
        animationView.setAnimation(animationFile);
        animationView.loop(true);
    }

    public void show() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }


    /**
     * Because setup happens only in the constructor, show can replay after hide without building a
     * new helper.
     */
    public void hide() {
        animationView.setVisibility(View.GONE);
        animationView.cancelAnimation();
        animationView.clearAnimation();
    }
}
