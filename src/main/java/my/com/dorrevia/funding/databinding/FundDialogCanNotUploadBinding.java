/*
 * Gives typed access to a dialog layout containing a title, a message and one bottom button.
 * inflate builds the view and passes it to bind. bind requires all three children, then stores
 * them with the LinearLayout root in final fields. If any child is missing, bind throws
 * NullPointerException naming its resource id.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDialogCanNotUploadBinding implements ViewBinding {
  /**
   * This root is exposed through getRoot, with the narrowed return type LinearLayout. Callers can
   * use LinearLayout methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton dialogButton;

  @NonNull
  public final FontTextView dialogMessage;

  @NonNull
  public final FontTextView dialogTitle;

  private FundDialogCanNotUploadBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton dialogButton, @NonNull FontTextView dialogMessage,
      @NonNull FontTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogCanNotUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogCanNotUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // LinearLayout. A non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fund_dialog_can_not_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogCanNotUploadBinding bind(@NonNull View rootView) {
    int id;
    // The checks go button, message, then title. Only the first absent one is reported, because
    // each break skips all later lookups.
    missingId: {
      id = R.id.dialog_button;
      CommentBottomButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      FontTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new FundDialogCanNotUploadBinding((LinearLayout) rootView, dialogButton, dialogMessage,
          dialogTitle);
    }
    // This line is reached only after a break. It converts the recorded id into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
