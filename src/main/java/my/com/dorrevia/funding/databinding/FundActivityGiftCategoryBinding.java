/*
 * Binds the fund_activity_gift_category layout to typed references for its tab layout, title view,
 * subtitle text and ViewPager2. The inflate overloads inflate the layout and delegate to bind.
 * bind finds the four views by ID in field order and builds an immutable holder, or throws a
 * NullPointerException carrying the resource name of the first ID it could not find. getRoot
 * returns the LinearLayout root that bind cast from the view it was given.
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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.ScalableTabLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityGiftCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableTabLayout tabLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FontTextView tvSubTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FundActivityGiftCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableTabLayout tabLayout, @NonNull CommonTitleView titleView,
      @NonNull FontTextView tvSubTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvSubTitle = tvSubTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later with addView lets the root's layout params be built
    // from that parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_activity_gift_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityGiftCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the constructor call. For example, if tv_sub_title is
    // absent, tab_layout and title_view are found, id is left at R.id.tv_sub_title, and that name
    // goes into the exception.
    missingId: {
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

      id = R.id.tv_sub_title;
      FontTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FundActivityGiftCategoryBinding((LinearLayout) rootView, tabLayout, titleView,
          tvSubTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
