/*
 * Wraps the inflated hint layout with typed references to its image and two texts. inflate builds
 * the view tree, optionally adds it to the parent, then hands it to bind. bind looks up each child
 * by id and either builds the binding or throws, naming the first child it could not find.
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

/**
 * Binding for user_yellow_hint_view, the hint strip the link-device screen inflates from its stub.
 */
public final class UserYellowHintViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final FontTextView hintTitleText;

  @NonNull
  public final FontTextView hintCtaText;

  private UserYellowHintViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintImg,
      @NonNull FontTextView hintTitleText, @NonNull FontTextView hintCtaText) {
    this.rootView = rootView;
    this.hintImg = hintImg;
    this.hintTitleText = hintTitleText;
    this.hintCtaText = hintCtaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserYellowHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserYellowHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent supply only layout params. Adding happens just below, and addView
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.user_yellow_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserYellowHintViewBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the missing child.
    int id;
    missingId: {
      // Children are checked in the order image, title, call to action, and the first missing one
      // is the one reported.
      id = R.id.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_title_text;
      FontTextView hintTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleText == null) {
        break missingId;
      }

      id = R.id.hint_cta_text;
      FontTextView hintCtaText = ViewBindings.findChildViewById(rootView, id);
      if (hintCtaText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserYellowHintViewBinding((ConstraintLayout) rootView, hintImg, hintTitleText,
          hintCtaText);
    }
    // getResourceName turns the int id into a name such as package:id/hint_title_text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
