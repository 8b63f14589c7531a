/*
 * Gives typed access to the views of the fund_layout_merchant_receive layout. Both inflate
 * overloads build the view tree from that layout and pass it to bind. bind looks up each required
 * child by id, then either constructs the binding or throws, naming the first id it could not
 * find. The result holds the LinearLayout root, returned by getRoot, and two FontTextView children
 * as public final fields, so callers reach them without lookups of their own.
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

import my.com.dorrevia.funding.R;

public final class FundLayoutMerchantReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fontTextSetUpFree;

  @NonNull
  public final FontTextView fontTextSign;

  private FundLayoutMerchantReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fontTextSetUpFree, @NonNull FontTextView fontTextSign) {
    this.rootView = rootView;
    this.fontTextSetUpFree = fontTextSetUpFree;
    this.fontTextSign = fontTextSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutMerchantReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMerchantReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and a non-null parent only supplies layout params for the
    // root; attaching happens below. Passing attachToParent as true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fund_layout_merchant_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMerchantReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.font_text_set_up_free;
      FontTextView fontTextSetUpFree = ViewBindings.findChildViewById(rootView, id);
      if (fontTextSetUpFree == null) {
        break missingId;
      }

      id = R.id.font_text_sign;
      FontTextView fontTextSign = ViewBindings.findChildViewById(rootView, id);
      if (fontTextSign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new FundLayoutMerchantReceiveBinding((LinearLayout) rootView, fontTextSetUpFree,
          fontTextSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
