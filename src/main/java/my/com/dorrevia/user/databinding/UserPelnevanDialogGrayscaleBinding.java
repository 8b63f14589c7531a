/*
 * Binds the user_pelnevan_dialog_grayscale layout, a LinearLayout root with two title views, a
 * path input, a spinner and two more FontTextViews. inflate creates the tree and calls bind. bind
 * looks up six children in field order and builds the binding only when each is found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.user.R;

/**
 * Holds the views of user_pelnevan_dialog_grayscale. title is a plain TextView while dialogTitle is
 * a FontTextView; both are required.
 */
public final class UserPelnevanDialogGrayscaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogTitle;

  /**
   * Typed as CustomEditText, so the view at enter_path must be that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CustomEditText enterPath;

  @NonNull
  public final FontTextView inputQuoteCancel;

  @NonNull
  public final FontTextView inputQuoteOk;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  private UserPelnevanDialogGrayscaleBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogTitle, @NonNull CustomEditText enterPath,
      @NonNull FontTextView inputQuoteCancel, @NonNull FontTextView inputQuoteOk,
      @NonNull Spinner spinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.enterPath = enterPath;
    this.inputQuoteCancel = inputQuoteCancel;
    this.inputQuoteOk = inputQuoteOk;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPelnevanDialogGrayscaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPelnevanDialogGrayscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching is handled below.
    View root = inflater.inflate(R.layout.user_pelnevan_dialog_grayscale, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPelnevanDialogGrayscaleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; for example,
    // if spinner is absent, the first four lookups succeed and the message names spinner.
    missingId: {
      id = R.id.dialog_title;
      FontTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.enter_path;
      CustomEditText enterPath = ViewBindings.findChildViewById(rootView, id);
      if (enterPath == null) {
        break missingId;
      }

      id = R.id.input_quote_cancel;
      FontTextView inputQuoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (inputQuoteCancel == null) {
        break missingId;
      }

      id = R.id.input_quote_ok;
      FontTextView inputQuoteOk = ViewBindings.findChildViewById(rootView, id);
      if (inputQuoteOk == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // R.id.title is looked up separately from dialog_title, so a layout that has only one of the
      // two fails bind.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // were found.
      return new UserPelnevanDialogGrayscaleBinding((LinearLayout) rootView, dialogTitle, enterPath,
          inputQuoteCancel, inputQuoteOk, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
