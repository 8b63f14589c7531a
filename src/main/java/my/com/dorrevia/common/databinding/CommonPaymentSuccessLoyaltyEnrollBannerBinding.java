/*
 * Binds the common_payment_success_loyalty_enroll_banner layout, which holds a
 * CommentBottomButton, an ImageView and a FontTextView, using a caller-supplied parent as the
 * root. inflate requires a non-null parent, inflates the layout into it, and binds that parent, so
 * getRoot returns the caller's container. bind also works on a container that already holds these
 * ids. It constructs the object only after all three lookups succeed, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class CommonPaymentSuccessLoyaltyEnrollBannerBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container was passed in, and it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentBottomButton btnJoinNow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvContent;

  private CommonPaymentSuccessLoyaltyEnrollBannerBinding(@NonNull View rootView,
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
  public static CommonPaymentSuccessLoyaltyEnrollBannerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, despite the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the inflated views are attached as children of parent. The return
    // value is ignored because bind uses parent directly.
    inflater.inflate(R.layout.common_payment_success_loyalty_enroll_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonPaymentSuccessLoyaltyEnrollBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_join_now;
      // The lookup is cast to CommentBottomButton at this assignment. A view with this id but of
      // another type throws ClassCastException instead of taking the missing-id path.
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

      // No cast on the root, so any container holding all three ids can be bound.
      return new CommonPaymentSuccessLoyaltyEnrollBannerBinding(rootView, btnJoinNow, ivIcon,
          tvContent);
    }
    // Reached only through a break. If btn_join_now and iv_icon are found but tv_content is not,
    // id holds tv_content and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
