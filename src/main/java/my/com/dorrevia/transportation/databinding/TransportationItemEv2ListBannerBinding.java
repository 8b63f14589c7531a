/*
 * Wraps the list banner layout, whose root is a LinearLayout holding a spacer and a banner image.
 * bind first finds the spacer, then takes the root itself as itemEv2ListBanner, then finds the
 * image. If an id is not found, bind throws with the resource name of the first one missing.
 * Success means all three fields are non-null.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;

public final class TransportationItemEv2ListBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space bannerSpace;

  /**
   * Same object as rootView, assigned in bind by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout itemEv2ListBanner;

  @NonNull
  public final ImageView ivBanner;

  private TransportationItemEv2ListBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Space bannerSpace, @NonNull LinearLayout itemEv2ListBanner,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.bannerSpace = bannerSpace;
    this.itemEv2ListBanner = itemEv2ListBanner;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemEv2ListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemEv2ListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.transportation_item_ev2_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemEv2ListBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_space;
      Space bannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpace == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing banner_space is reported before a wrong
      // root type would be, and a wrong root type fails with ClassCastException before iv_banner
      // is checked.
      LinearLayout itemEv2ListBanner = (LinearLayout) rootView;

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new TransportationItemEv2ListBannerBinding((LinearLayout) rootView, bannerSpace,
          itemEv2ListBanner, ivBanner);
    }
    // id holds whichever of banner_space or iv_banner was being searched when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
