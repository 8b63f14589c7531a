/*
 * Inflates the merchant_video_player layout and exposes its FrameLayout root and a media3
 * PlayerView with id playerView. inflate hands the inflated tree to bind, which finds the player
 * view and builds the holder, or throws naming the missing id.
 */
package my.com.dorrevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.merchant.R;

public final class MerchantVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A required child; bind throws rather than create a holder with a null player view.
     */
    @NonNull
    public final PlayerView playerView;

    private MerchantVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; passing parent lets the inflater create layout params for the
        // root, and the conditional addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.merchant_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantVideoPlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new MerchantVideoPlayerBinding((FrameLayout) rootView, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
