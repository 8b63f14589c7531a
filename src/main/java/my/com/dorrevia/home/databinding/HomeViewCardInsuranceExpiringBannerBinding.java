/*
 * Binds a banner layout whose views are inflated straight into a caller-supplied parent, so that
 * parent becomes the binding's root. inflate requires the parent, adds the layout's views to it
 * and binds the parent; bind can also be called on a container that already holds them. Six child
 * views are looked up in order, and the root is kept as a plain View without a cast.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.home.R;

public final class HomeViewCardInsuranceExpiringBannerBinding implements ViewBinding {
  /**
   * A plain View because it is whatever parent the views were placed in, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentBottomButton btnRenew;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FontTextView tvCarNumber;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvTitle;

  private HomeViewCardInsuranceExpiringBannerBinding(@NonNull View rootView,
      @NonNull CommentBottomButton btnRenew, @NonNull ImageView ivArrow, @NonNull ImageView ivImg,
      @NonNull FontTextView tvCarNumber, @NonNull FontTextView tvDate,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.ivArrow = ivArrow;
    this.ivImg = ivImg;
    this.tvCarNumber = tvCarNumber;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewCardInsuranceExpiringBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail here with the
    // parameter named.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the views become children of parent
    // and each call adds another set; the return value is unused because bind searches parent.
    inflater.inflate(R.layout.home_view_card_insurance_expiring_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeViewCardInsuranceExpiringBannerBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // btn_renew is tried first and tv_title last; the first id that parent lacks is the one
    // reported.
    missingId: {
      id = R.id.btn_renew;
      CommentBottomButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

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

      id = R.id.tv_car_number;
      FontTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeViewCardInsuranceExpiringBannerBinding(rootView, btnRenew, ivArrow, ivImg,
          tvCarNumber, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
