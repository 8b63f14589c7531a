/*
 * Binds fund_transfer_goplus_banner, whose views are inflated directly into a caller-supplied
 * parent, which becomes the binding's root. inflate checks parent, attaches the layout content to
 * it, and passes the parent to bind. bind then finds six children by ID: a top guideline, the
 * banner image, its close icon, and the title, description and learn-more texts. Lookups stop at
 * the first absent view and throw with that view's resource name.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundTransferGoplusBannerBinding implements ViewBinding {
  /**
   * Holds the parent, or whatever view bind was given, which is why it has the plain View type; no
   * cast is done on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBannerClose;

  @NonNull
  public final FontTextView txtDescription;

  @NonNull
  public final FontTextView txtLearnMore;

  @NonNull
  public final FontTextView txtTitle;

  private FundTransferGoplusBannerBinding(@NonNull View rootView,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivBanner,
      @NonNull AppCompatImageView ivBannerClose, @NonNull FontTextView txtDescription,
      @NonNull FontTextView txtLearnMore, @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.ivBanner = ivBanner;
    this.ivBannerClose = ivBannerClose;
    this.txtDescription = txtDescription;
    this.txtLearnMore = txtLearnMore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTransferGoplusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A run-time check, since @NonNull alone is not enforced; without a parent there is nothing to
    // inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate adds the layout's views to parent.
    inflater.inflate(R.layout.fund_transfer_goplus_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static FundTransferGoplusBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID held in id.
    int id;
    // Order matters for the error: if guideline_top and iv_banner_close are both missing, id holds
    // R.id.guideline_top when the block is left, because that lookup runs first.
    missingId: {
      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      AppCompatImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.txt_description;
      FontTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      FontTextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is passed through without any cast.
      return new FundTransferGoplusBannerBinding(rootView, guidelineTop, ivBanner, ivBannerClose,
          txtDescription, txtLearnMore, txtTitle);
    }
    // The failing integer ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
