/*
 * Binds the promo_loyalty_enroll_banner layout, a join button, an icon and a text view, whose
 * views are inflated directly into a caller-supplied parent. inflate attaches the layout to parent
 * and then hands parent to bind, so the binding's root is the caller's own container and lookups
 * search its children. bind builds the binding only when all three views are found, and otherwise
 * throws an exception naming the first missing id.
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

public final class PromoLoyaltyEnrollBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentBottomButton btnJoinNow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvContent;

  private PromoLoyaltyEnrollBannerBinding(@NonNull View rootView,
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
  public static PromoLoyaltyEnrollBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation on parent is only a hint, so the null check is done here, giving a
    // NullPointerException named parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.promo_loyalty_enroll_banner, parent);
    // bind receives parent rather than the inflated layout because the views now live inside it;
    // getRoot therefore returns the container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static PromoLoyaltyEnrollBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order button, icon, text; the first one that is absent ends the search
      // and is the only one named in the error.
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

      return new PromoLoyaltyEnrollBannerBinding(rootView, btnJoinNow, ivIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
