/*
 * Gives typed access to the fund_view_cbr_confirm_btn layout: a LinearLayout root holding a
 * confirm button, a hint text and a total amount text. An instance comes from either inflate
 * overload, which both end in bind, or from bind on an already inflated view. bind throws a
 * NullPointerException naming the first of the three ids it cannot find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundViewCbrConfirmBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TButton confirmBtn;

  @NonNull
  public final FontTextView hint;

  @NonNull
  public final FontTextView totalAmount;

  private FundViewCbrConfirmBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TButton confirmBtn, @NonNull FontTextView hint, @NonNull FontTextView totalAmount) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.hint = hint;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and any layout params declared on it are not
   * applied until the caller adds it to a container.
   */
  @NonNull
  public static FundViewCbrConfirmBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attachment happens through addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FundViewCbrConfirmBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_view_cbr_confirm_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run confirmBtn, hint, totalAmount; if hint is absent, for example, the message names
   * hint and the button already found is dropped.
   */
  @NonNull
  public static FundViewCbrConfirmBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hint;
      FontTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      FontTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all three children were found.
      return new FundViewCbrConfirmBtnBinding((LinearLayout) rootView, confirmBtn, hint,
          totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
