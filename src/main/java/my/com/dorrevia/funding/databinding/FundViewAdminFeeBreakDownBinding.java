/*
 * Exposes the fee breakdown views of the fund_view_admin_fee_break_down layout: reload amount,
 * admin fee and total charges, each as a value text with a label, plus a plain view_total_charges
 * view. Like the banner binding, inflate requires a parent, inflates the layout into it and binds
 * against that parent, so getRoot returns the caller's container. bind checks seven ids in a fixed
 * order and builds the object only when every one is found. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundViewAdminFeeBreakDownBinding implements ViewBinding {
  /**
   * Whatever view bind received, uncast; when reached through inflate, this is the caller's
   * parent, so this binding does not own the root it returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView tvAdminFee;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvReloadAmount;

  @NonNull
  public final FontTextView tvReloadAmountLabel;

  @NonNull
  public final FontTextView tvTotalCharges;

  @NonNull
  public final FontTextView tvTotalChargesLabel;

  /**
   * Looked up as a plain View, so a view of any type carrying view_total_charges satisfies the
   * check.
   */
  @NonNull
  public final View viewTotalCharges;

  private FundViewAdminFeeBreakDownBinding(@NonNull View rootView,
      @NonNull FontTextView tvAdminFee, @NonNull FontTextView tvAdminFeeLabel,
      @NonNull FontTextView tvReloadAmount, @NonNull FontTextView tvReloadAmountLabel,
      @NonNull FontTextView tvTotalCharges, @NonNull FontTextView tvTotalChargesLabel,
      @NonNull View viewTotalCharges) {
    this.rootView = rootView;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvReloadAmount = tvReloadAmount;
    this.tvReloadAmountLabel = tvReloadAmountLabel;
    this.tvTotalCharges = tvTotalCharges;
    this.tvTotalChargesLabel = tvTotalChargesLabel;
    this.viewTotalCharges = viewTotalCharges;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check fails early with the message "parent"; the two-argument inflate always attaches
   * the inflated views into parent before bind searches beneath it.
   */
  @NonNull
  public static FundViewAdminFeeBreakDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fund_view_admin_fee_break_down, parent);
    return bind(parent);
  }

  /**
   * The seven lookups run in field order, from tv_admin_fee through view_total_charges, and stop
   * at the first one that returns null.
   */
  @NonNull
  public static FundViewAdminFeeBreakDownBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_reload_amount_label is absent, the three views found before it are discarded,
    // and the message names tv_reload_amount_label, not any later id that may also be absent.
    missingId: {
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

      id = R.id.tv_reload_amount;
      FontTextView tvReloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadAmount == null) {
        break missingId;
      }

      id = R.id.tv_reload_amount_label;
      FontTextView tvReloadAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_charges;
      FontTextView tvTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharges == null) {
        break missingId;
      }

      id = R.id.tv_total_charges_label;
      FontTextView tvTotalChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChargesLabel == null) {
        break missingId;
      }

      id = R.id.view_total_charges;
      View viewTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalCharges == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what the @NonNull
      // annotations on the fields depend on.
      return new FundViewAdminFeeBreakDownBinding(rootView, tvAdminFee, tvAdminFeeLabel,
          tvReloadAmount, tvReloadAmountLabel, tvTotalCharges, tvTotalChargesLabel,
          viewTotalCharges);
    }
    // getResourceName converts the id left from the failed lookup into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
