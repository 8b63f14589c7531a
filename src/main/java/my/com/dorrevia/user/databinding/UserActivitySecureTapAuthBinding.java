/*
 * Binds the user_activity_secure_tap_auth layout: inflate builds the tree and bind finds six
 * descendants by id, stopping at the first one absent with a NullPointerException that names it.
 * The seventh reference, parentView, is not looked up but taken from the root itself, so getRoot()
 * and parentView return the same ConstraintLayout.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySecureTapAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authenticationRecyclerView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView descTextView;

  /**
   * Same object as rootView, not a separate descendant; changes made through either field affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FontTextView titleTextView;

  /**
   * Private; bind is the only caller, so all fields are non-null when an instance exists.
   */
  private UserActivitySecureTapAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authenticationRecyclerView, @NonNull CommonTitleView commonTitleView,
      @NonNull FontTextView descTextView, @NonNull ConstraintLayout parentView,
      @NonNull ImageView statusImageView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FontTextView titleTextView) {
    this.rootView = rootView;
    this.authenticationRecyclerView = authenticationRecyclerView;
    this.commonTitleView = commonTitleView;
    this.descTextView = descTextView;
    this.parentView = parentView;
    this.statusImageView = statusImageView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecureTapAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecureTapAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, only supplies layout params; the addView below does the attaching so
    // it happens once, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_secure_tap_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecureTapAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if status_image_view is missing, the first three lookups and the parentView cast
    // have already run, id holds R.id.status_image_view at the break, and swipe_refresh_layout and
    // title_text_view are never searched.
    missingId: {
      id = R.id.authentication_recycler_view;
      RecyclerView authenticationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationRecyclerView == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      FontTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // The cast runs mid-search, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the last three views are checked and before any
      // missing-view error they would give.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FontTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, yielding the same object as parentView.
      return new UserActivitySecureTapAuthBinding((ConstraintLayout) rootView,
          authenticationRecyclerView, commonTitleView, descTextView, parentView, statusImageView,
          swipeRefreshLayout, titleTextView);
    }
    // Only the break path reaches here; getResourceName turns the stored int id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
