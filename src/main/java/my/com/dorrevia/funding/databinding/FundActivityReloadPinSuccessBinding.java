/*
 * Binds the fund_activity_reload_pin_success layout to public final fields. Its ConstraintLayout
 * root holds a success image and message, an amount with its unit, and label and value pairs for
 * reloaded amount, admin fee and total paid. It also holds a divider, a Group and a done text
 * view. inflate inflates the layout and calls bind, and bind resolves all thirteen children by ID
 * in a fixed order. It returns an instance only if none is missing; otherwise it throws naming the
 * first absent ID.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundActivityReloadPinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvSuccessMessage;

  /**
   * Group is a ConstraintLayout helper: setting its visibility or elevation applies to the views
   * it references in the layout, so callers can toggle a set of views through this one field.
   */
  @NonNull
  public final Group groupBreakdown;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Each amount row is split into a value view and a separate label view found under its own ID,
   * e.g. tvAdminFee and tvAdminFeeLabel, so their text can be set independently.
   */
  @NonNull
  public final FontTextView tvAdminFee;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvAmountUnit;

  /**
   * tvDone here is a FontTextView rather than the CommentBottomButton used for tvDone in
   * FundActivityReloadPendingBinding.
   */
  @NonNull
  public final FontTextView tvDone;

  @NonNull
  public final FontTextView tvReloadedAmount;

  @NonNull
  public final FontTextView tvReloadedAmountLabel;

  @NonNull
  public final FontTextView tvTotalPaid;

  @NonNull
  public final FontTextView tvTotalPaidLabel;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the order in which bind looks the views up, which is alphabetical by ID; a
   * new view must be added to both this parameter list and the call in bind.
   */
  private FundActivityReloadPinSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvSuccessMessage, @NonNull Group groupBreakdown,
      @NonNull ImageView ivSuccess, @NonNull FontTextView tvAdminFee,
      @NonNull FontTextView tvAdminFeeLabel, @NonNull FontTextView tvAmount,
      @NonNull FontTextView tvAmountUnit, @NonNull FontTextView tvDone,
      @NonNull FontTextView tvReloadedAmount, @NonNull FontTextView tvReloadedAmountLabel,
      @NonNull FontTextView tvTotalPaid, @NonNull FontTextView tvTotalPaidLabel,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ftvSuccessMessage = ftvSuccessMessage;
    this.groupBreakdown = groupBreakdown;
    this.ivSuccess = ivSuccess;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvDone = tvDone;
    this.tvReloadedAmount = tvReloadedAmount;
    this.tvReloadedAmountLabel = tvReloadedAmountLabel;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalPaidLabel = tvTotalPaidLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadPinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadPinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_reload_pin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadPinSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With thirteen required children, the first missing one stops the search; later IDs are never
    // checked, so only one missing view is reported per failure.
    missingId: {
      id = R.id.ftv_success_message;
      FontTextView ftvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.group_breakdown;
      Group groupBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (groupBreakdown == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      FontTextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee_label;
      FontTextView tvAdminFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      FontTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_done;
      FontTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_reloaded_amount;
      FontTextView tvReloadedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadedAmount == null) {
        break missingId;
      }

      id = R.id.tv_reloaded_amount_label;
      FontTextView tvReloadedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadedAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_paid;
      FontTextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      id = R.id.tv_total_paid_label;
      FontTextView tvTotalPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All thirteen views were found; arguments must line up with the constructor parameters,
      // since most share the FontTextView type and a swap would still compile.
      return new FundActivityReloadPinSuccessBinding((ConstraintLayout) rootView, ftvSuccessMessage,
          groupBreakdown, ivSuccess, tvAdminFee, tvAdminFeeLabel, tvAmount, tvAmountUnit, tvDone,
          tvReloadedAmount, tvReloadedAmountLabel, tvTotalPaid, tvTotalPaidLabel, viewDivider);
    }
    // Example: if the first five lookups succeed and tv_amount is absent, id still holds
    // R.id.tv_amount and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
