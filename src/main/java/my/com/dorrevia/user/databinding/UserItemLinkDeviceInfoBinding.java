/*
 * Binds the user_item_link_device_info layout. inflate builds the tree, then bind finds two
 * FontTextViews, content_text_view and number_text_view, and stores them with the ConstraintLayout
 * root in final fields so callers can reach them directly.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemLinkDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView contentTextView;

  @NonNull
  public final FontTextView numberTextView;

  private UserItemLinkDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView contentTextView, @NonNull FontTextView numberTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.numberTextView = numberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemLinkDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemLinkDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so bind always
    // receives the inflated root itself, rather than the parent, which is what inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.user_item_link_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemLinkDeviceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order. If neither text view exists, id still holds
    // R.id.content_text_view when the first check breaks, so that is the name reported.
    missingId: {
      id = R.id.content_text_view;
      FontTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      FontTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // Root is cast only here, after both children are found.
      return new UserItemLinkDeviceInfoBinding((ConstraintLayout) rootView, contentTextView,
          numberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
