/*
 * Holds typed references to the views of the wallet_transfer_confirm layout, so callers don't need
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind resolves ten child views by id and stores them, with the root, in one immutable instance.
 * The root must be a ConstraintLayout and every listed child must exist, or bind throws before any
 * binding is returned.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class WalletTransferConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnConfirmTransfer;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final FontTextView ftvCancel;

  @NonNull
  public final FontTextView ftvTransferTo;

  @NonNull
  public final FontTextView ftvTransferToAmountText;

  @NonNull
  public final FontTextView ftvTransferToAmountValue;

  @NonNull
  public final FontTextView ftvTransferToName;

  @NonNull
  public final FontTextView ftvTransferToRemarkContent;

  @NonNull
  public final FontTextView ftvTransferToRemarkText;

  @NonNull
  public final FontTextView ftvTransferToTel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WalletTransferConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnConfirmTransfer, @NonNull ConstraintLayout clRemark,
      @NonNull FontTextView ftvCancel, @NonNull FontTextView ftvTransferTo,
      @NonNull FontTextView ftvTransferToAmountText,
      @NonNull FontTextView ftvTransferToAmountValue, @NonNull FontTextView ftvTransferToName,
      @NonNull FontTextView ftvTransferToRemarkContent,
      @NonNull FontTextView ftvTransferToRemarkText, @NonNull FontTextView ftvTransferToTel) {
    this.rootView = rootView;
    this.btnConfirmTransfer = btnConfirmTransfer;
    this.clRemark = clRemark;
    this.ftvCancel = ftvCancel;
    this.ftvTransferTo = ftvTransferTo;
    this.ftvTransferToAmountText = ftvTransferToAmountText;
    this.ftvTransferToAmountValue = ftvTransferToAmountValue;
    this.ftvTransferToName = ftvTransferToName;
    this.ftvTransferToRemarkContent = ftvTransferToRemarkContent;
    this.ftvTransferToRemarkText = ftvTransferToRemarkText;
    this.ftvTransferToTel = ftvTransferToTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the parent only supplies layout params and root
    // stays the inflated layout, which is the view bind needs. Passing true would make inflate
    // return the parent instead. The view is then added by hand when asked; with attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.wallet_transfer_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTransferConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // missing view. For example, if cl_remark is absent, the block exits after
    // btn_confirm_transfer was found and id is R.id.cl_remark.
    missingId: {
      id = R.id.btn_confirm_transfer;
      TButton btnConfirmTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTransfer == null) {
        break missingId;
      }

      id = R.id.cl_remark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.ftv_cancel;
      FontTextView ftvCancel = ViewBindings.findChildViewById(rootView, id);
      if (ftvCancel == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to;
      FontTextView ftvTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferTo == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_amount_text;
      FontTextView ftvTransferToAmountText = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToAmountText == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_amount_value;
      FontTextView ftvTransferToAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToAmountValue == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_name;
      FontTextView ftvTransferToName = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToName == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_remark_content;
      FontTextView ftvTransferToRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToRemarkContent == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_remark_text;
      FontTextView ftvTransferToRemarkText = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToRemarkText == null) {
        break missingId;
      }

      id = R.id.ftv_transfer_to_tel;
      FontTextView ftvTransferToTel = ViewBindings.findChildViewById(rootView, id);
      if (ftvTransferToTel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WalletTransferConfirmBinding((ConstraintLayout) rootView, btnConfirmTransfer,
          clRemark, ftvCancel, ftvTransferTo, ftvTransferToAmountText, ftvTransferToAmountValue,
          ftvTransferToName, ftvTransferToRemarkContent, ftvTransferToRemarkText, ftvTransferToTel);
    }
    // Turns the failing id into its resource name, so the exception names the missing view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
