/*
 * Binds a credit card row layout to four typed references: a leading icon, a right-hand icon, a
 * right-hand error text and a title text. inflate creates the row from its layout and hands the
 * root to bind, which is also the entry point for a root inflated elsewhere. bind resolves the
 * four children in declaration order and stops at the first missing one. An instance therefore
 * exists only when all four are present.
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

public final class FundPaydirectCreditcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final FontTextView txtRightError;

  @NonNull
  public final FontTextView txtTitle;

  private FundPaydirectCreditcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRightIcon, @NonNull FontTextView txtRightError,
      @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
    this.txtRightError = txtRightError;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundPaydirectCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPaydirectCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_paydirect_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPaydirectCreditcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that
    // failed. For example, with iv_icon and iv_right_icon found but txt_right_error absent, the
    // message names txt_right_error and txt_title is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.txt_right_error;
      FontTextView txtRightError = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRightError == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The root cast requires the
      // view passed in to be a ConstraintLayout.
      return new FundPaydirectCreditcardBinding((ConstraintLayout) rootView, ivIcon, ivRightIcon,
          txtRightError, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
