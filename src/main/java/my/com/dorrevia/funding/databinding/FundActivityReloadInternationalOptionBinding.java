/*
 * Binds the fund_activity_reload_international_option layout to typed fields: a LinearLayout root
 * with a CommonTitleView, a ViewPager2 and a ViewPagerIndicator. The inflate overloads create the
 * tree and delegate to bind, which resolves the three children in order and returns an instance
 * only when all are present; otherwise it throws with the missing view's resource name. It has the
 * same three fields and lookups as FundActivityReloadListBinding but binds a different layout
 * resource.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.viewpager.ViewPagerIndicator;
import my.com.dorrevia.funding.R;

public final class FundActivityReloadInternationalOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private FundActivityReloadInternationalOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull ViewPager2 viewPager2,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.viewPager2 = viewPager2;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadInternationalOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadInternationalOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params and returns the root
    // itself rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.fund_activity_reload_international_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadInternationalOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A labeled block replaces a chain of nested ifs: any null lookup breaks out with id still set
    // to that view's ID.
    missingId: {
      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new FundActivityReloadInternationalOptionBinding((LinearLayout) rootView, titleView,
          viewPager2, viewPagerIndicator);
    }
    // Example: a layout without view_pager_indicator gets past the first two lookups, breaks on
    // the third, and the message names view_pager_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
