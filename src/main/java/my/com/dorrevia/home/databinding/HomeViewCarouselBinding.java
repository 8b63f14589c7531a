/*
 * Binds a layout whose root view is itself an AdsBannerView, so the binding's root and its one
 * public view are the same object. Both inflate overloads build the view tree and pass it to bind.
 * bind checks for null, casts the root and wraps it; no child lookups are needed.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vn.velretra.sdk.ads.AdsBannerView;

import my.com.dorrevia.home.R;

public final class HomeViewCarouselBinding implements ViewBinding {
  @NonNull
  private final AdsBannerView rootView;

  @NonNull
  public final AdsBannerView adBannerView;

  private HomeViewCarouselBinding(@NonNull AdsBannerView rootView,
      @NonNull AdsBannerView adBannerView) {
    this.rootView = rootView;
    this.adBannerView = adBannerView;
  }

  @Override
  @NonNull
  public AdsBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.home_view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    AdsBannerView adBannerView = (AdsBannerView) rootView;

    return new HomeViewCarouselBinding((AdsBannerView) rootView, adBannerView);
  }
}
