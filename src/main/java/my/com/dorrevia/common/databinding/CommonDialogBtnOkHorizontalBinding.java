/*
 * Gives typed access to the views of the common_dialog_btn_ok_horizontal layout. bind finds three
 * children by ID and exposes the LinearLayout root both through getRoot and through a public
 * field. Any missing child makes bind throw with that child's resource name. The inflate overloads
 * create the tree and pass its root to bind.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonDialogBtnOkHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton dialogCardOk;

  @NonNull
  public final FontTextView dialogContent;

  @NonNull
  public final FontTextView dialogTitle;

  /**
   * Holds the same object as rootView, assigned by cast in bind without any ID lookup.
   */
  @NonNull
  public final LinearLayout dialogView;

  /**
   * Private; bind is the only caller, and it passes rootView for both rootView and dialogView.
   */
  private CommonDialogBtnOkHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton dialogCardOk, @NonNull FontTextView dialogContent,
      @NonNull FontTextView dialogTitle, @NonNull LinearLayout dialogView) {
    this.rootView = rootView;
    this.dialogCardOk = dialogCardOk;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBtnOkHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBtnOkHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater returns the layout root rather than the parent. The parent
    // still shapes the layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.common_dialog_btn_ok_horizontal, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBtnOkHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits here to the throw; id is set before every lookup so it reports the
    // first miss.
    missingId: {
      id = R.id.dialog_card_ok;
      // Cast to CommentBottomButton on assignment, so another view class under this ID throws
      // ClassCastException.
      CommentBottomButton dialogCardOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FontTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Taken from the root by cast after all three lookups, so a missing child is reported before
      // the root's type is checked.
      LinearLayout dialogView = (LinearLayout) rootView;

      // The same root object is passed twice, so getRoot() and dialogView return the same view.
      return new CommonDialogBtnOkHorizontalBinding((LinearLayout) rootView, dialogCardOk,
          dialogContent, dialogTitle, dialogView);
    }
    // If dialog_content is absent, dialog_card_ok is found first, dialog_title is never checked,
    // and the message names dialog_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
