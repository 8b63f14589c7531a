/*
 * Wraps one inflated merchant-record row and exposes its divider, four text views, right icon and
 * circular progress view as typed final fields. Callers either inflate the row through one of the
 * inflate methods or pass an existing root to bind. Both paths end in bind, the only place an
 * instance is built. bind resolves the seven children in a fixed order and fails on the first
 * absent one, so a returned binding never holds a null child.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.MmpCircularProgressView;

public final class FundMmpHuntMerchantRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView ftvMerchantName;

  @NonNull
  public final FontTextView ftvMerchantRange;

  @NonNull
  public final FontTextView ftvMmpDescription;

  @NonNull
  public final FontTextView ftvMmpDuration;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final MmpCircularProgressView progressMmp;

  private FundMmpHuntMerchantRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FontTextView ftvMerchantName, @NonNull FontTextView ftvMerchantRange,
      @NonNull FontTextView ftvMmpDescription, @NonNull FontTextView ftvMmpDuration,
      @NonNull ImageView ivRightIcon, @NonNull MmpCircularProgressView progressMmp) {
    this.rootView = rootView;
    this.divider = divider;
    this.ftvMerchantName = ftvMerchantName;
    this.ftvMerchantRange = ftvMerchantRange;
    this.ftvMmpDescription = ftvMmpDescription;
    this.ftvMmpDuration = ftvMmpDuration;
    this.ivRightIcon = ivRightIcon;
    this.progressMmp = progressMmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntMerchantRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntMerchantRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is left to the addView call
    // below. The inflated root itself is therefore returned and goes straight into bind.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_merchant_record, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntMerchantRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // A failed lookup breaks out of the labeled block past the constructor, with id still holding
    // that child's id. For example, if divider is present but ftv_merchant_name is absent, id is
    // R.id.ftv_merchant_name on exit and the remaining five children are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ftv_merchant_name;
      FontTextView ftvMerchantName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ftvMerchantName == null) {
        break missingId;
      }

      id = R.id.ftv_merchant_range;
      FontTextView ftvMerchantRange = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ftvMerchantRange == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_description;
      FontTextView ftvMmpDescription = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDescription == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_duration;
      FontTextView ftvMmpDuration = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDuration == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.progress_mmp;
      // The cast throws ClassCastException, not the missing-view error, if a view with this id
      // exists but is not an MmpCircularProgressView.
      MmpCircularProgressView progressMmp = (MmpCircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressMmp == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The root cast then throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FundMmpHuntMerchantRecordBinding((ConstraintLayout) rootView, divider,
          ftvMerchantName, ftvMerchantRange, ftvMmpDescription, ftvMmpDuration, ivRightIcon,
          progressMmp);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view readably instead of by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
