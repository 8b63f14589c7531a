/*
 * Binds a layout rooted in a ConstraintLayout with two images and a text view, exposing each as a
 * final field. Both inflate overloads end in bind, which looks up the three children in order and
 * builds the instance only if all of them exist. Otherwise bind throws, naming the first child it
 * could not find.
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

import my.com.dorrevia.funding.R;

public final class FundDialogDuitnowReloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvBankName;

  private FundDialogDuitnowReloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivRight, @NonNull FontTextView tvBankName) {
    this.rootView = rootView;
    this.ivBankLogo = ivBankLogo;
    this.ivRight = ivRight;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogDuitnowReloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The result is detached and carries no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogDuitnowReloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so parent generates LayoutParams from the
    // root's XML attributes without adding the view. Those params then fit when the root is later
    // added to a ViewGroup of that type.
    View root = inflater.inflate(R.layout.fund_dialog_duitnow_reload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogDuitnowReloadItemBinding bind(@NonNull View rootView) {
    // Checks run in the order logo, right image, name. If both iv_right and tv_bank_name were
    // absent, the exception would name only iv_right, because the first null breaks out before the
    // name is looked up.
    int id;
    missingId: {
      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      FontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      return new FundDialogDuitnowReloadItemBinding((ConstraintLayout) rootView, ivBankLogo, ivRight,
          tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
