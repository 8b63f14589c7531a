/*
 * Gives typed access to the user_passkey_save_success layout: a ConstraintLayout root with title
 * and content FontTextViews, an image and the passkeySaveSuccessCta button. inflate builds the
 * tree and hands its root to bind. bind searches for the four children in a fixed order and either
 * returns a binding with all of them or throws naming the first absent id.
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

public final class UserPasskeySaveSuccessBinding implements ViewBinding {
  /**
   * Same object that bind was given, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView passkeySaveSuccessContent;

  @NonNull
  public final CommentBottomButton passkeySaveSuccessCta;

  @NonNull
  public final ImageView passkeySaveSuccessImage;

  @NonNull
  public final FontTextView passkeySaveSuccessTitle;

  private UserPasskeySaveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView passkeySaveSuccessContent,
      @NonNull CommentBottomButton passkeySaveSuccessCta,
      @NonNull ImageView passkeySaveSuccessImage,
      @NonNull FontTextView passkeySaveSuccessTitle) {
    this.rootView = rootView;
    this.passkeySaveSuccessContent = passkeySaveSuccessContent;
    this.passkeySaveSuccessCta = passkeySaveSuccessCta;
    this.passkeySaveSuccessImage = passkeySaveSuccessImage;
    this.passkeySaveSuccessTitle = passkeySaveSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPasskeySaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPasskeySaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent to make layout params; attaching is left to the explicit
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_passkey_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPasskeySaveSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Content, Cta, Image and Title are checked in that order. If only the image is missing, id is
    // R.id.passkeySaveSuccessImage when the break runs, Title is never searched, and the exception
    // names the image.
    missingId: {
      id = R.id.passkeySaveSuccessContent;
      FontTextView passkeySaveSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (passkeySaveSuccessContent == null) {
        break missingId;
      }

      id = R.id.passkeySaveSuccessCta;
      CommentBottomButton passkeySaveSuccessCta = ViewBindings.findChildViewById(rootView, id);
      if (passkeySaveSuccessCta == null) {
        break missingId;
      }

      id = R.id.passkeySaveSuccessImage;
      ImageView passkeySaveSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (passkeySaveSuccessImage == null) {
        break missingId;
      }

      id = R.id.passkeySaveSuccessTitle;
      FontTextView passkeySaveSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (passkeySaveSuccessTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed, so every argument is non-null; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new UserPasskeySaveSuccessBinding((ConstraintLayout) rootView,
          passkeySaveSuccessContent, passkeySaveSuccessCta, passkeySaveSuccessImage,
          passkeySaveSuccessTitle);
    }
    // The id left from the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
