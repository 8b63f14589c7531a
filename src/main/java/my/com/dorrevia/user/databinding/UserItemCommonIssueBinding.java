/*
 * Binds the user_item_common_issue layout. The layout is inflated, then bind finds its ImageView
 * and FontTextView by id. It keeps them, with the ConstraintLayout root, in final fields so
 * callers reach each view without another lookup.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemCommonIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvTitle;

  private UserItemCommonIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRight, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCommonIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root's layout params are not taken from a
    // container and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCommonIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_common_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemCommonIssueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought,
    // which skips the return. For example, if only tv_title is absent, id ends as R.id.tv_title
    // and the exception names it.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserItemCommonIssueBinding((ConstraintLayout) rootView, ivRight, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
