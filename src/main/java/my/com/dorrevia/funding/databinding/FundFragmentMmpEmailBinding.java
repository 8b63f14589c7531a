/*
 * Binds the fund_fragment_mmp_email layout's TButton, TNGDInput, FontTextView and ImageView to
 * final fields of one holder rooted at a ConstraintLayout. Both inflate paths go through bind,
 * which resolves the four ids in order. bind returns only when all four are present, else it
 * throws with the name of the first gap.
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
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.funding.R;

public final class FundFragmentMmpEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btConfirmEmail;

  @NonNull
  public final TNGDInput edtEmail;

  @NonNull
  public final FontTextView ftvEmailTitle;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Private, so the holder is made only by bind, after every lookup has succeeded, which keeps
   * each field non-null.
   */
  private FundFragmentMmpEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btConfirmEmail, @NonNull TNGDInput edtEmail,
      @NonNull FontTextView ftvEmailTitle, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.btConfirmEmail = btConfirmEmail;
    this.edtEmail = edtEmail;
    this.ftvEmailTitle = ftvEmailTitle;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMmpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMmpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_mmp_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMmpEmailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Example: a layout lacking edt_email passes the bt_confirm_email check, then breaks with id
    // set to R.id.edt_email. ftv_email_title and iv_close_dialog are never looked up.
    missingId: {
      id = R.id.bt_confirm_email;
      TButton btConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmEmail == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TNGDInput edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.ftv_email_title;
      FontTextView ftvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailTitle == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, after
      // all children were already found.
      return new FundFragmentMmpEmailBinding((ConstraintLayout) rootView, btConfirmEmail, edtEmail,
          ftvEmailTitle, ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
