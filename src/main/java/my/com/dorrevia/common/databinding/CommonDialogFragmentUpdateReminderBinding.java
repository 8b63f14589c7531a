/*
 * Holds references to the option row, the later and now controls, and the title and content texts
 * of the common_dialog_fragment_update_reminder layout. Both inflate overloads create that tree
 * and forward its root to bind. bind resolves the five children one by one and either builds the
 * binding or throws, naming the first id it could not find. getRoot returns the ConstraintLayout
 * that the fields hang under.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.R;

/**
 * Fields are final and set once in the private constructor; bind guarantees each is non-null.
 */
public final class CommonDialogFragmentUpdateReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout updateLlOption;

  @NonNull
  public final FontTextView updateOptionLater;

  @NonNull
  public final TButton updateOptionNow;

  @NonNull
  public final FontTextView updateVersionContent;

  @NonNull
  public final FontTextView updateVersionTitle;

  private CommonDialogFragmentUpdateReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout updateLlOption, @NonNull FontTextView updateOptionLater,
      @NonNull TButton updateOptionNow, @NonNull FontTextView updateVersionContent,
      @NonNull FontTextView updateVersionTitle) {
    this.rootView = rootView;
    this.updateLlOption = updateLlOption;
    this.updateOptionLater = updateOptionLater;
    this.updateOptionNow = updateOptionNow;
    this.updateVersionContent = updateVersionContent;
    this.updateVersionTitle = updateVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentUpdateReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentUpdateReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the layout root itself; attaching to parent at this
    // step would return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.common_dialog_fragment_update_reminder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentUpdateReminderBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // Order is update_ll_option, update_option_later, update_option_now, update_version_content,
    // update_version_title, with id updated before each lookup. If the first three resolve but
    // update_version_content is missing, id stays R.id.update_version_content and the title is not
    // checked.
    missingId: {
      id = R.id.update_ll_option;
      LinearLayout updateLlOption = ViewBindings.findChildViewById(rootView, id);
      if (updateLlOption == null) {
        break missingId;
      }

      id = R.id.update_option_later;
      FontTextView updateOptionLater = ViewBindings.findChildViewById(rootView, id);
      if (updateOptionLater == null) {
        break missingId;
      }

      id = R.id.update_option_now;
      // This child must be a TButton, since the result is assigned to that type.
      TButton updateOptionNow = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with all five children found. The root must be a ConstraintLayout or the cast
      // throws.
      return new CommonDialogFragmentUpdateReminderBinding((ConstraintLayout) rootView,
          updateLlOption, updateOptionLater, updateOptionNow, updateVersionContent,
          updateVersionTitle);
    }
    // The id is resolved to its package:id/entry name so the error names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
