/*
 * Wraps one inflated screen layout and keeps a typed, final reference to each of its 43 named
 * views, so callers need no findViewById calls or casts. Both inflate overloads lead into bind.
 * bind looks the ids up one at a time and stops at the first view it cannot find. It builds the
 * object only after every lookup has succeeded, so no field of a returned binding is ever null.
 * The views it holds are the ones present under the root when bind ran. getRoot returns the
 * top-level ConstraintLayout for the caller to attach or display.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpAnnouncement;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardEv2ListBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reachable only through getRoot. It is the
   * same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnMyOrders;

  @NonNull
  public final LinearLayout btnOrderNow;

  /**
   * This field and cdpBannerCardList share the CdpAnnouncement type but are separate views found
   * under separate ids, so setting up one does not affect the other.
   */
  @NonNull
  public final CdpAnnouncement cdpAnnouncementCardList;

  @NonNull
  public final CdpAnnouncement cdpBannerCardList;

  @NonNull
  public final ConstraintLayout clCardList;

  @NonNull
  public final ConstraintLayout clCdp;

  @NonNull
  public final ConstraintLayout clERefund;

  @NonNull
  public final ConstraintLayout clFaq;

  @NonNull
  public final ConstraintLayout clOrderCard;

  /**
   * Holds the ViewStub itself, not whatever it inflates. After ViewStub.inflate runs, the stub
   * removes itself from the hierarchy, so this field then points at a detached view. Keep the
   * inflated content from the value inflate returns instead.
   */
  @NonNull
  public final ViewStub containerGoogleAds;

  /**
   * The same stub rule as containerGoogleAds applies here. A second inflate call on the same stub
   * fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub containerPaydirectMgm;

  @NonNull
  public final ImageView ivERefundArrowIcon;

  @NonNull
  public final ImageView ivERefundIcon;

  @NonNull
  public final ImageView ivFaqArrowIcon;

  @NonNull
  public final ImageView ivFaqIcon;

  @NonNull
  public final ImageView ivNoHistoryIcon;

  @NonNull
  public final ImageView ivOrderArrowIcon;

  @NonNull
  public final ImageView ivOrderCardIcon;

  @NonNull
  public final ImageView ivSeeAllArrow;

  @NonNull
  public final ImageView ivShoppingBag;

  @NonNull
  public final ImageView ivShoppingCart;

  @NonNull
  public final LinearLayout llCardListIndicator;

  @NonNull
  public final LinearLayout llCdpAnnouncement;

  @NonNull
  public final LinearLayout llListMenu;

  @NonNull
  public final LinearLayout llNoHistory;

  @NonNull
  public final LinearLayout llPurchaseButton;

  @NonNull
  public final NestedScrollView nsvCardList;

  @NonNull
  public final RelativeLayout rlSeeAll;

  @NonNull
  public final RelativeLayout rlTransactions;

  /**
   * Found by id like every other view. This class attaches no adapter or layout manager, so the
   * list shows nothing until the caller sets them after bind.
   */
  @NonNull
  public final RecyclerView rvTransactionHistory;

  @NonNull
  public final Space spaceCdp;

  @NonNull
  public final Space spaceMgm;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final FontTextView tvAddCardTips;

  @NonNull
  public final FontTextView tvERefundTitle;

  @NonNull
  public final FontTextView tvEwalletHistorySeeAll;

  @NonNull
  public final FontTextView tvEwalletHistoryTitle;

  @NonNull
  public final FontTextView tvFaqTitle;

  @NonNull
  public final FontTextView tvMyOrders;

  @NonNull
  public final FontTextView tvNoHistoryTitle;

  @NonNull
  public final FontTextView tvOrderCardTitle;

  @NonNull
  public final FontTextView tvTag;

  /**
   * No adapter is set here either, so the pager stays empty until the caller supplies one.
   */
  @NonNull
  public final ViewPager2 vpCards;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null. The constructor only stores each reference; its parameter order must match the call at
   * the end of bind.
   */
  private TransportationActivityCardEv2ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnMyOrders, @NonNull LinearLayout btnOrderNow,
      @NonNull CdpAnnouncement cdpAnnouncementCardList, @NonNull CdpAnnouncement cdpBannerCardList,
      @NonNull ConstraintLayout clCardList, @NonNull ConstraintLayout clCdp,
      @NonNull ConstraintLayout clERefund, @NonNull ConstraintLayout clFaq,
      @NonNull ConstraintLayout clOrderCard, @NonNull ViewStub containerGoogleAds,
      @NonNull ViewStub containerPaydirectMgm, @NonNull ImageView ivERefundArrowIcon,
      @NonNull ImageView ivERefundIcon, @NonNull ImageView ivFaqArrowIcon,
      @NonNull ImageView ivFaqIcon, @NonNull ImageView ivNoHistoryIcon,
      @NonNull ImageView ivOrderArrowIcon, @NonNull ImageView ivOrderCardIcon,
      @NonNull ImageView ivSeeAllArrow, @NonNull ImageView ivShoppingBag,
      @NonNull ImageView ivShoppingCart, @NonNull LinearLayout llCardListIndicator,
      @NonNull LinearLayout llCdpAnnouncement, @NonNull LinearLayout llListMenu,
      @NonNull LinearLayout llNoHistory, @NonNull LinearLayout llPurchaseButton,
      @NonNull NestedScrollView nsvCardList, @NonNull RelativeLayout rlSeeAll,
      @NonNull RelativeLayout rlTransactions, @NonNull RecyclerView rvTransactionHistory,
      @NonNull Space spaceCdp, @NonNull Space spaceMgm, @NonNull CommonTitleView title,
      @NonNull FontTextView tvAddCardTips, @NonNull FontTextView tvERefundTitle,
      @NonNull FontTextView tvEwalletHistorySeeAll, @NonNull FontTextView tvEwalletHistoryTitle,
      @NonNull FontTextView tvFaqTitle, @NonNull FontTextView tvMyOrders,
      @NonNull FontTextView tvNoHistoryTitle, @NonNull FontTextView tvOrderCardTitle,
      @NonNull FontTextView tvTag, @NonNull ViewPager2 vpCards) {
    this.rootView = rootView;
    this.btnMyOrders = btnMyOrders;
    this.btnOrderNow = btnOrderNow;
    this.cdpAnnouncementCardList = cdpAnnouncementCardList;
    this.cdpBannerCardList = cdpBannerCardList;
    this.clCardList = clCardList;
    this.clCdp = clCdp;
    this.clERefund = clERefund;
    this.clFaq = clFaq;
    this.clOrderCard = clOrderCard;
    this.containerGoogleAds = containerGoogleAds;
    this.containerPaydirectMgm = containerPaydirectMgm;
    this.ivERefundArrowIcon = ivERefundArrowIcon;
    this.ivERefundIcon = ivERefundIcon;
    this.ivFaqArrowIcon = ivFaqArrowIcon;
    this.ivFaqIcon = ivFaqIcon;
    this.ivNoHistoryIcon = ivNoHistoryIcon;
    this.ivOrderArrowIcon = ivOrderArrowIcon;
    this.ivOrderCardIcon = ivOrderCardIcon;
    this.ivSeeAllArrow = ivSeeAllArrow;
    this.ivShoppingBag = ivShoppingBag;
    this.ivShoppingCart = ivShoppingCart;
    this.llCardListIndicator = llCardListIndicator;
    this.llCdpAnnouncement = llCdpAnnouncement;
    this.llListMenu = llListMenu;
    this.llNoHistory = llNoHistory;
    this.llPurchaseButton = llPurchaseButton;
    this.nsvCardList = nsvCardList;
    this.rlSeeAll = rlSeeAll;
    this.rlTransactions = rlTransactions;
    this.rvTransactionHistory = rvTransactionHistory;
    this.spaceCdp = spaceCdp;
    this.spaceMgm = spaceMgm;
    this.title = title;
    this.tvAddCardTips = tvAddCardTips;
    this.tvERefundTitle = tvERefundTitle;
    this.tvEwalletHistorySeeAll = tvEwalletHistorySeeAll;
    this.tvEwalletHistoryTitle = tvEwalletHistoryTitle;
    this.tvFaqTitle = tvFaqTitle;
    this.tvMyOrders = tvMyOrders;
    this.tvNoHistoryTitle = tvNoHistoryTitle;
    this.tvOrderCardTitle = tvOrderCardTitle;
    this.tvTag = tvTag;
    this.vpCards = vpCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given rather than looking anything up again, so it refers to the
    // same root for the life of this binding.
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardEv2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached anywhere. The caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardEv2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. A non-null parent
    // then only supplies layout params, and the explicit addView below does the attaching. This
    // keeps root as the layout's own top view; with attachToRoot true, LayoutInflater would return
    // the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.transportation_activity_card_ev2_list, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs. Callers that want the view attached must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the freshly inflated tree, so a layout resource that lacks any expected id
    // fails right here, not later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardEv2ListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_my_orders;
      // findChildViewById searches below rootView and returns the first view with this id, or null
      // when there is none. The result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException instead of breaking out.
      LinearLayout btnMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnMyOrders == null) {
        break missingId;
      }

      id = R.id.btn_order_now;
      LinearLayout btnOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNow == null) {
        break missingId;
      }

      id = R.id.cdp_announcement_card_list;
      CdpAnnouncement cdpAnnouncementCardList = ViewBindings.findChildViewById(rootView, id);
      if (cdpAnnouncementCardList == null) {
        break missingId;
      }

      id = R.id.cdp_banner_card_list;
      CdpAnnouncement cdpBannerCardList = ViewBindings.findChildViewById(rootView, id);
      if (cdpBannerCardList == null) {
        break missingId;
      }

      id = R.id.cl_card_list;
      ConstraintLayout clCardList = ViewBindings.findChildViewById(rootView, id);
      if (clCardList == null) {
        break missingId;
      }

      id = R.id.cl_cdp;
      ConstraintLayout clCdp = ViewBindings.findChildViewById(rootView, id);
      if (clCdp == null) {
        break missingId;
      }

      id = R.id.cl_e_refund;
      ConstraintLayout clERefund = ViewBindings.findChildViewById(rootView, id);
      if (clERefund == null) {
        break missingId;
      }

      id = R.id.cl_faq;
      ConstraintLayout clFaq = ViewBindings.findChildViewById(rootView, id);
      if (clFaq == null) {
        break missingId;
      }

      id = R.id.cl_order_card;
      ConstraintLayout clOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (clOrderCard == null) {
        break missingId;
      }

      // A stub is found here only while it is still in the tree, so bind has to run before either
      // container stub is inflated.
      id = R.id.container_google_ads;
      ViewStub containerGoogleAds = ViewBindings.findChildViewById(rootView, id);
      if (containerGoogleAds == null) {
        break missingId;
      }

      id = R.id.container_paydirect_mgm;
      ViewStub containerPaydirectMgm = ViewBindings.findChildViewById(rootView, id);
      if (containerPaydirectMgm == null) {
        break missingId;
      }

      id = R.id.iv_e_refund_arrow_icon;
      ImageView ivERefundArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivERefundArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_e_refund_icon;
      ImageView ivERefundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivERefundIcon == null) {
        break missingId;
      }

      id = R.id.iv_faq_arrow_icon;
      ImageView ivFaqArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_faq_icon;
      ImageView ivFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqIcon == null) {
        break missingId;
      }

      id = R.id.iv_no_history_icon;
      ImageView ivNoHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoHistoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_arrow_icon;
      ImageView ivOrderArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_card_icon;
      ImageView ivOrderCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_see_all_arrow;
      ImageView ivSeeAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAllArrow == null) {
        break missingId;
      }

      id = R.id.iv_shopping_bag;
      ImageView ivShoppingBag = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingBag == null) {
        break missingId;
      }

      id = R.id.iv_shopping_cart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.ll_card_list_indicator;
      LinearLayout llCardListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llCardListIndicator == null) {
        break missingId;
      }

      id = R.id.ll_cdp_announcement;
      LinearLayout llCdpAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llCdpAnnouncement == null) {
        break missingId;
      }

      id = R.id.ll_list_menu;
      LinearLayout llListMenu = ViewBindings.findChildViewById(rootView, id);
      if (llListMenu == null) {
        break missingId;
      }

      id = R.id.ll_no_history;
      LinearLayout llNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (llNoHistory == null) {
        break missingId;
      }

      id = R.id.ll_purchase_button;
      LinearLayout llPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseButton == null) {
        break missingId;
      }

      id = R.id.nsv_card_list;
      NestedScrollView nsvCardList = ViewBindings.findChildViewById(rootView, id);
      if (nsvCardList == null) {
        break missingId;
      }

      id = R.id.rl_see_all;
      RelativeLayout rlSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeAll == null) {
        break missingId;
      }

      id = R.id.rl_transactions;
      RelativeLayout rlTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rlTransactions == null) {
        break missingId;
      }

      id = R.id.rv_transaction_history;
      RecyclerView rvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.space_cdp;
      Space spaceCdp = ViewBindings.findChildViewById(rootView, id);
      if (spaceCdp == null) {
        break missingId;
      }

      id = R.id.space_mgm;
      Space spaceMgm = ViewBindings.findChildViewById(rootView, id);
      if (spaceMgm == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_card_tips;
      FontTextView tvAddCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardTips == null) {
        break missingId;
      }

      id = R.id.tv_e_refund_title;
      FontTextView tvERefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvERefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_history_see_all;
      FontTextView tvEwalletHistorySeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletHistorySeeAll == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_history_title;
      FontTextView tvEwalletHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      FontTextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_orders;
      FontTextView tvMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrders == null) {
        break missingId;
      }

      id = R.id.tv_no_history_title;
      FontTextView tvNoHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_card_title;
      FontTextView tvOrderCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCardTitle == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first absent view is reported. For example, if
      // both tv_tag and vp_cards are absent, the break here fires first and id holds R.id.tv_tag.
      // Only that name appears in the exception, and vp_cards is never looked up.
      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vp_cards;
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      // Construction happens only after the last lookup, so a failure anywhere leaves no partly
      // filled binding behind. The cast of rootView also happens only here.
      return new TransportationActivityCardEv2ListBinding((ConstraintLayout) rootView, btnMyOrders,
          btnOrderNow, cdpAnnouncementCardList, cdpBannerCardList, clCardList, clCdp, clERefund,
          clFaq, clOrderCard, containerGoogleAds, containerPaydirectMgm, ivERefundArrowIcon,
          ivERefundIcon, ivFaqArrowIcon, ivFaqIcon, ivNoHistoryIcon, ivOrderArrowIcon,
          ivOrderCardIcon, ivSeeAllArrow, ivShoppingBag, ivShoppingCart, llCardListIndicator,
          llCdpAnnouncement, llListMenu, llNoHistory, llPurchaseButton, nsvCardList, rlSeeAll,
          rlTransactions, rvTransactionHistory, spaceCdp, spaceMgm, title, tvAddCardTips,
          tvERefundTitle, tvEwalletHistorySeeAll, tvEwalletHistoryTitle, tvFaqTitle, tvMyOrders,
          tvNoHistoryTitle, tvOrderCardTitle, tvTag, vpCards);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result true. Code that treats
    // this layout as optional has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
