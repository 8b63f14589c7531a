/*
 * Binds the visa_travel_welcome_activity layout, which has a ConstraintLayout root, to its close
 * text, image and upgrade button. inflate builds the tree and calls bind. bind resolves the three
 * ids in order and throws a NullPointerException with the resource name of the first missing id.
 * The binding is created only after all three are found.
 */
package my.com.dorrevia.funding.databinding;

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
import my.com.dorrevia.funding.R;

public final class VisaTravelWelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView visaTravelClose;

  @NonNull
  public final ImageView visaTravelImage;

  @NonNull
  public final CommentBottomButton visaTravelUpgrade;

  private VisaTravelWelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView visaTravelClose, @NonNull ImageView visaTravelImage,
      @NonNull CommentBottomButton visaTravelUpgrade) {
    this.rootView = rootView;
    this.visaTravelClose = visaTravelClose;
    this.visaTravelImage = visaTravelImage;
    this.visaTravelUpgrade = visaTravelUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaTravelWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaTravelWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.visa_travel_welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaTravelWelcomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both
      // visaTravelClose and visaTravelUpgrade absent, the message names visaTravelClose.
      id = R.id.visaTravelClose;
      FontTextView visaTravelClose = ViewBindings.findChildViewById(rootView, id);
      if (visaTravelClose == null) {
        break missingId;
      }

      id = R.id.visaTravelImage;
      ImageView visaTravelImage = ViewBindings.findChildViewById(rootView, id);
      if (visaTravelImage == null) {
        break missingId;
      }

      id = R.id.visaTravelUpgrade;
      // The lookup's generic return type is checked at this assignment. A view of another class
      // under this id throws ClassCastException here rather than returning null.
      CommentBottomButton visaTravelUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (visaTravelUpgrade == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root element to be one; otherwise it
      // throws ClassCastException after all three children were found.
      return new VisaTravelWelcomeActivityBinding((ConstraintLayout) rootView, visaTravelClose,
          visaTravelImage, visaTravelUpgrade);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
