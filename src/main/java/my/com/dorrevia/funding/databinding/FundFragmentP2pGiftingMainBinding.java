/*
 * Binds the P2P gifting layout, rooted at a NestedScrollView, to eighteen required child views and
 * exposes each one as a final field. The inflate overloads create the view tree and pass it to
 * bind. bind looks up the children one by one in a fixed order and only then calls the private
 * constructor. Any missing child ends the lookup and raises NullPointerException, so callers never
 * receive a partly filled binding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.NestedScrollableHost;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundFragmentP2pGiftingMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommentBottomButton btnSendGift;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so one call to this field can show or hide several views together. It is looked up and
   * required like any other child.
   */
  @NonNull
  public final Group groupCategory;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView recyclerCategory;

  /**
   * Two RecyclerViews in this layout are told apart only by their ids, recycler_category and
   * recycler_view. Swapping those ids in the layout would silently swap which list each field
   * holds.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final Space spaceBg;

  @NonNull
  public final Space spaceGiftCoachMark;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvFaq;

  @NonNull
  public final FontTextView tvHistory;

  @NonNull
  public final FontTextView tvPickGift;

  @NonNull
  public final FontTextView tvSeeAll;

  @NonNull
  public final FontTextView tvSeeAllCategory;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTnc;

  /**
   * Declared as plain View, so any view class placed under view_divider is accepted here.
   */
  @NonNull
  public final View viewDivider;

  private FundFragmentP2pGiftingMainBinding(@NonNull NestedScrollView rootView,
      @NonNull CommentBottomButton btnSendGift, @NonNull Group groupCategory,
      @NonNull ImageView ivBg, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView recyclerCategory, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollableHost scrollHost, @NonNull Space spaceBg,
      @NonNull Space spaceGiftCoachMark, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvFaq, @NonNull FontTextView tvHistory,
      @NonNull FontTextView tvPickGift, @NonNull FontTextView tvSeeAll,
      @NonNull FontTextView tvSeeAllCategory, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTnc, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.groupCategory = groupCategory;
    this.ivBg = ivBg;
    this.llHeader = llHeader;
    this.recyclerCategory = recyclerCategory;
    this.recyclerView = recyclerView;
    this.scrollHost = scrollHost;
    this.spaceBg = spaceBg;
    this.spaceGiftCoachMark = spaceGiftCoachMark;
    this.tvDesc = tvDesc;
    this.tvFaq = tvFaq;
    this.tvHistory = tvHistory;
    this.tvPickGift = tvPickGift;
    this.tvSeeAll = tvSeeAll;
    this.tvSeeAllCategory = tvSeeAllCategory;
    this.tvTitle = tvTitle;
    this.tvTnc = tvTnc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentP2pGiftingMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, so if several views are missing, the exception names
    // the earliest one in this sequence. For example, with both btn_send_gift and tv_tnc absent,
    // only btn_send_gift is reported.
    missingId: {
      id = R.id.btn_send_gift;
      // findChildViewById is generic, so assigning its result to a typed local casts the found
      // view. A view of a different class under this id throws ClassCastException here instead of
      // reaching the null check.
      CommentBottomButton btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_host;
      NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
      if (scrollHost == null) {
        break missingId;
      }

      id = R.id.space_bg;
      Space spaceBg = ViewBindings.findChildViewById(rootView, id);
      if (spaceBg == null) {
        break missingId;
      }

      id = R.id.space_gift_coach_mark;
      Space spaceGiftCoachMark = ViewBindings.findChildViewById(rootView, id);
      if (spaceGiftCoachMark == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      FontTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_history;
      FontTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_pick_gift;
      FontTextView tvPickGift = ViewBindings.findChildViewById(rootView, id);
      if (tvPickGift == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      FontTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_see_all_category;
      FontTextView tvSeeAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      FontTextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new FundFragmentP2pGiftingMainBinding((NestedScrollView) rootView, btnSendGift,
          groupCategory, ivBg, llHeader, recyclerCategory, recyclerView, scrollHost, spaceBg,
          spaceGiftCoachMark, tvDesc, tvFaq, tvHistory, tvPickGift, tvSeeAll, tvSeeAllCategory,
          tvTitle, tvTnc, viewDivider);
    }
    // Here id still holds the id of the lookup that failed, and that id is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FundFragmentP2pGiftingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentP2pGiftingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so the root returned by
    // inflate is always the layout's own root view. That root is what bind expects. Calling with
    // attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fund_fragment_p2p_gifting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
