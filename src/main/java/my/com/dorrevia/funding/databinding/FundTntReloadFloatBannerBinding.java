/*
 * Binds fund_tnt_reload_float_banner, a layout inflated straight into an existing parent, so the
 * binding's root is that parent. The single inflate overload requires a parent, attaches the
 * layout's views to it, and passes the parent to bind. bind then finds the banner image and text
 * by ID.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundTntReloadFloatBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent or view bind received, not a view created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fundIvBanner;

  @NonNull
  public final FontTextView fundTxtBanner;

  private FundTntReloadFloatBannerBinding(@NonNull View rootView, @NonNull ImageView fundIvBanner,
      @NonNull FontTextView fundTxtBanner) {
    this.rootView = rootView;
    this.fundIvBanner = fundIvBanner;
    this.fundTxtBanner = fundTxtBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTntReloadFloatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // both banner views can be found from parent.
    inflater.inflate(R.layout.fund_tnt_reload_float_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static FundTntReloadFloatBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID held in id.
    int id;
    // When both views are missing, fund_iv_banner is the one reported because it is checked first.
    missingId: {
      id = R.id.fund_iv_banner;
      ImageView fundIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (fundIvBanner == null) {
        break missingId;
      }

      id = R.id.fund_txt_banner;
      FontTextView fundTxtBanner = ViewBindings.findChildViewById(rootView, id);
      if (fundTxtBanner == null) {
        break missingId;
      }

      return new FundTntReloadFloatBannerBinding(rootView, fundIvBanner, fundTxtBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
