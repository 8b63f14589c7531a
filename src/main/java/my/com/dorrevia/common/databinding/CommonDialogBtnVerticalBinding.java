/*
 * Gives typed access to the views of the common_dialog_btn_vertical layout. The inflate overloads
 * build the tree and pass its root to bind. bind resolves five children by ID in a fixed order,
 * throwing with the resource name of the first one missing. It also exposes the LinearLayout root
 * through both getRoot and the dialogView field. The binding holds only these references, tied to
 * one inflated tree.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonDialogBtnVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogCardCancel;

  @NonNull
  public final CommentBottomButton dialogCardContact;

  @NonNull
  public final FontTextView dialogContent;

  /**
   * A plain ImageView found by ID; nothing in this class sets its image.
   */
  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final FontTextView dialogTitle;

  /**
   * Holds the same object as rootView, assigned by cast in bind rather than by an ID lookup, so it
   * is never reported as missing.
   */
  @NonNull
  public final LinearLayout dialogView;

  /**
   * Private; bind is the only caller, and it passes rootView for both root-typed parameters.
   */
  private CommonDialogBtnVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogCardCancel, @NonNull CommentBottomButton dialogCardContact,
      @NonNull FontTextView dialogContent, @NonNull ImageView dialogIcon,
      @NonNull FontTextView dialogTitle, @NonNull LinearLayout dialogView) {
    this.rootView = rootView;
    this.dialogCardCancel = dialogCardCancel;
    this.dialogCardContact = dialogCardContact;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBtnVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBtnVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so the inflater returns the layout root that bind needs. The parent only
    // supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.common_dialog_btn_vertical, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBtnVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, contact, content, icon, title. The first miss breaks here,
    // leaving id set to that view's ID.
    missingId: {
      id = R.id.dialog_card_cancel;
      FontTextView dialogCardCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardCancel == null) {
        break missingId;
      }

      id = R.id.dialog_card_contact;
      // The result is cast to CommentBottomButton on assignment, so a view of another class under
      // this ID throws ClassCastException rather than reaching the missing-ID throw.
      CommentBottomButton dialogCardContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardContact == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FontTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Cast only after all five lookups succeed, so a missing child is reported before the root's
      // type is checked; a non-LinearLayout root throws ClassCastException here.
      LinearLayout dialogView = (LinearLayout) rootView;

      // Because rootView fills both root-typed parameters, getRoot() and dialogView return the
      // same object.
      return new CommonDialogBtnVerticalBinding((LinearLayout) rootView, dialogCardCancel,
          dialogCardContact, dialogContent, dialogIcon, dialogTitle, dialogView);
    }
    // If dialog_icon is absent, the cancel, contact and content lookups succeed first,
    // dialog_title is never checked, and the message ends with package:id/dialog_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
