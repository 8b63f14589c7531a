/*
 * Binds a dialog layout rooted in a ConstraintLayout to its button, its image and its title and
 * content text views. inflate builds the view tree and passes it to bind, and bind alone also
 * accepts a tree inflated elsewhere. Either way the instance holds the root and the four children,
 * each resolved once and held in a final field.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogDuitnowContactNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnOk;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final FontTextView tvDialogContent;

  @NonNull
  public final FontTextView tvDialogTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FundDialogDuitnowContactNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnOk, @NonNull ImageView ivDialog, @NonNull FontTextView tvDialogContent,
      @NonNull FontTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDialog = ivDialog;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogDuitnowContactNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes in the XML are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogDuitnowContactNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_duitnow_contact_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogDuitnowContactNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // the view that was missing. Checks run in field order, so if several views are absent only
    // the first one is reported.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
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

      return new FundDialogDuitnowContactNotFoundBinding((ConstraintLayout) rootView, btnOk,
          ivDialog, tvDialogContent, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
