/*
 * Binds the fund_common_fullpage_error layout, rooted at a ConstraintLayout, to typed references
 * for its title bar, its image and its two text views. inflate creates the tree and passes it to
 * bind, which checks four child IDs in turn and throws naming the first one missing. clError is
 * not looked up: it is the root itself, so clError and getRoot() return the same object.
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

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundCommonFullpageErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final CommonTitleView errorTitleView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final FontTextView tvErrorDescription;

  @NonNull
  public final FontTextView tvErrorTitle;

  private FundCommonFullpageErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull CommonTitleView errorTitleView,
      @NonNull ImageView ivError, @NonNull FontTextView tvErrorDescription,
      @NonNull FontTextView tvErrorTitle) {
    this.rootView = rootView;
    this.clError = clError;
    this.errorTitleView = errorTitleView;
    this.ivError = ivError;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundCommonFullpageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundCommonFullpageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_common_fullpage_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundCommonFullpageErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as clError instead of being searched for, so this view can never
      // be reported missing. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clError = (ConstraintLayout) rootView;

      // id is first assigned here, and every break below comes after an assignment, so id is
      // always set when the exception path reads it.
      id = R.id.error_title_view;
      CommonTitleView errorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleView == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      FontTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      FontTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as clError.
      return new FundCommonFullpageErrorBinding((ConstraintLayout) rootView, clError,
          errorTitleView, ivError, tvErrorDescription, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
