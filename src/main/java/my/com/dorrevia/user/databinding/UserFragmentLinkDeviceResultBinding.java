/*
 * Binds the user_fragment_link_device_result layout: title, description and detail text, a status
 * image, two buttons of different types and a ViewStub. inflate builds the tree and calls bind.
 * bind checks seven children by id in field order and takes linkDeviceResultContainer straight
 * from the root. The desc_text_view and title_text_view ids are also used by the link-device
 * binding, but each binding resolves them only inside its own root.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class UserFragmentLinkDeviceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView descTextView;

  @NonNull
  public final FontTextView detailTextView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through one are seen through
   * the other.
   */
  @NonNull
  public final ConstraintLayout linkDeviceResultContainer;

  @NonNull
  public final TButton negativeButton;

  @NonNull
  public final CommentBottomButton positiveButton;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final FontTextView titleTextView;

  /**
   * Holds the ViewStub itself, not any view it inflates later; once inflated, a ViewStub removes
   * itself from its parent, so this reference is then no longer part of the tree.
   */
  @NonNull
  public final ViewStub userYellowHintView;

  private UserFragmentLinkDeviceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView descTextView, @NonNull FontTextView detailTextView,
      @NonNull ConstraintLayout linkDeviceResultContainer, @NonNull TButton negativeButton,
      @NonNull CommentBottomButton positiveButton, @NonNull ImageView statusImageView,
      @NonNull FontTextView titleTextView, @NonNull ViewStub userYellowHintView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.detailTextView = detailTextView;
    this.linkDeviceResultContainer = linkDeviceResultContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.statusImageView = statusImageView;
    this.titleTextView = titleTextView;
    this.userYellowHintView = userYellowHintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLinkDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLinkDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching is done
    // below.
    View root = inflater.inflate(R.layout.user_fragment_link_device_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLinkDeviceResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.desc_text_view;
      FontTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      FontTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      // Taken from the root without an id check, between the lookups; a root that is not a
      // ConstraintLayout fails here with ClassCastException, after desc and detail have already
      // been found.
      ConstraintLayout linkDeviceResultContainer = (ConstraintLayout) rootView;

      id = R.id.negative_button;
      TButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      CommentBottomButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FontTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The stub is matched by its own id; after it has been inflated it is gone from the tree, so
      // a later bind on the same root would stop here unless the inflated view carries this id.
      id = R.id.user_yellow_hint_view;
      ViewStub userYellowHintView = ViewBindings.findChildViewById(rootView, id);
      if (userYellowHintView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts target the same object.
      return new UserFragmentLinkDeviceResultBinding((ConstraintLayout) rootView, descTextView,
          detailTextView, linkDeviceResultContainer, negativeButton, positiveButton,
          statusImageView, titleTextView, userYellowHintView);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
