/*
 * Binds the user_item_developer layout, which needs only one FontTextView. inflate creates the
 * tree and bind finds developer_tv_text, pairing it with the ConstraintLayout root in a
 * final-field holder that callers use in place of id lookups.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemDeveloperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView developerTvText;

  private UserItemDeveloperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView developerTvText) {
    this.rootView = rootView;
    this.developerTvText = developerTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout params, so the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemDeveloperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when nothing matches.
      id = R.id.developer_tv_text;
      FontTextView developerTvText = ViewBindings.findChildViewById(rootView, id);
      if (developerTvText == null) {
        break missingId;
      }

      return new UserItemDeveloperBinding((ConstraintLayout) rootView, developerTvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through the break, since a successful lookup returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
