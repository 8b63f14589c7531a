/*
 * Binds the user_view_strong_pin_hint layout to typed fields for its hint image and hint text
 * under a ConstraintLayout root. Both inflate overloads inflate without attaching, add the root to
 * the parent only when asked, and hand it to bind, which looks up each child by id and builds the
 * binding only when both are found, else throws a NullPointerException naming the missing id.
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
 * Binding for user_view_strong_pin_hint. Both child views are non-null once built.
 */
public final class UserViewStrongPinHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView strongPinHintImg;

  @NonNull
  public final FontTextView strongPinHintText;

  private UserViewStrongPinHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView strongPinHintImg, @NonNull FontTextView strongPinHintText) {
    this.rootView = rootView;
    this.strongPinHintImg = strongPinHintImg;
    this.strongPinHintText = strongPinHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewStrongPinHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewStrongPinHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // below gets the view it casts, and addView attaches it exactly once.
    View root = inflater.inflate(R.layout.user_view_strong_pin_hint, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewStrongPinHintBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.strong_pin_hint_img;
      ImageView strongPinHintImg = ViewBindings.findChildViewById(rootView, id);
      if (strongPinHintImg == null) {
        break missingId;
      }

      id = R.id.strong_pin_hint_text;
      FontTextView strongPinHintText = ViewBindings.findChildViewById(rootView, id);
      if (strongPinHintText == null) {
        break missingId;
      }

      // rootView must be this layout's root; any other view type fails the cast.
      return new UserViewStrongPinHintBinding((ConstraintLayout) rootView, strongPinHintImg,
          strongPinHintText);
    }
    // id still holds the id set just before the failed lookup, so this names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
