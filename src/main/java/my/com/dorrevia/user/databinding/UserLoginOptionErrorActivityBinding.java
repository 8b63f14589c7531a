/*
 * Binds the login-option error screen: an icon, a title, a content text and a CommentBottomButton
 * under a ConstraintLayout root. inflate builds the tree from the layout and passes its root to
 * bind. bind checks content, call-to-action, icon and title in that order, throwing with the first
 * missing id's resource name. On success it stores the four views and the root in final fields.
 * The field names match the layout ids exactly, including their leading capitals.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

public final class UserLoginOptionErrorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView UserFaceErrorContent;

  /**
   * The screen's action button, bound as a CommentBottomButton, so the view with this id in the
   * layout must be of that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommentBottomButton UserFaceErrorCta;

  @NonNull
  public final ImageView UserFaceErrorIcon;

  @NonNull
  public final FontTextView UserFaceErrorTitle;

  private UserLoginOptionErrorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView UserFaceErrorContent,
      @NonNull CommentBottomButton UserFaceErrorCta, @NonNull ImageView UserFaceErrorIcon,
      @NonNull FontTextView UserFaceErrorTitle) {
    this.rootView = rootView;
    this.UserFaceErrorContent = UserFaceErrorContent;
    this.UserFaceErrorCta = UserFaceErrorCta;
    this.UserFaceErrorIcon = UserFaceErrorIcon;
    this.UserFaceErrorTitle = UserFaceErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent: the root is neither attached nor given layout parameters from a container,
   * which suits a screen set as a whole content view.
   */
  @NonNull
  public static UserLoginOptionErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. Inflating with attachToRoot false
   * ensures the returned view is the new root rather than the parent.
   */
  @NonNull
  public static UserLoginOptionErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_login_option_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginOptionErrorActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // For example, if only UserFaceErrorIcon is absent, the first two lookups pass. id is then set
    // to R.id.UserFaceErrorIcon, the break fires, and the exception names that id.
    missingId: {
      id = R.id.UserFaceErrorContent;
      FontTextView UserFaceErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (UserFaceErrorContent == null) {
        break missingId;
      }

      id = R.id.UserFaceErrorCta;
      CommentBottomButton UserFaceErrorCta = ViewBindings.findChildViewById(rootView, id);
      if (UserFaceErrorCta == null) {
        break missingId;
      }

      id = R.id.UserFaceErrorIcon;
      ImageView UserFaceErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (UserFaceErrorIcon == null) {
        break missingId;
      }

      id = R.id.UserFaceErrorTitle;
      FontTextView UserFaceErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (UserFaceErrorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a ConstraintLayout.
      // It runs only after every child lookup has succeeded.
      return new UserLoginOptionErrorActivityBinding((ConstraintLayout) rootView,
          UserFaceErrorContent, UserFaceErrorCta, UserFaceErrorIcon, UserFaceErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
