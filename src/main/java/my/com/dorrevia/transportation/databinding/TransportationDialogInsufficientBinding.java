/*
 * Binds the insufficient-balance dialog layout: a reload button, a cancel text, an e-wallet row
 * with its title and account texts, and an insufficient title and content text become typed final
 * fields. inflate builds the view tree and passes the root to bind. bind finds each child by id in
 * a fixed order, and any absent one ends the process with a NullPointerException naming its id.
 * clLayout and getRoot() share the same root object.
 */
package my.com.dorrevia.transportation.databinding;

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

import my.com.dorrevia.transportation.R;

public final class TransportationDialogInsufficientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnReloadAction;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LinearLayout llEwalletLayout;

  @NonNull
  public final FontTextView tvCancelAction;

  @NonNull
  public final FontTextView tvEwalletAccount;

  @NonNull
  public final FontTextView tvEwalletTitle;

  @NonNull
  public final FontTextView tvInsufficientContent;

  @NonNull
  public final FontTextView tvInsufficientTitle;

  private TransportationDialogInsufficientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnReloadAction, @NonNull ConstraintLayout clLayout,
      @NonNull LinearLayout llEwalletLayout, @NonNull FontTextView tvCancelAction,
      @NonNull FontTextView tvEwalletAccount, @NonNull FontTextView tvEwalletTitle,
      @NonNull FontTextView tvInsufficientContent, @NonNull FontTextView tvInsufficientTitle) {
    this.rootView = rootView;
    this.btnReloadAction = btnReloadAction;
    this.clLayout = clLayout;
    this.llEwalletLayout = llEwalletLayout;
    this.tvCancelAction = tvCancelAction;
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
  public static TransportationDialogInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout params taken from one; the caller places it in a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled outside the inflater, so the root is added to parent only after
    // inflation and before binding. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.transportation_dialog_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogInsufficientBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so the value left at a break names the first missing
    // view. Example: with btn_reload_action and ll_ewallet_layout present but tv_cancel_action
    // missing, the message names tv_cancel_action.
    missingId: {
      id = R.id.btn_reload_action;
      TButton btnReloadAction = (TButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReloadAction == null) {
        break missingId;
      }

      // The root itself is this view, so the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.ll_ewallet_layout;
      // The cast throws ClassCastException if the view found under ll_ewallet_layout is not a
      // LinearLayout; a null result goes to the error path instead.
      LinearLayout llEwalletLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEwalletLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_action;
      FontTextView tvCancelAction = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAction == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_account;
      FontTextView tvEwalletAccount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletAccount == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_title;
      FontTextView tvEwalletTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletTitle == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_content;
      FontTextView tvInsufficientContent = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientContent == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_title;
      FontTextView tvInsufficientTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientTitle == null) {
        break missingId;
      }

      // The five FontTextView arguments share one type, so the compiler would not catch them being
      // passed in a different order from the constructor's parameters; the order here must match
      // it.
      return new TransportationDialogInsufficientBinding((ConstraintLayout) rootView,
          btnReloadAction, clLayout, llEwalletLayout, tvCancelAction, tvEwalletAccount,
          tvEwalletTitle, tvInsufficientContent, tvInsufficientTitle);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
