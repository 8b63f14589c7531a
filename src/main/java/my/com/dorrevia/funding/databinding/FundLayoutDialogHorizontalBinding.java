/*
 * Binds the fund_layout_dialog_horizontal layout to a LinearLayout root for a dialog with an icon,
 * title, content, a divider view and a bottom bar holding a cancel text and two
 * CommentBottomButtons. Both inflate overloads inflate the layout and then call bind. bind looks
 * up eight children in a fixed order and takes dialogView from the root itself. It either builds a
 * binding with nine public fields or throws a NullPointerException naming the first child id it
 * could not find. getRoot and dialogView return the same object.
 */
package my.com.dorrevia.funding.databinding;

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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundLayoutDialogHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogCardCancel;

  @NonNull
  public final CommentBottomButton dialogCardContact;

  @NonNull
  public final CommentBottomButton dialogCardOk;

  @NonNull
  public final FontTextView dialogContent;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final FontTextView dialogTitle;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rlBottomBtnBar;

  private FundLayoutDialogHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogCardCancel, @NonNull CommentBottomButton dialogCardContact,
      @NonNull CommentBottomButton dialogCardOk, @NonNull FontTextView dialogContent,
      @NonNull ImageView dialogIcon, @NonNull FontTextView dialogTitle,
      @NonNull LinearLayout dialogView, @NonNull View line, @NonNull LinearLayout rlBottomBtnBar) {
    this.rootView = rootView;
    this.dialogCardCancel = dialogCardCancel;
    this.dialogCardContact = dialogCardContact;
    this.dialogCardOk = dialogCardOk;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.line = line;
    this.rlBottomBtnBar = rlBottomBtnBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutDialogHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutDialogHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent supplies layout parameters, and the addView
    // below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_layout_dialog_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutDialogHorizontalBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // Lookups follow field order. For example, if the first five children are found but
      // dialog_title is missing, the block is left with id = R.id.dialog_title, and the root cast
      // and the lookups for line and rl_bottom_btn_bar never run.
      id = R.id.dialog_card_cancel;
      FontTextView dialogCardCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardCancel == null) {
        break missingId;
      }

      id = R.id.dialog_card_contact;
      // Two fields share the CommentBottomButton type, so they are told apart only by their ids,
      // dialog_card_contact and dialog_card_ok.
      CommentBottomButton dialogCardContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardContact == null) {
        break missingId;
      }

      id = R.id.dialog_card_ok;
      CommentBottomButton dialogCardOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardOk == null) {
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

      // The root cast sits between lookups. A root that is not a LinearLayout therefore fails with
      // ClassCastException only after the first six children are found, while an earlier missing
      // child fails first with the NullPointerException. id is not changed here, so it still holds
      // R.id.dialog_title.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btn_bar;
      LinearLayout rlBottomBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtnBar == null) {
        break missingId;
      }

      // The root is cast again for rootView; after the cast above succeeded, this one cannot fail.
      return new FundLayoutDialogHorizontalBinding((LinearLayout) rootView, dialogCardCancel,
          dialogCardContact, dialogCardOk, dialogContent, dialogIcon, dialogTitle, dialogView, line,
          rlBottomBtnBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
