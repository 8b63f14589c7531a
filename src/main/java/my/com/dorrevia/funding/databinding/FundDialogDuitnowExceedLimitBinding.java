/*
 * Gives typed handles to a dialog layout rooted in a ConstraintLayout with a title text, a content
 * text and a button of the app's CommentBottomButton class. Creation always runs from inflate to
 * bind to the private constructor, and bind can also be called directly on a tree that is already
 * inflated. Any missing child makes bind throw instead of returning a partial binding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDialogDuitnowExceedLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnOk;

  @NonNull
  public final FontTextView tvDialogContent;

  @NonNull
  public final FontTextView tvDialogTitle;

  private FundDialogDuitnowExceedLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnOk, @NonNull FontTextView tvDialogContent,
      @NonNull FontTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogDuitnowExceedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogDuitnowExceedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is inflated against parent so it gets that parent's
    // layout params, then added by addView. The returned binding's getRoot is that same added
    // view.
    View root = inflater.inflate(R.layout.fund_dialog_duitnow_exceed_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogDuitnowExceedLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById is generic and its result is assigned here without a check, so if btn_ok
      // in this layout is some other view class, a ClassCastException is thrown at this
      // assignment.
      CommentBottomButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      return new FundDialogDuitnowExceedLimitBinding((ConstraintLayout) rootView, btnOk,
          tvDialogContent, tvDialogTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // title gives a message ending in ":id/tv_dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
