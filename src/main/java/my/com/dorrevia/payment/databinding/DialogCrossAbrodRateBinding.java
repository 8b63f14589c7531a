/*
 * Binds the views of the dialog_cross_abrod_rate layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each required child by id in a fixed order,
 * then calls the private constructor. bind can also be called directly on a view inflated
 * elsewhere. After construction every field is non-null and never reassigned, so one binding stays
 * tied to one inflated view tree.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class DialogCrossAbrodRateBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogCancelPayment;

  @NonNull
  public final FontTextView dialogExchangeRatesKey;

  @NonNull
  public final FontTextView dialogExchangeRatesValue;

  @NonNull
  public final FontTextView dialogForeignAmountKey;

  @NonNull
  public final FontTextView dialogForeignAmountValue;

  @NonNull
  public final FontTextView dialogRateTvAmount;

  @NonNull
  public final FontTextView dialogRateTvPaying;

  @NonNull
  public final LinearLayout llAlipayBottomView;

  @NonNull
  public final View viewMarginAdjust;

  /**
   * Only reached from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private DialogCrossAbrodRateBinding(@NonNull LinearLayout rootView,
                                      @NonNull FontTextView dialogCancelPayment,
                                      @NonNull FontTextView dialogExchangeRatesKey,
                                      @NonNull FontTextView dialogExchangeRatesValue,
                                      @NonNull FontTextView dialogForeignAmountKey,
                                      @NonNull FontTextView dialogForeignAmountValue,
                                      @NonNull FontTextView dialogRateTvAmount,
                                      @NonNull FontTextView dialogRateTvPaying,
                                      @NonNull LinearLayout llAlipayBottomView,
                                      @NonNull View viewMarginAdjust) {
    this.rootView = rootView;
    this.dialogCancelPayment = dialogCancelPayment;
    this.dialogExchangeRatesKey = dialogExchangeRatesKey;
    this.dialogExchangeRatesValue = dialogExchangeRatesValue;
    this.dialogForeignAmountKey = dialogForeignAmountKey;
    this.dialogForeignAmountValue = dialogForeignAmountValue;
    this.dialogRateTvAmount = dialogRateTvAmount;
    this.dialogRateTvPaying = dialogRateTvPaying;
    this.llAlipayBottomView = llAlipayBottomView;
    this.viewMarginAdjust = viewMarginAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrossAbrodRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and the
    // caller must place the root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrossAbrodRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching is
    // done separately so that bind always receives the layout root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_cross_abrod_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrossAbrodRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing value.
    // Later lookups are skipped, so only the first missing view in this order is reported, even if
    // several are absent.
    missingId: {
      id = R.id.dialog_cancel_payment;
      FontTextView dialogCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelPayment == null) {
        break missingId;
      }

      id = R.id.dialog_exchange_rates_key;
      FontTextView dialogExchangeRatesKey = ViewBindings.findChildViewById(rootView, id);
      if (dialogExchangeRatesKey == null) {
        break missingId;
      }

      id = R.id.dialog_exchange_rates_value;
      FontTextView dialogExchangeRatesValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogExchangeRatesValue == null) {
        break missingId;
      }

      id = R.id.dialog_foreign_amount_key;
      FontTextView dialogForeignAmountKey = ViewBindings.findChildViewById(rootView, id);
      if (dialogForeignAmountKey == null) {
        break missingId;
      }

      id = R.id.dialog_foreign_amount_value;
      FontTextView dialogForeignAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogForeignAmountValue == null) {
        break missingId;
      }

      id = R.id.dialog_rate_tv_amount;
      FontTextView dialogRateTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogRateTvAmount == null) {
        break missingId;
      }

      id = R.id.dialog_rate_tv_paying;
      FontTextView dialogRateTvPaying = ViewBindings.findChildViewById(rootView, id);
      if (dialogRateTvPaying == null) {
        break missingId;
      }

      id = R.id.ll_alipay_bottom_view;
      LinearLayout llAlipayBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayBottomView == null) {
        break missingId;
      }

      id = R.id.view_margin_adjust;
      View viewMarginAdjust = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginAdjust == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's LinearLayout root; any other
      // root type throws ClassCastException here.
      return new DialogCrossAbrodRateBinding((LinearLayout) rootView, dialogCancelPayment,
          dialogExchangeRatesKey, dialogExchangeRatesValue, dialogForeignAmountKey,
          dialogForeignAmountValue, dialogRateTvAmount, dialogRateTvPaying, llAlipayBottomView,
          viewMarginAdjust);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // dialog_foreign_amount_key is missing, the message ends with that entry's full name rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
