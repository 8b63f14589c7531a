/*
 * Provides typed access to the merchant_goyang_fragment_shake layout: a ConstraintLayout root with
 * a close image, a content text view, two Lottie animation views and a LinearLayout with id
 * shake_lottie_container. Construction goes only through bind, reached directly or via inflate,
 * which looks up the five children by id in declaration order and throws a NullPointerException
 * carrying the resource name of the first one missing. The fields are final and non-null, so
 * holders of the binding need no further null checks.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.promotion.R;

public final class MerchantGoyangFragmentShakeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shakeClose;

    @NonNull
    public final FontTextView shakeContent;

    @NonNull
    public final LottieAnimationView shakeLottie;

    /**
     * Looked up by its own id, separate from shakeLottie, so the container and the animation view
     * can be shown, hidden or sized independently.
     */
    @NonNull
    public final LinearLayout shakeLottieContainer;

    @NonNull
    public final LottieAnimationView successLottie;

    /**
     * Private so that only bind, after checking every view, can create an instance.
     */
    private MerchantGoyangFragmentShakeBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView shakeClose,
                                               @NonNull FontTextView shakeContent,
                                               @NonNull LottieAnimationView shakeLottie,
                                               @NonNull LinearLayout shakeLottieContainer,
                                               @NonNull LottieAnimationView successLottie) {
        this.rootView = rootView;
        this.shakeClose = shakeClose;
        this.shakeContent = shakeContent;
        this.shakeLottie = shakeLottie;
        this.shakeLottieContainer = shakeLottieContainer;
        this.successLottie = successLottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantGoyangFragmentShakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the returned root stands alone
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantGoyangFragmentShakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the inflater returns this layout's root; attaching, if asked,
        // happens through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.merchant_goyang_fragment_shake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantGoyangFragmentShakeBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so a break can report exactly which view is missing.
        int id;
        missingId: {
            id = R.id.shake_close;
            ImageView shakeClose = ViewBindings.findChildViewById(rootView, id);
            if (shakeClose == null) {
                break missingId;
            }

            id = R.id.shake_content;
            FontTextView shakeContent = ViewBindings.findChildViewById(rootView, id);
            if (shakeContent == null) {
                break missingId;
            }

            id = R.id.shake_lottie;
            LottieAnimationView shakeLottie = ViewBindings.findChildViewById(rootView, id);
            if (shakeLottie == null) {
                break missingId;
            }

            // shake_lottie_container is checked after shake_lottie, so a layout missing both
            // reports shake_lottie.
            id = R.id.shake_lottie_container;
            LinearLayout shakeLottieContainer = ViewBindings.findChildViewById(rootView, id);
            if (shakeLottieContainer == null) {
                break missingId;
            }

            id = R.id.success_lottie;
            LottieAnimationView successLottie = ViewBindings.findChildViewById(rootView, id);
            if (successLottie == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; the root must be a ConstraintLayout
            // or the cast throws.
            return new MerchantGoyangFragmentShakeBinding((ConstraintLayout) rootView, shakeClose,
                    shakeContent, shakeLottie, shakeLottieContainer, successLottie);
        }
        // getResourceName gives the full resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
