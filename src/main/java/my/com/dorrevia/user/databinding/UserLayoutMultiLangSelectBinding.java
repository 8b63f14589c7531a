/*
 * Binds the multi-language select layout, whose LinearLayout root also serves as the selection
 * container and holds a title text. bind looks up only the title by id. The container is the root
 * itself, so a binding built here always has llMultiLangSelect and getRoot referring to the same
 * view.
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

public final class UserLayoutMultiLangSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvMultiLangTitle;

  /**
   * Not found by id: bind casts the root to fill this, so views added here are added directly to
   * the root.
   */
  @NonNull
  public final LinearLayout llMultiLangSelect;

  private UserLayoutMultiLangSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ftvMultiLangTitle, @NonNull LinearLayout llMultiLangSelect) {
    this.rootView = rootView;
    this.ftvMultiLangTitle = ftvMultiLangTitle;
    this.llMultiLangSelect = llMultiLangSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutMultiLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutMultiLangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_multi_lang_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutMultiLangSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The title is the only id looked up, so it is the only name the exception below can ever
    // report.
    missingId: {
      id = R.id.ftv_multi_lang_title;
      FontTextView ftvMultiLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvMultiLangTitle == null) {
        break missingId;
      }

      // No null check is needed because this is the argument itself. A non-LinearLayout root fails
      // here with ClassCastException.
      LinearLayout llMultiLangSelect = (LinearLayout) rootView;

      return new UserLayoutMultiLangSelectBinding((LinearLayout) rootView, ftvMultiLangTitle, llMultiLangSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
