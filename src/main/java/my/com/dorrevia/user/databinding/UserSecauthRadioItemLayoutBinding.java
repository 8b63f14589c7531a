/*
 * Wraps a user_secauth_radio_item_layout tree whose root ConstraintLayout doubles as the item
 * wrapper, alongside a RadioButton and title, description and label text views. The inflate
 * overloads pass the inflated root to bind. bind checks the four child ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/** ViewBinding for user_secauth_radio_item_layout. */
public final class UserSecauthRadioItemLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull public final ConstraintLayout clRadioItemWrapper;

  @NonNull public final RadioButton rb;

  @NonNull public final FontTextView tvDesc;

  @NonNull public final FontTextView tvLabel;

  @NonNull public final FontTextView tvTitle;

  private UserSecauthRadioItemLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRadioItemWrapper,
      @NonNull RadioButton rb,
      @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvLabel,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clRadioItemWrapper = clRadioItemWrapper;
    this.rb = rb;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSecauthRadioItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSecauthRadioItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_secauth_radio_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSecauthRadioItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wrapper is the root itself, so it has no lookup and can never be the reported missing
      // id. A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // is checked.
      ConstraintLayout clRadioItemWrapper = (ConstraintLayout) rootView;

      // From here on, each id is recorded before its lookup so that a break reports the right
      // name, in the order rb, tvDesc, tvLabel, tvTitle.
      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      FontTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserSecauthRadioItemLayoutBinding((ConstraintLayout) rootView, clRadioItemWrapper,
          rb, tvDesc, tvLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
