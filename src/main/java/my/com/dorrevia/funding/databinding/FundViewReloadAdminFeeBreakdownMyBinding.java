/*
 * Binds the four text views of the fund_view_reload_admin_fee_breakdown_my layout onto a container
 * supplied by the caller. inflate requires a parent, inflates the layout directly into it and then
 * binds the parent itself, so the parent becomes this binding's root. bind can also be called on
 * its own for a view that already holds these children. Lookups run in a fixed order, and the
 * first missing view stops construction with an exception.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.Objects;

import my.com.dorrevia.funding.R;

public final class FundViewReloadAdminFeeBreakdownMyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView tvAdminFee;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvTotalPaid;

  @NonNull
  public final FontTextView tvTotalPaidLabel;

  private FundViewReloadAdminFeeBreakdownMyBinding(@NonNull View rootView,
      @NonNull FontTextView tvAdminFee, @NonNull FontTextView tvAdminFeeLabel,
      @NonNull FontTextView tvTotalPaid, @NonNull FontTextView tvTotalPaidLabel) {
    this.rootView = rootView;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalPaidLabel = tvTotalPaidLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewReloadAdminFeeBreakdownMyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the layout is inflated into it, and no overload exists without one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, because the binding is built from parent instead.
    inflater.inflate(R.layout.fund_view_reload_admin_fee_breakdown_my, parent);
    return bind(parent);
  }

  @NonNull
  public static FundViewReloadAdminFeeBreakdownMyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the absent view, which the error
    // message then reports by resource name.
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

      return new FundViewReloadAdminFeeBreakdownMyBinding(rootView, tvAdminFee, tvAdminFeeLabel,
          tvTotalPaid, tvTotalPaidLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
