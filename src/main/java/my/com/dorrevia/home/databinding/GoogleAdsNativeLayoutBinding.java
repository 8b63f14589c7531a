/*
 * Binds the google_ads_native_layout tree, whose root is a NativeAdView from the Google Mobile Ads
 * SDK, and exposes the single ImageView inside it. inflate creates the tree and passes its root to
 * bind, which finds the image by ID and either returns the binding or throws naming the missing
 * ID.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import my.com.dorrevia.home.R;

public final class GoogleAdsNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView GoogleAdsImage;

  private GoogleAdsNativeLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView GoogleAdsImage) {
    this.rootView = rootView;
    this.GoogleAdsImage = GoogleAdsImage;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAdsNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdsNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NativeAdView itself. Attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.google_ads_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdsNativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the break skips the return and reaches the throw with id still set
    // to GoogleAdsImage.
    missingId: {
      id = R.id.GoogleAdsImage;
      ImageView GoogleAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (GoogleAdsImage == null) {
        break missingId;
      }

      // rootView must be a NativeAdView, or this cast throws ClassCastException.
      return new GoogleAdsNativeLayoutBinding((NativeAdView) rootView, GoogleAdsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
