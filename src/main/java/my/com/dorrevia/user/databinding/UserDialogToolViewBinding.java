/*
 * Binds the user_dialog_tool_view layout, whose LinearLayout root holds three FontTextViews. bind
 * looks up the three text views by id and reuses the root itself as dialogView, so a binding is
 * built only when all three lookups succeed and the root is a LinearLayout.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserDialogToolViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogToolCopyReference;

  @NonNull
  public final FontTextView dialogToolUtdid;

  @NonNull
  public final FontTextView dialogToolVersion;

  /**
   * Same object as rootView and getRoot(); it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final LinearLayout dialogView;

  private UserDialogToolViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogToolCopyReference, @NonNull FontTextView dialogToolUtdid,
      @NonNull FontTextView dialogToolVersion, @NonNull LinearLayout dialogView) {
    this.rootView = rootView;
    this.dialogToolCopyReference = dialogToolCopyReference;
    this.dialogToolUtdid = dialogToolUtdid;
    this.dialogToolVersion = dialogToolVersion;
    this.dialogView = dialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root; attaching happens
    // below.
    View root = inflater.inflate(R.layout.user_dialog_tool_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogToolViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that is missing.
    missingId: {
      id = R.id.dialog_tool_copy_reference;
      FontTextView dialogToolCopyReference = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolCopyReference == null) {
        break missingId;
      }

      id = R.id.dialog_tool_utdid;
      FontTextView dialogToolUtdid = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolUtdid == null) {
        break missingId;
      }

      id = R.id.dialog_tool_version;
      FontTextView dialogToolVersion = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolVersion == null) {
        break missingId;
      }

      // No id check is needed because the root is always present; a root that is not a
      // LinearLayout throws ClassCastException here, before the constructor's cast is reached.
      LinearLayout dialogView = (LinearLayout) rootView;

      return new UserDialogToolViewBinding((LinearLayout) rootView, dialogToolCopyReference,
          dialogToolUtdid, dialogToolVersion, dialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
