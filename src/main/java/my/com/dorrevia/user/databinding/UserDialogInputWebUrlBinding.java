/*
 * Binds the views of the user_dialog_input_web_url layout, whose root is a LinearLayout holding
 * two Check views, two CustomEditText fields and several text views. Both inflate paths end in
 * bind, which resolves nine children by id in a fixed order. bind refuses to build an instance
 * unless all nine are found, so callers can read the public fields without null checks.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.user.R;

public final class UserDialogInputWebUrlBinding implements ViewBinding {
  /**
   * The LinearLayout passed into bind. Unlike the other fields it is private and is reached
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Check cbForceInternal;

  @NonNull
  public final Check cbForceInternalWebView;

  @NonNull
  public final FontTextView dialogTitle;

  @NonNull
  public final CustomEditText enterPath;

  @NonNull
  public final CustomEditText enterTitleColor;

  @NonNull
  public final FontTextView inputQuoteCancel;

  @NonNull
  public final FontTextView inputQuoteOk;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private UserDialogInputWebUrlBinding(@NonNull LinearLayout rootView,
      @NonNull Check cbForceInternal, @NonNull Check cbForceInternalWebView,
      @NonNull FontTextView dialogTitle, @NonNull CustomEditText enterPath,
      @NonNull CustomEditText enterTitleColor, @NonNull FontTextView inputQuoteCancel,
      @NonNull FontTextView inputQuoteOk, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cbForceInternal = cbForceInternal;
    this.cbForceInternalWebView = cbForceInternalWebView;
    this.dialogTitle = dialogTitle;
    this.enterPath = enterPath;
    this.enterTitleColor = enterTitleColor;
    this.inputQuoteCancel = inputQuoteCancel;
    this.inputQuoteOk = inputQuoteOk;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogInputWebUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInputWebUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's
    // LayoutParams while keeping the returned view as the inflated root. Attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_input_web_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogInputWebUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup leaves through break with id set to that lookup's id. The code after the
    // block turns that id into a readable name.
    missingId: {
      id = R.id.cb_force_internal;
      Check cbForceInternal = ViewBindings.findChildViewById(rootView, id);
      if (cbForceInternal == null) {
        break missingId;
      }

      id = R.id.cb_force_internal_webView;
      Check cbForceInternalWebView = ViewBindings.findChildViewById(rootView, id);
      if (cbForceInternalWebView == null) {
        break missingId;
      }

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

      id = R.id.enter_title_color;
      CustomEditText enterTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (enterTitleColor == null) {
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

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This is the last check; passing it means every child exists and the constructor can run.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException even though all children were found.
      return new UserDialogInputWebUrlBinding((LinearLayout) rootView, cbForceInternal,
          cbForceInternalWebView, dialogTitle, enterPath, enterTitleColor, inputQuoteCancel,
          inputQuoteOk, subTitle, title);
    }
    // Example: if cb_force_internal and cb_force_internal_webView exist but dialog_title does not,
    // the checks stop at dialog_title and id equals R.id.dialog_title. The exception text is then
    // the fixed prefix followed by a name ending in id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
