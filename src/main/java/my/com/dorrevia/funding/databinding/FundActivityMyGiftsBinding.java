/*
 * Gives typed access to the tab strip, title bar and ViewPager2 pager of the
 * fund_activity_my_gifts layout, which sit under a LinearLayout root. Inflating through either
 * inflate method, or handing an existing view to bind, yields the same kind of object. bind throws
 * rather than return a binding with a missing view.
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

import com.torlador.uikitsdk.view.ScalableTabLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityMyGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableTabLayout tabLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FundActivityMyGiftsBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableTabLayout tabLayout, @NonNull CommonTitleView titleView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, so callers need no cast to reach LinearLayout
    // methods.
    return rootView;
  }

  @NonNull
  public static FundActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ attributes have no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_my_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMyGiftsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The lookup order is tab_layout, then title_view, then view_pager2. This order decides
      // which ID the error names when more than one is missing.
      id = R.id.tab_layout;
      ScalableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      return new FundActivityMyGiftsBinding((LinearLayout) rootView, tabLayout, titleView,
          viewPager2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example a
    // name ending in id/view_pager2 when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
