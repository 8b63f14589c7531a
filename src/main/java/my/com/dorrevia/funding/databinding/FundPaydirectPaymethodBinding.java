/*
 * Binds the payment method row layout to an icon, a right-hand icon, a right-hand text and a title
 * text under a ConstraintLayout root. inflate builds the view from the layout resource and routes
 * it through bind, the same path taken by a root inflated elsewhere. bind searches for the
 * children in the order icon, right icon, right text, title and stops at the first miss. Once one
 * lookup fails, the later children are not searched.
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

public final class FundPaydirectPaymethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final FontTextView txtRight;

  @NonNull
  public final FontTextView txtTitle;

  private FundPaydirectPaymethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRightIcon, @NonNull FontTextView txtRight,
      @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
    this.txtRight = txtRight;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundPaydirectPaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPaydirectPaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflated root itself is returned and
    // bind runs on it whether or not addView follows.
    View root = inflater.inflate(R.layout.fund_paydirect_paymethod, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPaydirectPaymethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.txt_right;
      // The cast throws ClassCastException if the view with this id is some type other than
      // FontTextView.
      FontTextView txtRight = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FundPaydirectPaymethodBinding((ConstraintLayout) rootView, ivIcon, ivRightIcon,
          txtRight, txtTitle);
    }
    // getResourceName converts the numeric id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
