/*
 * Holds typed references to the views of the fund_activity_reload_pin_success_old layout, whose
 * ConstraintLayout root contains a success image, a message, amount fields, an admin fee, reloaded
 * amount and total paid breakdown, a divider and a done text. Both inflate overloads end in bind,
 * and callers may also call bind on a root they inflated themselves. bind resolves every child by
 * id in a fixed order and only then calls the private constructor, so a built binding never holds
 * a null view. The first absent id stops the whole bind with an exception that names that id.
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

public final class FundActivityReloadPinSuccessOldBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvSuccessMessage;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once; the
   * layout decides which views those are, not this class.
   */
  @NonNull
  public final Group groupBreakdown;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final FontTextView tvAdminFee;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvAmountUnit;

  @NonNull
  public final FontTextView tvDone;

  @NonNull
  public final FontTextView tvReloaded;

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
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private FundActivityReloadPinSuccessOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvSuccessMessage, @NonNull Group groupBreakdown,
      @NonNull ImageView ivSuccess, @NonNull FontTextView tvAdminFee,
      @NonNull FontTextView tvAdminFeeLabel, @NonNull FontTextView tvAmount,
      @NonNull FontTextView tvAmountUnit, @NonNull FontTextView tvDone,
      @NonNull FontTextView tvReloaded, @NonNull FontTextView tvReloadedAmount,
      @NonNull FontTextView tvReloadedAmountLabel, @NonNull FontTextView tvTotalPaid,
      @NonNull FontTextView tvTotalPaidLabel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ftvSuccessMessage = ftvSuccessMessage;
    this.groupBreakdown = groupBreakdown;
    this.ivSuccess = ivSuccess;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvDone = tvDone;
    this.tvReloaded = tvReloaded;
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

  /**
   * Same as the three-argument form with a null parent and false, so the root gets no parent-based
   * layout params and is not attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static FundActivityReloadPinSuccessOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadPinSuccessOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, not parent, for bind to wrap.
    View root = inflater.inflate(R.layout.fund_activity_reload_pin_success_old, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadPinSuccessOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, so reaching
    // the code after the block always means a view was missing.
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

      id = R.id.tv_reloaded;
      FontTextView tvReloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvReloaded == null) {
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

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FundActivityReloadPinSuccessOldBinding((ConstraintLayout) rootView,
          ftvSuccessMessage, groupBreakdown, ivSuccess, tvAdminFee, tvAdminFeeLabel, tvAmount,
          tvAmountUnit, tvDone, tvReloaded, tvReloadedAmount, tvReloadedAmountLabel, tvTotalPaid,
          tvTotalPaidLabel, viewDivider);
    }
    // Only the first missing id in lookup order is reported: if both tv_amount and tv_done are
    // absent, the message names tv_amount because it is checked earlier, and getResourceName gives
    // it in package:id/tv_amount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
