/*
 * Binds the native ad base layout, whose root is a NativeAdView with one required ImageView under
 * it. inflate delegates to bind, which looks up ad_image and either returns the binding or throws
 * a NullPointerException naming that id.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutGoogleAdsBaseBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so getRoot gives callers the ad container directly with no cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adImage;

  private TransportationLayoutGoogleAdsBaseBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutGoogleAdsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutGoogleAdsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only resolves LayoutParams, so the NativeAdView root,
    // not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.transportation_layout_google_ads_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutGoogleAdsBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a NativeAdView.
      return new TransportationLayoutGoogleAdsBaseBinding((NativeAdView) rootView, adImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
