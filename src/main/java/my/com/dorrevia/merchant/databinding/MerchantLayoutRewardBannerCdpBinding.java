/*
 * Inflates the merchant_layout_reward_banner_cdp layout and binds its ConstraintLayout root and
 * the CdpAnnouncement child with id cdp_banner_mmp. inflate passes the new tree to bind. bind
 * searches for that one child and either returns a holder with both fields set or throws, naming
 * the id it could not find.
 */
package my.com.dorrevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.aliservice.cdp.CdpAnnouncement;
import my.com.dorrevia.merchant.R;

public final class MerchantLayoutRewardBannerCdpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null once the holder exists, since bind throws rather than construct it without this
     * view.
     */
    @NonNull
    public final CdpAnnouncement cdpBannerMmp;

    private MerchantLayoutRewardBannerCdpBinding(@NonNull ConstraintLayout rootView, @NonNull CdpAnnouncement cdpBannerMmp) {
        this.rootView = rootView;
        this.cdpBannerMmp = cdpBannerMmp;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantLayoutRewardBannerCdpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantLayoutRewardBannerCdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added to it in the next step when
        // attachToParent is true, which fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.merchant_layout_reward_banner_cdp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantLayoutRewardBannerCdpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.cdp_banner_mmp;
            CdpAnnouncement cdpBannerMmp = ViewBindings.findChildViewById(rootView, id);
            if (cdpBannerMmp == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MerchantLayoutRewardBannerCdpBinding((ConstraintLayout) rootView, cdpBannerMmp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
