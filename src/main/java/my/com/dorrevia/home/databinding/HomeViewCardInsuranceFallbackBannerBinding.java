/*
 * Binds a fallback banner whose views are placed directly inside a parent the caller provides, and
 * that parent serves as the root. inflate checks the parent for null, inflates the layout into it
 * and binds it; bind alone works on a parent that already contains the three views. The root is
 * stored as a plain View, so no root type is required.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class HomeViewCardInsuranceFallbackBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FontTextView tvMsg;

  private HomeViewCardInsuranceFallbackBannerBinding(@NonNull View rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivImg, @NonNull FontTextView tvMsg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  /**
   * Returns the parent given to inflate or bind, not a view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewCardInsuranceFallbackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; calling inflate twice on one parent adds the views
    // twice.
    inflater.inflate(R.layout.home_view_card_insurance_fallback_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeViewCardInsuranceFallbackBannerBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Stops at the first of iv_arrow, iv_img and tv_msg that is missing and reports that one.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      FontTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new HomeViewCardInsuranceFallbackBannerBinding(rootView, ivArrow, ivImg, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
