/*
 * Wraps one row of the language list, a LinearLayout root holding an ImageView and a FontTextView,
 * in a holder with one field per view. The inflate overloads build the row and pass its root to
 * bind. bind checks for the image first, then the text, and throws a NullPointerException naming
 * the first id that is missing. The root is exposed twice: getRoot returns it, and llItemLanguage
 * refers to the same LinearLayout object.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserActivitySelectLanguageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLanguageSelect;

  /**
   * Holds the same object as rootView, not a separate child, so changes to one show on the other.
   */
  @NonNull
  public final LinearLayout llItemLanguage;

  @NonNull
  public final FontTextView tvLanguageText;

  private UserActivitySelectLanguageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLanguageSelect, @NonNull LinearLayout llItemLanguage,
      @NonNull FontTextView tvLanguageText) {
    this.rootView = rootView;
    this.ivLanguageSelect = ivLanguageSelect;
    this.llItemLanguage = llItemLanguage;
    this.tvLanguageText = tvLanguageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySelectLanguageListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout params from a list, so this overload suits rows
    // that are built outside a RecyclerView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the row
    // from it, which matters when the parent is a RecyclerView that adds the row itself later.
    View root = inflater.inflate(R.layout.user_activity_select_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySelectLanguageListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_language_select;
      ImageView ivLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSelect == null) {
        break missingId;
      }

      // This field is filled from the root by cast rather than by an id lookup, so it needs no
      // missing-view check; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llItemLanguage = (LinearLayout) rootView;

      id = R.id.tv_language_text;
      FontTextView tvLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageText == null) {
        break missingId;
      }

      return new UserActivitySelectLanguageListItemBinding((LinearLayout) rootView,
          ivLanguageSelect, llItemLanguage, tvLanguageText);
    }
    // The message carries the full resource name, for example one ending in ":id/tv_language_text"
    // when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
