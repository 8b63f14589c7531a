/*
 * Binds the views of the fund_dialog_topup_pay layout to typed public fields. inflate creates the
 * tree from that layout and hands its root to bind. bind looks up seven required children by id,
 * in field order, and either builds the binding or throws with the resource name of the first
 * missing id. The root must be a ConstraintLayout. Because every field is final and set only by
 * the private constructor, a binding always holds the full set of views it was built with.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogTopupPayBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnCancelAction;

  @NonNull
  public final TButton btnReloadAction;

  @NonNull
  public final LinearLayout llEwalletLayout;

  @NonNull
  public final FontTextView tvEwalletAccount;

  @NonNull
  public final FontTextView tvEwalletTitle;

  @NonNull
  public final FontTextView tvInsufficientContent;

  @NonNull
  public final FontTextView tvInsufficientTitle;

  /**
   * Only bind calls this, after confirming that each view is non-null.
   */
  private FundDialogTopupPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnCancelAction, @NonNull TButton btnReloadAction,
      @NonNull LinearLayout llEwalletLayout, @NonNull FontTextView tvEwalletAccount,
      @NonNull FontTextView tvEwalletTitle, @NonNull FontTextView tvInsufficientContent,
      @NonNull FontTextView tvInsufficientTitle) {
    this.rootView = rootView;
    this.btnCancelAction = btnCancelAction;
    this.btnReloadAction = btnReloadAction;
    this.llEwalletLayout = llEwalletLayout;
    this.tvEwalletAccount = tvEwalletAccount;
    this.tvEwalletTitle = tvEwalletTitle;
    this.tvInsufficientContent = tvInsufficientContent;
    this.tvInsufficientTitle = tvInsufficientTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTopupPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTopupPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView, so
    // bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fund_dialog_topup_pay, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that set it must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end throws ClassCastException if the root is not a ConstraintLayout, even when
   * all seven children were found.
   */
  @NonNull
  public static FundDialogTopupPayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel_action;
      // The declared type must match the view in the layout; a different view class here fails at
      // this assignment with ClassCastException, not through the missing-id path.
      TButton btnCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAction == null) {
        break missingId;
      }

      id = R.id.btn_reload_action;
      TButton btnReloadAction = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadAction == null) {
        break missingId;
      }

      id = R.id.ll_ewallet_layout;
      LinearLayout llEwalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEwalletLayout == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_account;
      FontTextView tvEwalletAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletAccount == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_title;
      FontTextView tvEwalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletTitle == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_content;
      FontTextView tvInsufficientContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientContent == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_title;
      FontTextView tvInsufficientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientTitle == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out.
      return new FundDialogTopupPayBinding((ConstraintLayout) rootView, btnCancelAction,
          btnReloadAction, llEwalletLayout, tvEwalletAccount, tvEwalletTitle, tvInsufficientContent,
          tvInsufficientTitle);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
