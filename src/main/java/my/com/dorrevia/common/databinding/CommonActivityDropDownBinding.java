/*
 * Gives typed access to the common_activity_drop_down layout: a LinearLayout root with a
 * CommonTitleView, a search EditText and a RecyclerView. inflate leads to bind, which requires all
 * three IDs in that order and throws naming the first absent one.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class CommonActivityDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recycleviewData;

  private CommonActivityDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull EditText etSearch,
      @NonNull RecyclerView recycleviewData) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.etSearch = etSearch;
    this.recycleviewData = recycleviewData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. If attachToParent is true the root is added to parent with
   * addView, so parent must be non-null then.
   */
  @NonNull
  public static CommonActivityDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order decides which ID is reported when several are missing. With both et_search
   * and recycleview_data absent, only et_search appears in the message, because the block is left
   * at its check.
   */
  @NonNull
  public static CommonActivityDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycleview_data;
      RecyclerView recycleviewData = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewData == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the children are found, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new CommonActivityDropDownBinding((LinearLayout) rootView, commonTitleView, etSearch,
          recycleviewData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
