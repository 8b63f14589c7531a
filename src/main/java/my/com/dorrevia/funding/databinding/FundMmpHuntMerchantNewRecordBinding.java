/*
 * Binds one merchant record row for the hunt list: merchant name, category, business description,
 * duration and range texts, a divider, and an MmpCircularProgressView. bind looks each child up by
 * id in declaration order and stops at the first that is absent, throwing with that id's resource
 * name. Otherwise it passes all seven views with the ConstraintLayout root to the private
 * constructor. A returned instance therefore always has every field set.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.MmpCircularProgressView;

public final class FundMmpHuntMerchantNewRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View-level operations are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView ftvBizDesc;

  @NonNull
  public final FontTextView ftvCategory;

  @NonNull
  public final FontTextView ftvMerchantName;

  @NonNull
  public final FontTextView ftvMmpDuration;

  @NonNull
  public final FontTextView ftvMmpRange;

  /**
   * Custom view class; the id lookup below is typed to it, so the view under progress_mmp must be
   * an MmpCircularProgressView.
   */
  @NonNull
  public final MmpCircularProgressView progressMmp;

  /**
   * Five FontTextView parameters sit side by side, so swapping two of them here or in bind still
   * compiles but shows text in the wrong place.
   */
  private FundMmpHuntMerchantNewRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FontTextView ftvBizDesc, @NonNull FontTextView ftvCategory,
      @NonNull FontTextView ftvMerchantName, @NonNull FontTextView ftvMmpDuration,
      @NonNull FontTextView ftvMmpRange, @NonNull MmpCircularProgressView progressMmp) {
    this.rootView = rootView;
    this.divider = divider;
    this.ftvBizDesc = ftvBizDesc;
    this.ftvCategory = ftvCategory;
    this.ftvMerchantName = ftvMerchantName;
    this.ftvMmpDuration = ftvMmpDuration;
    this.ftvMmpRange = ftvMmpRange;
    this.progressMmp = progressMmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntMerchantNewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntMerchantNewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated row as the view returned for bind. The parent still sets its
    // layout params, and attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_merchant_new_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntMerchantNewRecordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ftv_biz_desc;
      FontTextView ftvBizDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvBizDesc == null) {
        break missingId;
      }

      id = R.id.ftv_category;
      FontTextView ftvCategory = ViewBindings.findChildViewById(rootView, id);
      if (ftvCategory == null) {
        break missingId;
      }

      id = R.id.ftv_merchant_name;
      FontTextView ftvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (ftvMerchantName == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_duration;
      FontTextView ftvMmpDuration = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDuration == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_range;
      FontTextView ftvMmpRange = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpRange == null) {
        break missingId;
      }

      id = R.id.progress_mmp;
      // If a view of another class carries progress_mmp, this assignment fails with
      // ClassCastException rather than taking the missing-id path.
      MmpCircularProgressView progressMmp = ViewBindings.findChildViewById(rootView, id);
      if (progressMmp == null) {
        break missingId;
      }

      return new FundMmpHuntMerchantNewRecordBinding((ConstraintLayout) rootView, divider,
          ftvBizDesc, ftvCategory, ftvMerchantName, ftvMmpDuration, ftvMmpRange, progressMmp);
    }
    // Reached only through a break, so id holds exactly the lookup that failed; for example, it is
    // R.id.ftv_category when the divider and description were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
