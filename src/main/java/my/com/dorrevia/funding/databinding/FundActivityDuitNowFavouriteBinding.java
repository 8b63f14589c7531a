/*
 * Binds the views of the fund_activity_duit_now_favourite layout to typed fields, so callers reach
 * each view without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each of the twelve required child views by ID in a fixed order and
 * builds the instance through the private constructor. If any lookup returns null, bind stops at
 * that point and throws with the resource name of the first missing ID. Once built, the instance
 * holds only the references it was given and never changes them, since every field is final.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityDuitNowFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerEdit;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final FontTextView ftvDone;

  @NonNull
  public final FontTextView ftvEmptySubTitle;

  @NonNull
  public final FontTextView ftvEmptyTitle;

  @NonNull
  public final FontTextView ftvOk;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final RecyclerView rvFavouriteList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FundActivityDuitNowFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull View divider, @NonNull View dividerEdit,
      @NonNull ConstraintLayout emptyView, @NonNull FontTextView ftvDone,
      @NonNull FontTextView ftvEmptySubTitle, @NonNull FontTextView ftvEmptyTitle,
      @NonNull FontTextView ftvOk, @NonNull Guideline guideLine, @NonNull ImageView ivEmptyIcon,
      @NonNull RecyclerView rvFavouriteList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.divider = divider;
    this.dividerEdit = dividerEdit;
    this.emptyView = emptyView;
    this.ftvDone = ftvDone;
    this.ftvEmptySubTitle = ftvEmptySubTitle;
    this.ftvEmptyTitle = ftvEmptyTitle;
    this.ftvOk = ftvOk;
    this.guideLine = guideLine;
    this.ivEmptyIcon = ivEmptyIcon;
    this.rvFavouriteList = rvFavouriteList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityDuitNowFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityDuitNowFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it, but attachment is
    // left false here and done by addView below. With attachToParent true the caller must pass a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fund_activity_duit_now_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityDuitNowFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // ID that was not found. The checks run in the order listed, so when several views are
    // missing, the first of them in this order is the one reported.
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_edit;
      View dividerEdit = ViewBindings.findChildViewById(rootView, id);
      if (dividerEdit == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ftv_done;
      FontTextView ftvDone = ViewBindings.findChildViewById(rootView, id);
      if (ftvDone == null) {
        break missingId;
      }

      id = R.id.ftv_empty_sub_title;
      FontTextView ftvEmptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.ftv_empty_title;
      FontTextView ftvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.ftv_ok;
      FontTextView ftvOk = ViewBindings.findChildViewById(rootView, id);
      if (ftvOk == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.rv_favourite_list;
      RecyclerView rvFavouriteList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavouriteList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FundActivityDuitNowFavouriteBinding((ConstraintLayout) rootView, commonTitleView,
          divider, dividerEdit, emptyView, ftvDone, ftvEmptySubTitle, ftvEmptyTitle, ftvOk,
          guideLine, ivEmptyIcon, rvFavouriteList, smartRefreshLayout);
    }
    // Turns the numeric ID into its resource name for the message. The local variable shares the
    // label's name, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
