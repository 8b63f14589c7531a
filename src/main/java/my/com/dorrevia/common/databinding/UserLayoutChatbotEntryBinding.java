/*
 * Holds references to the icon and gradient text of user_layout_chatbot_entry, whose root is a
 * ConstraintLayout. Either inflate method builds the tree, optionally attaches it to a parent, and
 * passes it to bind. bind finds both children by id, returning the binding only if both exist, and
 * otherwise throws an exception naming the first missing id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.GradientFillTextView;

import my.com.dorrevia.common.R;

public final class UserLayoutChatbotEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GradientFillTextView textView;

  private UserLayoutChatbotEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull GradientFillTextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutChatbotEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params; the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutChatbotEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; the addView below does the
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_layout_chatbot_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutChatbotEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // iconView is looked up before textView, so when both are missing only iconView appears in
      // the exception message.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      GradientFillTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs after both lookups, so a missing child
      // is reported before a wrong root type could throw ClassCastException.
      return new UserLayoutChatbotEntryBinding((ConstraintLayout) rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
