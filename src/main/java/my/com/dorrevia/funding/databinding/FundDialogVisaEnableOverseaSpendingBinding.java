/*
 * Binds the five views of the fund_dialog_visa_enable_oversea_spending layout, rooted at a
 * LinearLayout, to typed public fields. inflate creates the tree and passes its root to bind. bind
 * finds each child by id in order and stops at the first absent one with an exception naming it.
 * Otherwise it builds the binding through the private constructor.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogVisaEnableOverseaSpendingBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TButton btnEnable;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FontTextView txtDescription;

  @NonNull
  public final FontTextView txtTitle;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private FundDialogVisaEnableOverseaSpendingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TButton btnEnable, @NonNull ImageView imageView,
      @NonNull FontTextView txtDescription, @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.imageView = imageView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogVisaEnableOverseaSpendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attach, and no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogVisaEnableOverseaSpendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens through addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_dialog_visa_enable_oversea_spending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FundDialogVisaEnableOverseaSpendingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // btnCancel is typed TextView while btnEnable is TButton; each declared type must match the
      // view class in the layout, or the assignment throws ClassCastException.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      TButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      FontTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      FontTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FundDialogVisaEnableOverseaSpendingBinding((LinearLayout) rootView, btnCancel,
          btnEnable, imageView, txtDescription, txtTitle);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
