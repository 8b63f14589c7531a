/*
 * Binds the item_cbh_voucher_banner layout, rooted in a ConstraintLayout, to five typed children.
 * These are a data container, a shimmer placeholder, a text view, a CardView and a banner image.
 * Both inflate overloads end in bind, which resolves the children by id beneath the root in a
 * fixed order. It returns a binding only when all five are found; the first missing id is named in
 * a NullPointerException.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ItemCbhVoucherBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cbhVoucherDataContainer;

  @NonNull
  public final ShimmerFrameLayout cbhVoucherPh;

  @NonNull
  public final FontTextView cbhVoucherTv;

  @NonNull
  public final CardView chbCdVoucher;

  @NonNull
  public final ImageView ivVoucherBanner;

  private ItemCbhVoucherBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cbhVoucherDataContainer,
      @NonNull ShimmerFrameLayout cbhVoucherPh, @NonNull FontTextView cbhVoucherTv,
      @NonNull CardView chbCdVoucher, @NonNull ImageView ivVoucherBanner) {
    this.rootView = rootView;
    this.cbhVoucherDataContainer = cbhVoucherDataContainer;
    this.cbhVoucherPh = cbhVoucherPh;
    this.cbhVoucherTv = cbhVoucherTv;
    this.chbCdVoucher = chbCdVoucher;
    this.ivVoucherBanner = ivVoucherBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhVoucherBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params until attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhVoucherBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment stays a separate, optional step. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_cbh_voucher_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhVoucherBannerBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Five lookups in field order, stopping at the first miss. If cbh_voucher_tv and
    // iv_voucher_banner are both absent, id still holds cbh_voucher_tv's value at the break, so
    // that is the name reported.
    missingId: {
      id = R.id.cbh_voucher_data_container;
      // The assignment decides the generic type. A view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than counting as missing.
      ConstraintLayout cbhVoucherDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbhVoucherDataContainer == null) {
        break missingId;
      }

      id = R.id.cbh_voucher_ph;
      ShimmerFrameLayout cbhVoucherPh = ViewBindings.findChildViewById(rootView, id);
      if (cbhVoucherPh == null) {
        break missingId;
      }

      id = R.id.cbh_voucher_tv;
      FontTextView cbhVoucherTv = ViewBindings.findChildViewById(rootView, id);
      if (cbhVoucherTv == null) {
        break missingId;
      }

      id = R.id.chb_cd_voucher;
      // The field name chbCdVoucher mirrors the layout id chb_cd_voucher, so renaming one without
      // the other breaks this lookup.
      CardView chbCdVoucher = ViewBindings.findChildViewById(rootView, id);
      if (chbCdVoucher == null) {
        break missingId;
      }

      id = R.id.iv_voucher_banner;
      ImageView ivVoucherBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherBanner == null) {
        break missingId;
      }

      // Only reached after all five lookups pass. A root of another class throws
      // ClassCastException at this cast.
      return new ItemCbhVoucherBannerBinding((ConstraintLayout) rootView,
          cbhVoucherDataContainer, cbhVoucherPh, cbhVoucherTv, chbCdVoucher, ivVoucherBanner);
    }
    // Reached only through a break. getResourceName can itself throw Resources.NotFoundException
    // for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
