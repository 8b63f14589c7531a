/*
 * Binds the version dialog layout to typed fields. inflate builds the tree from
 * activity_version_dialig and hands it to bind, which looks up a plain View with id line, the
 * content and title texts, and the cancel and ok texts, then wraps them with the LinearLayout
 * root. Lookups run in that order and stop at the first missing child, which bind reports in a
 * NullPointerException.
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

public final class ActivityVersionDialigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final FontTextView verionDialogContent;

  @NonNull
  public final FontTextView verionDialogTitle;

  @NonNull
  public final FontTextView versionDialogCancel;

  @NonNull
  public final FontTextView versionDialogOk;

  private ActivityVersionDialigBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull FontTextView verionDialogContent, @NonNull FontTextView verionDialogTitle,
      @NonNull FontTextView versionDialogCancel, @NonNull FontTextView versionDialogOk) {
    this.rootView = rootView;
    this.line = line;
    this.verionDialogContent = verionDialogContent;
    this.verionDialogTitle = verionDialogTitle;
    this.versionDialogCancel = versionDialogCancel;
    this.versionDialogOk = versionDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionDialigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionDialigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView attaches it afterwards,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_version_dialig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionDialigBinding bind(@NonNull View rootView) {
    // Holds the id last tried: if verion_dialog_title and version_dialog_ok were both absent, the
    // content lookup succeeds, the title lookup breaks, and only the title's resource name is
    // reported.
    int id;
    missingId: {
      id = R.id.line;
      // Typed as a plain View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.verion_dialog_content;
      FontTextView verionDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (verionDialogContent == null) {
        break missingId;
      }

      id = R.id.verion_dialog_title;
      FontTextView verionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (verionDialogTitle == null) {
        break missingId;
      }

      id = R.id.version_dialog_cancel;
      FontTextView versionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionDialogCancel == null) {
        break missingId;
      }

      id = R.id.version_dialog_ok;
      FontTextView versionDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (versionDialogOk == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityVersionDialigBinding((LinearLayout) rootView, line, verionDialogContent,
          verionDialogTitle, versionDialogCancel, versionDialogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
