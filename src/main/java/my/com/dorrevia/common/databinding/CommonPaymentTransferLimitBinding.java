/*
 * Binds the payment transfer limit layout to typed references: its root ConstraintLayout and eight
 * child views. Callers either use one of the two inflate overloads, which both end in bind, or
 * call bind directly on a root that is already inflated. bind looks up each child by id in a fixed
 * order. It either builds the binding with every reference set or throws on the first child it
 * cannot find, so a returned instance never holds a null field.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.R;

public final class CommonPaymentTransferLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CommonLimitBottomView;

  @NonNull
  public final FontTextView CommonLimitClose;

  @NonNull
  public final FontTextView CommonLimitContent;

  @NonNull
  public final TButton CommonLimitCta;

  @NonNull
  public final ImageView CommonLimitIcon;

  @NonNull
  public final FontTextView CommonLimitTitle;

  @NonNull
  public final AppCompatImageView alipayLogo;

  @NonNull
  public final View divider;

  private CommonPaymentTransferLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CommonLimitBottomView, @NonNull FontTextView CommonLimitClose,
      @NonNull FontTextView CommonLimitContent, @NonNull TButton CommonLimitCta,
      @NonNull ImageView CommonLimitIcon, @NonNull FontTextView CommonLimitTitle,
      @NonNull AppCompatImageView alipayLogo, @NonNull View divider) {
    this.rootView = rootView;
    this.CommonLimitBottomView = CommonLimitBottomView;
    this.CommonLimitClose = CommonLimitClose;
    this.CommonLimitContent = CommonLimitContent;
    this.CommonLimitCta = CommonLimitCta;
    this.CommonLimitIcon = CommonLimitIcon;
    this.CommonLimitTitle = CommonLimitTitle;
    this.alipayLogo = alipayLogo;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPaymentTransferLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes and attaches the view
    // nowhere, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPaymentTransferLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout params for the root. Attaching is left to
    // addView below because inflating with attach set would return the parent instead of the new
    // root, and bind needs the new root.
    View root = inflater.inflate(R.layout.common_payment_transfer_limit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true fails
      // here before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPaymentTransferLimitBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.CommonLimitBottomView;
      ConstraintLayout CommonLimitBottomView = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitBottomView == null) {
        break missingId;
      }

      id = R.id.CommonLimitClose;
      FontTextView CommonLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitClose == null) {
        break missingId;
      }

      id = R.id.CommonLimitContent;
      FontTextView CommonLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitContent == null) {
        break missingId;
      }

      id = R.id.CommonLimitCta;
      TButton CommonLimitCta = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitCta == null) {
        break missingId;
      }

      id = R.id.CommonLimitIcon;
      ImageView CommonLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitIcon == null) {
        break missingId;
      }

      id = R.id.CommonLimitTitle;
      FontTextView CommonLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (CommonLimitTitle == null) {
        break missingId;
      }

      id = R.id.alipayLogo;
      AppCompatImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the top-level view is a ConstraintLayout. Any other root throws
      // ClassCastException even after all eight lookups have passed.
      return new CommonPaymentTransferLimitBinding((ConstraintLayout) rootView,
          CommonLimitBottomView, CommonLimitClose, CommonLimitContent, CommonLimitCta,
          CommonLimitIcon, CommonLimitTitle, alipayLogo, divider);
    }
    // The lookup order decides which id is reported. For example, if both the close text and the
    // divider are missing, id still holds the close text's id because its check breaks out first,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
