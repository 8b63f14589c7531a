/*
 * Binds the merchant_goyang_fragment_guide layout, a ConstraintLayout root containing a close
 * image, a content text view, a Lottie animation view and a bottom button, to typed final fields.
 * inflate creates the tree without attaching it, optionally adds it to the parent, then calls
 * bind; bind resolves the four children by id and either builds the binding or throws. Once built,
 * the binding keeps the same view objects, so callers can read the fields repeatedly without
 * further lookups.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.promotion.R;

public final class MerchantGoyangFragmentGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView amgClose;

    @NonNull
    public final FontTextView amgGuideContent;

    @NonNull
    public final LottieAnimationView amgGuideLottie;

    @NonNull
    public final CommentBottomButton amgMyRewards;

    /**
     * Private so that every instance comes through bind, where each argument has been checked for
     * null.
     */
    private MerchantGoyangFragmentGuideBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView amgClose,
                                               @NonNull FontTextView amgGuideContent,
                                               @NonNull LottieAnimationView amgGuideLottie,
                                               @NonNull CommentBottomButton amgMyRewards) {
        this.rootView = rootView;
        this.amgClose = amgClose;
        this.amgGuideContent = amgGuideContent;
        this.amgGuideLottie = amgGuideLottie;
        this.amgMyRewards = amgMyRewards;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantGoyangFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, returning a detached tree whose root is the
        // ConstraintLayout.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantGoyangFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Letting the inflater attach would make it return the parent instead of the layout root,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.merchant_goyang_fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantGoyangFragmentGuideBinding bind(@NonNull View rootView) {
        // The id of each lookup is stored before the search, so a break leaves id naming the view
        // that was not found.
        int id;
        missingId: {
            // amg_close is checked first and amg_my_rewards last; a layout missing both reports
            // amg_close.
            id = R.id.amg_close;
            ImageView amgClose = ViewBindings.findChildViewById(rootView, id);
            if (amgClose == null) {
                break missingId;
            }

            id = R.id.amg_guide_content;
            FontTextView amgGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (amgGuideContent == null) {
                break missingId;
            }

            id = R.id.amg_guide_lottie;
            LottieAnimationView amgGuideLottie = ViewBindings.findChildViewById(rootView, id);
            if (amgGuideLottie == null) {
                break missingId;
            }

            id = R.id.amg_my_rewards;
            CommentBottomButton amgMyRewards = ViewBindings.findChildViewById(rootView, id);
            if (amgMyRewards == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout.
            return new MerchantGoyangFragmentGuideBinding((ConstraintLayout) rootView, amgClose,
                    amgGuideContent, amgGuideLottie, amgMyRewards);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
