/*
 * Holds typed references to the views of the activity_how_to_receive layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass it to bind. bind resolves
 * fragmentContainer and titleView by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class ActivityHowToReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * bind sets this to the root itself, so main and rootView are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityHowToReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout main,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater. Passing true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_how_to_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToReceiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException. This happens
      // after fragment_container has been found but before title_view is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityHowToReceiveBinding((LinearLayout) rootView, fragmentContainer, main,
          titleView);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
