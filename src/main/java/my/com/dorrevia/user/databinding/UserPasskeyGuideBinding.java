/*
 * Holds typed references to the views of the user_passkey_guide layout: a ConstraintLayout root
 * with a close TButton, title and content FontTextViews, an icon and a CommentBottomButton for
 * creating a passkey. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and either returns an instance with every field set
 * or throws naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance.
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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

public final class UserPasskeyGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton UserPasskeyGuideClose;

  @NonNull
  public final FontTextView UserPasskeyGuideContent;

  @NonNull
  public final CommentBottomButton UserPasskeyGuideCreatePasskey;

  @NonNull
  public final ImageView UserPasskeyGuideIcon;

  @NonNull
  public final FontTextView UserPasskeyGuideTitle;

  private UserPasskeyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton UserPasskeyGuideClose, @NonNull FontTextView UserPasskeyGuideContent,
      @NonNull CommentBottomButton UserPasskeyGuideCreatePasskey,
      @NonNull ImageView UserPasskeyGuideIcon, @NonNull FontTextView UserPasskeyGuideTitle) {
    this.rootView = rootView;
    this.UserPasskeyGuideClose = UserPasskeyGuideClose;
    this.UserPasskeyGuideContent = UserPasskeyGuideContent;
    this.UserPasskeyGuideCreatePasskey = UserPasskeyGuideCreatePasskey;
    this.UserPasskeyGuideIcon = UserPasskeyGuideIcon;
    this.UserPasskeyGuideTitle = UserPasskeyGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPasskeyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build layout
    // params from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPasskeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_passkey_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPasskeyGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so a break reports that one. If UserPasskeyGuideContent
    // is absent, id is R.id.UserPasskeyGuideContent at the break, the three later views are never
    // searched, and the message names it.
    missingId: {
      id = R.id.UserPasskeyGuideClose;
      TButton UserPasskeyGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (UserPasskeyGuideClose == null) {
        break missingId;
      }

      id = R.id.UserPasskeyGuideContent;
      FontTextView UserPasskeyGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (UserPasskeyGuideContent == null) {
        break missingId;
      }

      id = R.id.UserPasskeyGuideCreatePasskey;
      CommentBottomButton UserPasskeyGuideCreatePasskey = ViewBindings.findChildViewById(rootView, id);
      if (UserPasskeyGuideCreatePasskey == null) {
        break missingId;
      }

      id = R.id.UserPasskeyGuideIcon;
      ImageView UserPasskeyGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (UserPasskeyGuideIcon == null) {
        break missingId;
      }

      id = R.id.UserPasskeyGuideTitle;
      FontTextView UserPasskeyGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (UserPasskeyGuideTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new UserPasskeyGuideBinding((ConstraintLayout) rootView, UserPasskeyGuideClose,
          UserPasskeyGuideContent, UserPasskeyGuideCreatePasskey, UserPasskeyGuideIcon,
          UserPasskeyGuideTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
