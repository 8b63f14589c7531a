/*
 * Binds the expired reload card dialog layout to typed fields. The root is a ScrollView, and the
 * children are close and right texts, an image, and content and title texts. Both inflate
 * overloads end in bind, which checks the five children in a fixed order. It either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class DialogReloadCardExpiredBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView btnClose;

  @NonNull
  public final FontTextView btnRight;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final FontTextView tvDialogContent;

  @NonNull
  public final FontTextView tvDialogTitle;

  private DialogReloadCardExpiredBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView btnClose, @NonNull FontTextView btnRight, @NonNull ImageView ivDialog,
      @NonNull FontTextView tvDialogContent, @NonNull FontTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRight = btnRight;
    this.ivDialog = ivDialog;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView so callers can use its scrolling methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogReloadCardExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no parent layout params; callers attach
    // getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReloadCardExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new ScrollView rather than the parent; the attach, if
    // asked for, follows below.
    View root = inflater.inflate(R.layout.dialog_reload_card_expired, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReloadCardExpiredBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      FontTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FontTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivDialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      FontTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      FontTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ScrollView, even after all five
      // lookups succeed.
      return new DialogReloadCardExpiredBinding((ScrollView) rootView, btnClose, btnRight, ivDialog,
          tvDialogContent, tvDialogTitle);
    }
    // For example, if both the right text and the title text are missing, the right text is
    // checked second and the title fifth, so the message names the right text's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
