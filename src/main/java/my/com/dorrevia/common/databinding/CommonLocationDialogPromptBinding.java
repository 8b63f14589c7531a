/*
 * Binds the common_location_dialog_prompt layout into typed fields: a LinearLayout root holding
 * one AppCompatImageView and four FontTextViews. The inflate overloads inflate the root detached,
 * attach it to a parent only on request, and pass it to bind. bind can also be used on an existing
 * root. It resolves all five children by id in a fixed order before constructing the object, so a
 * returned instance has every field set. The first missing child ends in a NullPointerException
 * that names its id, and a root that is not a LinearLayout ends in a ClassCastException.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonLocationDialogPromptBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, the layout's root element, so getRoot returns it without a caller cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView body;

  @NonNull
  public final FontTextView enableNow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView maybeLater;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so bind is the only way to create an instance, and all five views are already
   * non-null here.
   */
  private CommonLocationDialogPromptBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView body, @NonNull FontTextView enableNow,
      @NonNull AppCompatImageView icon, @NonNull FontTextView maybeLater,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.enableNow = enableNow;
    this.icon = icon;
    this.maybeLater = maybeLater;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLocationDialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated for any container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLocationDialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.common_location_dialog_prompt, parent, false);
    // Adding by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLocationDialogPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.body;
      FontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.enable_now;
      FontTextView enableNow = ViewBindings.findChildViewById(rootView, id);
      if (enableNow == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup result is cast to AppCompatImageView at this assignment. A plain ImageView or
      // another type with this id throws ClassCastException.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      FontTextView maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a wrong root type is reported as
      // ClassCastException.
      return new CommonLocationDialogPromptBinding((LinearLayout) rootView, body, enableNow, icon,
          maybeLater, title);
    }
    // Reached only through a break. For example, if body and enable_now are found but icon is not,
    // id holds icon and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
