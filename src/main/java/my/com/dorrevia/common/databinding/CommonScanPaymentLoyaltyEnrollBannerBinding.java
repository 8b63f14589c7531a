/*
 * Binds the loyalty enroll banner layout into an existing parent and exposes its join button, icon
 * and content text. Here the layout is inflated straight into the parent, and the parent itself
 * becomes the binding's root, so every lookup in bind runs over the parent's children. A returned
 * binding has all three fields set; a missing child makes bind throw instead.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonScanPaymentLoyaltyEnrollBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentBottomButton btnJoinNow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvContent;

  private CommonScanPaymentLoyaltyEnrollBannerBinding(@NonNull View rootView,
      @NonNull CommentBottomButton btnJoinNow, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvContent) {
    this.rootView = rootView;
    this.btnJoinNow = btnJoinNow;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScanPaymentLoyaltyEnrollBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflation below adds views into it and bind uses it as
    // the root. A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the new views to parent itself,
    // so no addView step follows and the returned view is not needed.
    inflater.inflate(R.layout.common_scan_payment_loyalty_enroll_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonScanPaymentLoyaltyEnrollBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.btn_join_now;
      CommentBottomButton btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CommonScanPaymentLoyaltyEnrollBannerBinding(rootView, btnJoinNow, ivIcon,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
