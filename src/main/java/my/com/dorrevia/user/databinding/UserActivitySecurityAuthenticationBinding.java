/*
 * Binds the user_activity_security_authentication layout: inflate builds it, and bind finds three
 * descendants by id, a title view, a NestedScrollView and a RecyclerView, then wraps them with the
 * ConstraintLayout root. The first id that finds nothing ends bind with a NullPointerException
 * naming it, so fields are never null.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySecurityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView userRvSecauthGroup;

  /**
   * Private; instances come only from bind.
   */
  private UserActivitySecurityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView userRvSecauthGroup) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.scrollView = scrollView;
    this.userRvSecauthGroup = userRvSecauthGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecurityAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecurityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching, if asked, is the separate addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_security_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecurityAuthenticationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if scrollView is missing, id holds R.id.scrollView at the break and
    // user_rv_secauth_group is not searched.
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.user_rv_secauth_group;
      RecyclerView userRvSecauthGroup = ViewBindings.findChildViewById(rootView, id);
      if (userRvSecauthGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, only after
      // all three views were found.
      return new UserActivitySecurityAuthenticationBinding((ConstraintLayout) rootView,
          commonTitleView, scrollView, userRvSecauthGroup);
    }
    // Reached only via break; getResourceName renders the stored id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
