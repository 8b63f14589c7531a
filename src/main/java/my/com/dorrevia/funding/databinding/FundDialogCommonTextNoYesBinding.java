/*
 * Gives typed access to a yes/no dialog layout with a title and two TButtons, with no separate
 * content text. inflate creates the view and passes it to bind. bind resolves the three children
 * and stores them with the ConstraintLayout root in final fields. A missing child stops binding
 * with a NullPointerException naming its resource.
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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogCommonTextNoYesBinding implements ViewBinding {
  /**
   * This root is returned by getRoot. It must be a ConstraintLayout, or bind's cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton dialogCommonBtnNegative;

  @NonNull
  public final TButton dialogCommonBtnPositive;

  @NonNull
  public final FontTextView dialogCommonTitle;

  private FundDialogCommonTextNoYesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton dialogCommonBtnNegative, @NonNull TButton dialogCommonBtnPositive,
      @NonNull FontTextView dialogCommonTitle) {
    this.rootView = rootView;
    this.dialogCommonBtnNegative = dialogCommonBtnNegative;
    this.dialogCommonBtnPositive = dialogCommonBtnPositive;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogCommonTextNoYesBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false. The root stays detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogCommonTextNoYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root is returned rather than the parent, so bind
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.fund_dialog_common_text_no_yes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogCommonTextNoYesBinding bind(@NonNull View rootView) {
    int id;
    // The checks run negative button, positive button, then title. Each assigns id first, so a
    // break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.dialog_common_btn_negative;
      TButton dialogCommonBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnNegative == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_positive;
      TButton dialogCommonBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      FontTextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // All three children are confirmed non-null before construction, so the fields keep their
      // non-null guarantee.
      return new FundDialogCommonTextNoYesBinding((ConstraintLayout) rootView,
          dialogCommonBtnNegative, dialogCommonBtnPositive, dialogCommonTitle);
    }
    // This line is reached only via a break. It produces the message from the recorded id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
