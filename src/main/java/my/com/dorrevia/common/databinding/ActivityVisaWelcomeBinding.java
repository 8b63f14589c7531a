/*
 * Gives typed access to the views of the activity_visa_welcome layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and hand the result to bind. bind
 * searches the root's descendants for ten required IDs in a fixed order, then either builds the
 * binding or throws naming the first absent ID. The constructor is private and only bind calls it,
 * so every field of a returned instance holds a non-null view from one inflated tree.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.common.R;

public final class ActivityVisaWelcomeBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. bind casts the view it receives to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final View left;

  @NonNull
  public final View page1;

  @NonNull
  public final View page2;

  @NonNull
  public final View page3;

  @NonNull
  public final View page4;

  @NonNull
  public final View right;

  @NonNull
  public final LinearLayout titleMenuView;

  @NonNull
  public final ViewPager2 viewpage;

  private ActivityVisaWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout indicator, @NonNull View left, @NonNull View page1,
      @NonNull View page2, @NonNull View page3, @NonNull View page4, @NonNull View right,
      @NonNull LinearLayout titleMenuView, @NonNull ViewPager2 viewpage) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.left = left;
    this.page1 = page1;
    this.page2 = page2;
    this.page3 = page3;
    this.page4 = page4;
    this.right = right;
    this.titleMenuView = titleMenuView;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityVisaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches by hand afterwards, so parent only
   * supplies layout params. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityVisaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visa_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so a break out of the labelled block leaves
   * id naming the first missing view. For example, if close is found but indicator is not, the
   * message names indicator and the later IDs are never checked.
   */
  @NonNull
  public static ActivityVisaWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.page1;
      View page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      View page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }

      id = R.id.page3;
      View page3 = ViewBindings.findChildViewById(rootView, id);
      if (page3 == null) {
        break missingId;
      }

      id = R.id.page4;
      View page4 = ViewBindings.findChildViewById(rootView, id);
      if (page4 == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_menu_view;
      LinearLayout titleMenuView = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuView == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      return new ActivityVisaWelcomeBinding((LinearLayout) rootView, close, indicator, left, page1,
          page2, page3, page4, right, titleMenuView, viewpage);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
