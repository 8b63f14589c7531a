/*
 * Binds a layout that pairs an amount input with a denomination RecyclerView under a LinearLayout
 * root. inflate creates the views and delegates to bind, which checks input_amount first and then
 * rv_denomination, throwing a NullPointerException that names the first absent id. On success both
 * views are kept as final fields for the caller.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.input.AmountInput;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutCommonDenomWithInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountInput inputAmount;

  /**
   * Bound as a bare view; this class sets no adapter or other state on it.
   */
  @NonNull
  public final RecyclerView rvDenomination;

  private TransportationLayoutCommonDenomWithInputBinding(@NonNull LinearLayout rootView,
      @NonNull AmountInput inputAmount, @NonNull RecyclerView rvDenomination) {
    this.rootView = rootView;
    this.inputAmount = inputAmount;
    this.rvDenomination = rvDenomination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutCommonDenomWithInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutCommonDenomWithInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only resolves the root's LayoutParams, because attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.transportation_layout_common_denom_with_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutCommonDenomWithInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_amount;
      AmountInput inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      // Reached only if input_amount was found, so when both ids are absent the error names
      // input_amount.
      id = R.id.rv_denomination;
      RecyclerView rvDenomination = ViewBindings.findChildViewById(rootView, id);
      if (rvDenomination == null) {
        break missingId;
      }

      return new TransportationLayoutCommonDenomWithInputBinding((LinearLayout) rootView,
          inputAmount, rvDenomination);
    }
    // id still holds the value of the failed lookup here, which is why it is assigned before each
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
