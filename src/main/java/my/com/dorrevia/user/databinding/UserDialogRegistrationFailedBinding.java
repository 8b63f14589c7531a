/*
 * Binds the views of the user_dialog_registration_failed layout to typed fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up seven children by id, in field order, and hands them with
 * the root to the private constructor. If any child is absent, bind throws instead of returning a
 * partly filled binding, so every public field is non-null once an instance exists.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

/**
 * Immutable holder: every field is set once in the constructor, and only bind creates instances.
 */
public final class UserDialogRegistrationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btTryAgain;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final FontTextView tvClose;

  @NonNull
  public final FontTextView userDescription;

  @NonNull
  public final ImageView userImageview;

  @NonNull
  public final FontTextView userTitle;

  private UserDialogRegistrationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btTryAgain, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull FontTextView tvClose,
      @NonNull FontTextView userDescription, @NonNull ImageView userImageview,
      @NonNull FontTextView userTitle) {
    this.rootView = rootView;
    this.btTryAgain = btTryAgain;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvClose = tvClose;
    this.userDescription = userDescription;
    this.userImageview = userImageview;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogRegistrationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from the
    // layout root's attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogRegistrationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.user_dialog_registration_failed, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogRegistrationFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id keeps the last id tried, so a break from any check leaves it naming the view that was not
    // found. For example, if tv_close is absent, the three earlier lookups succeed and id is
    // R.id.tv_close at the throw.
    missingId: {
      id = R.id.bt_try_again;
      TButton btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tv_close;
      FontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.user_description;
      FontTextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.user_imageview;
      ImageView userImageview = ViewBindings.findChildViewById(rootView, id);
      if (userImageview == null) {
        break missingId;
      }

      id = R.id.user_title;
      FontTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, such as when the
      // root of a different layout is passed in.
      return new UserDialogRegistrationFailedBinding((ConstraintLayout) rootView, btTryAgain,
          guidelineEnd, guidelineStart, tvClose, userDescription, userImageview, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
