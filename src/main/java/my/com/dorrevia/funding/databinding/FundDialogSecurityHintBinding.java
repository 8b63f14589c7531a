/*
 * Binds the fund_dialog_security_hint layout, a LinearLayout root with a TButton, an ImageView and
 * two FontTextViews, to typed final fields. Either inflate overload builds the tree and calls
 * bind. bind looks the four children up by id, button first, and passes them to the private
 * constructor only when all are found. The first one missing ends bind with a NullPointerException
 * carrying its resource name, so callers get either a fully set binding or an exception.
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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogSecurityHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TButton, so the view under btn_dialog_security must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TButton btnDialogSecurity;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final FontTextView tvDialogSecurityContent;

  @NonNull
  public final FontTextView tvDialogSecurityTitle;

  /**
   * Stores the views exactly as bind found them; only bind calls this.
   */
  private FundDialogSecurityHintBinding(@NonNull LinearLayout rootView,
      @NonNull TButton btnDialogSecurity, @NonNull ImageView ivDialogClose,
      @NonNull FontTextView tvDialogSecurityContent,
      @NonNull FontTextView tvDialogSecurityTitle) {
    this.rootView = rootView;
    this.btnDialogSecurity = btnDialogSecurity;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogSecurityContent = tvDialogSecurityContent;
    this.tvDialogSecurityTitle = tvDialogSecurityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogSecurityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. The root goes to parent through addView only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FundDialogSecurityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_security_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogSecurityHintBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.btn_dialog_security;
      TButton btnDialogSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSecurity == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_security_content;
      FontTextView tvDialogSecurityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSecurityContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_security_title;
      FontTextView tvDialogSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSecurityTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FundDialogSecurityHintBinding((LinearLayout) rootView, btnDialogSecurity,
          ivDialogClose, tvDialogSecurityContent, tvDialogSecurityTitle);
    }
    // Reached through a break with id set to the failed lookup. If the close icon is absent, the
    // checks stop there and the message names iv_dialog_close even when both text views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
