/*
 * Binds google_ads_p2p_success_layout, whose root is a NativeAdView, exposing its headline, body,
 * trailing text, media view and close image. Each inflate path passes the new root to bind. bind
 * resolves five children by id and throws a NullPointerException naming the first one that is
 * absent. The root is exposed twice, through getRoot and through the public nativeAdView field,
 * and both refer to the same object.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class GoogleAdsP2pSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final FontTextView adBody;

  @NonNull
  public final FontTextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FontTextView adTrailing;

  @NonNull
  public final ImageView closeAdView;

  /**
   * Same object as rootView; bind assigns it from the root itself, not from a child lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private GoogleAdsP2pSuccessLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull FontTextView adBody, @NonNull FontTextView adHeadline, @NonNull MediaView adMedia,
      @NonNull FontTextView adTrailing, @NonNull ImageView closeAdView,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adTrailing = adTrailing;
    this.closeAdView = closeAdView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAdsP2pSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdsP2pSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The manual addView below is what attaches,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.google_ads_p2p_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdsP2pSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each search so the error path can report exactly which view is
      // missing, for example ad_media when only ad_body and ad_headline exist.
      id = R.id.ad_body;
      FontTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      FontTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_trailing;
      FontTextView adTrailing = ViewBindings.findChildViewById(rootView, id);
      if (adTrailing == null) {
        break missingId;
      }

      id = R.id.close_ad_view;
      ImageView closeAdView = ViewBindings.findChildViewById(rootView, id);
      if (closeAdView == null) {
        break missingId;
      }

      // No lookup is done for this field, so the root cannot cause the missingId exit. A root that
      // is not a NativeAdView fails this cast instead.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new GoogleAdsP2pSuccessLayoutBinding((NativeAdView) rootView, adBody, adHeadline,
          adMedia, adTrailing, closeAdView, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
