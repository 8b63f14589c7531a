/*
 * Binds the dialog_version_update layout: a LinearLayout root holding a row container, two
 * CommentBottomButton instances and three text views. Callers inflate it with either overload or
 * bind an existing root. bind resolves the six children in a fixed order, and the first absent one
 * aborts with a NullPointerException carrying that id's resource name. The fields are final and
 * public, so once bind returns, callers read the views straight off the instance with no further
 * lookups.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout updateLlOption;

  @NonNull
  public final CommentBottomButton updateMandatoryNow;

  @NonNull
  public final FontTextView updateOptionLater;

  @NonNull
  public final CommentBottomButton updateOptionNow;

  @NonNull
  public final FontTextView updateVersionContent;

  @NonNull
  public final FontTextView updateVersionTitle;

  private DialogVersionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout updateLlOption, @NonNull CommentBottomButton updateMandatoryNow,
      @NonNull FontTextView updateOptionLater, @NonNull CommentBottomButton updateOptionNow,
      @NonNull FontTextView updateVersionContent, @NonNull FontTextView updateVersionTitle) {
    this.rootView = rootView;
    this.updateLlOption = updateLlOption;
    this.updateMandatoryNow = updateMandatoryNow;
    this.updateOptionLater = updateOptionLater;
    this.updateOptionNow = updateOptionNow;
    this.updateVersionContent = updateVersionContent;
    this.updateVersionTitle = updateVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout parameters. The explicit
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with id
    // still set. The label and the string below share a name, but Java keeps labels and variables
    // in separate namespaces.
    missingId: {
      id = R.id.update_ll_option;
      LinearLayout updateLlOption = ViewBindings.findChildViewById(rootView, id);
      if (updateLlOption == null) {
        break missingId;
      }

      id = R.id.update_mandatory_now;
      CommentBottomButton updateMandatoryNow = ViewBindings.findChildViewById(rootView, id);
      if (updateMandatoryNow == null) {
        break missingId;
      }

      id = R.id.update_option_later;
      FontTextView updateOptionLater = ViewBindings.findChildViewById(rootView, id);
      if (updateOptionLater == null) {
        break missingId;
      }

      id = R.id.update_option_now;
      CommentBottomButton updateOptionNow = ViewBindings.findChildViewById(rootView, id);
      if (updateOptionNow == null) {
        break missingId;
      }

      id = R.id.update_version_content;
      FontTextView updateVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionContent == null) {
        break missingId;
      }

      id = R.id.update_version_title;
      FontTextView updateVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionTitle == null) {
        break missingId;
      }

      return new DialogVersionUpdateBinding((LinearLayout) rootView, updateLlOption,
          updateMandatoryNow, updateOptionLater, updateOptionNow, updateVersionContent,
          updateVersionTitle);
    }
    // getResourceName yields the full package, type and entry form of the id, for example for
    // update_option_now when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
