/*
 * Gives typed access to the fund_view_cbr_leave_dialog layout: a ConstraintLayout root with cancel
 * and confirm buttons and message and title text views. An instance comes from either inflate
 * overload, which both end in bind, or from bind on an existing view. bind builds the object only
 * when all four children are found and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class FundViewCbrLeaveDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton cancelButton;

  @NonNull
  public final TButton confirmButton;

  @NonNull
  public final FontTextView message;

  @NonNull
  public final FontTextView title;

  private FundViewCbrLeaveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton cancelButton, @NonNull TButton confirmButton, @NonNull FontTextView message,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent is given, so the caller adds the returned root to a container.
   */
  @NonNull
  public static FundViewCbrLeaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; addView attaches afterwards, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FundViewCbrLeaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_view_cbr_leave_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cancel_button, confirm_button, message, title; if confirm_button is absent, for
   * example, the cancel button already found is dropped and the message names confirm_button.
   */
  @NonNull
  public static FundViewCbrLeaveDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message;
      FontTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise ClassCastException is thrown here after all
      // four children were found.
      return new FundViewCbrLeaveDialogBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, message, title);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into its
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
