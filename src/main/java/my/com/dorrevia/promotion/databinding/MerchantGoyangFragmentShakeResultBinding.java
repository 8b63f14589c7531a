/*
 * Binds the merchant_goyang_fragment_shake_result layout, a FrameLayout root holding two
 * sub-layouts with ids shake_nothing and shake_rewards. Instead of plain views it stores a nested
 * binding for each, so callers reach each sub-layout's children through shakeNothing and
 * shakeRewards. bind finds each sub-layout root by id, wraps it with the matching sub-binding's
 * bind, and throws with the missing id's name if either root is absent.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.promotion.R;

public final class MerchantGoyangFragmentShakeResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Built from the view with id shake_nothing, not from this class's root, so its fields cover
     * only that sub-tree.
     */
    @NonNull
    public final SubLayoutShakeNothingBinding shakeNothing;

    @NonNull
    public final SubLayoutShakeRewardsBinding shakeRewards;

    private MerchantGoyangFragmentShakeResultBinding(@NonNull FrameLayout rootView,
                                                     @NonNull SubLayoutShakeNothingBinding shakeNothing,
                                                     @NonNull SubLayoutShakeRewardsBinding shakeRewards) {
        this.rootView = rootView;
        this.shakeNothing = shakeNothing;
        this.shakeRewards = shakeRewards;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantGoyangFragmentShakeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantGoyangFragmentShakeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the FrameLayout root, not the parent.
        View root = inflater.inflate(R.layout.merchant_goyang_fragment_shake_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantGoyangFragmentShakeResultBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so a failed search can be reported after the block.
        int id;
        missingId: {
            id = R.id.shake_nothing;
            View shakeNothing = ViewBindings.findChildViewById(rootView, id);
            if (shakeNothing == null) {
                break missingId;
            }
            // Wrapped right away, before shake_rewards is looked up, so the sub-binding treats the
            // found view as its own root.
            SubLayoutShakeNothingBinding binding_shakeNothing = SubLayoutShakeNothingBinding.bind(shakeNothing);

            id = R.id.shake_rewards;
            View shakeRewards = ViewBindings.findChildViewById(rootView, id);
            if (shakeRewards == null) {
                break missingId;
            }
            // Same step for the rewards sub-layout; it runs only if the shake_nothing lookup
            // already succeeded.
            SubLayoutShakeRewardsBinding binding_shakeRewards = SubLayoutShakeRewardsBinding.bind(shakeRewards);

            // The root must be a FrameLayout for this cast to succeed.
            return new MerchantGoyangFragmentShakeResultBinding((FrameLayout) rootView,
                    binding_shakeNothing, binding_shakeRewards);
        }
        // Reports whichever of the two ids was not found, by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
