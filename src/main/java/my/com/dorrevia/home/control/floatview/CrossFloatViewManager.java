/*
 * Drives a four-column grid of home shortcut tiles and turns tile taps into tracking calls and
 * navigation keyed by module id. The constructor stores its collaborators and then builds the
 * grid, giving the adapter the same items list this class owns. updateItemsList clears and refills
 * that shared list before asking the adapter to rebind. Taps come back through onItemClick, which
 * hides the tile's corner mark and routes to handleModuleClick, while getTngCardView lets other
 * code find the card tile's view on screen.
 */
package my.com.dorrevia.home.control.floatview;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.plus.android.cdp.CdpDataManager;

import dagger.hilt.android.EntryPointAccessors;

import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.home.control.HomeCommonManagement;
import my.com.dorrevia.home.control.HomeGoPlusNavigator;
import my.com.dorrevia.home.control.HomeTransferNavigator;
import my.com.dorrevia.home.fragment.MysHomeFragment;
import my.com.dorrevia.home.moniter.HomeTracker;
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity;
import my.com.dorrevia.home.utils.HomePageBeanKt;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyMode;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker;

import my.com.dorrevia.home.bean.ServiceBean;

@Deprecated
@ExcludeFromGeneratedJacocoReport
public class CrossFloatViewManager implements FloatViewManagement, TngCardViewProvider
{

  @Nullable
  private final HomeTracker tracker;
  public MysHomeFragment fragment;
  public FragmentActivity activity;
  public RecyclerView recyclerView;
  /**
   * Shared with the adapter by reference, so changes here appear only after the adapter is
   * notified.
   */
  public List<ServiceBean> items = new ArrayList<>();
  /**
   * Holds just the entries whose moduleId is TNGCARD and is rebuilt together with items.
   */
  public List<ServiceBean> tngCardItems = new ArrayList<>();
  @Deprecated
  private CrossFloatViewAdapter adapter;

  public CrossFloatViewManager(final MysHomeFragment fragment, final RecyclerView recyclerView,
      final FragmentActivity activity, final HomeTracker tracker)
  {
    this.activity = activity;
    this.fragment = fragment;
    this.recyclerView = recyclerView;
    this.tracker = tracker;
    // Runs last because it needs activity and recyclerView already assigned.
    setupRecyclerView();
  }

  private void handleModuleClick(final String moduleId)
  {
    // Switching on a null String throws NullPointerException, so a tile without a moduleId does
    // nothing; ids with no matching case are ignored as well.
    if (moduleId == null)
    {
      return;
    }
    switch (moduleId)
    {
      case "TNGCARD":
        Hummingbird.INSTANCE.provide(ITransportationHomeTracker.class).onTngCardClick(fragment, "floatService");
        openTngCardList();
        break;
      case "SCAN":
        EventTrack.INSTANCE.behaviour("C_HomePage_Scan");
        URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/scan");
        HomePageCTTracker.INSTANCE.scanMainClick();
        break;
      case "PAY":
        EventTrack.INSTANCE.behaviour("C_HomePage_Pay");
        URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/localqrpay?from=homepage");
        HomePageCTTracker.INSTANCE.payMainClick();
        break;
      case "TRANSFER":
        // Tracking runs before the emergency check, so a tap is recorded even when the transfer
        // module is disabled and the error screen opens instead.
        EventTrack.INSTANCE.behaviour("C_HomePage_Transfer");
        tracker.trackSpmClick("TNGAPP.HOME.FLOAT.TransferBtn");
        HomePageCTTracker.INSTANCE.transferClick();
        final TNGHomePageModuleEmergencyMode moduleEmergencyMode =
            TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode(HomePageBeanKt.getTRANSFERBean());
        if (moduleEmergencyMode != null && moduleEmergencyMode.isDisable())
        {
          HomeModuleDisabledActivity.openErrorActivity(activity, moduleEmergencyMode.getText(),
              moduleEmergencyMode.getModuleName());
          return;
        }

        HomeTransferNavigator.navigateToTransfer(activity);
        break;
      case "CASHOUT":
        // The config flag picks the route: true goes through HomeCommonManagement with the
        // fragment, false goes straight to the GoPlus cash-out screen.
        if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency())
        {
          HomeCommonManagement.INSTANCE.clickCashOut(activity, fragment);
        } else
        {
          HomeGoPlusNavigator.INSTANCE.navigateToCashOut(activity);
        }
        break;
    }
  }

  private void openTngCardList()
  {
    final TNGHomePageModuleEmergencyMode moduleEmergencyMode =
        TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode(HomePageBeanKt.getTNG_CardBean());
    // A disabled card module opens the error screen with its text and module name and stops before
    // any navigation.
    if (moduleEmergencyMode != null && moduleEmergencyMode.isDisable())
    {
      HomeModuleDisabledActivity.openErrorActivity(activity, moduleEmergencyMode.getText(),
          moduleEmergencyMode.getModuleName());
      return;
    }
    ICardNavigator cardCall =
        EntryPointAccessors.fromApplication(activity, CardNavigatorEntryPoint.class).cardNavigator();
    if (fragment != null) {
        // The banner height is zeroed only when the fragment is past its first load and cannot
        // refresh.
        if (!fragment.isFirstLoad() && !fragment.isCanRefresh()) {
            fragment.setBannerHeight(0);
        }
    }
    cardCall.navigateToCardList(activity, 1);
  }

  public void setupRecyclerView()
  {
    final GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // With no item animator, the full refreshes triggered by clicks and list updates redraw tiles
    // without change animations.
    recyclerView.setItemAnimator(null);

    adapter = new CrossFloatViewAdapter(activity, items);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void exposure()
  {

  }

  @Override
  public View getTngCardView()
  {
    try
    {
      // falls back to position 3 when no TNG card item is listed
      int index = 3;
      for (int i = 0; i < items.size(); ++i)
      {
        if (TextUtils.equals(items.get(i).moduleId, "TNGCARD"))
        {
          index = i;
          break;
        }
      }
      // Gives null when that position has no laid-out holder, such as before the first layout,
      // which leads to returning the RecyclerView itself.
      RecyclerView.ViewHolder cardViewHolder = recyclerView.findViewHolderForLayoutPosition(index);
      if (cardViewHolder != null)
      {
        return cardViewHolder.itemView;
      }
    } catch (final Throwable th)
    {
      // Any failure is logged and likewise ends with the RecyclerView as the returned view.
      LogUtils.e(th, true);
    }
    return recyclerView;
  }

  @Override
  public void onItemClick(final View view, final int position)
  {
    // Negative positions such as NO_POSITION and an empty list are ignored.
    if (items != null && items.size() >= 1 && position >= 0)
    {
      final ServiceBean item = items.get(position);
      if (item == null)
      {
        return;
      }

      // The tap goes on only when isFastClick returns true, and then a CLICK fatigue action is
      // recorded for the item's contentId.
      if (TngDeviceUtils.INSTANCE.isFastClick())
      {
        CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, item.contentId, "CLICK");
      } else
      {
        return;
      }

      // Clearing the flag and refreshing hides the badge at once, since bindItem hides both badge
      // views when isShowCornerMark is false.
      item.isShowCornerMark = false;
      adapter.notifyDataSetChanged();

      handleModuleClick(item.moduleId);
    }

  }

  @Override
  public void updateItemsList(@NonNull final List<ServiceBean> bean)
  {
    // Both lists are cleared first, so an empty bean list leaves the grid empty; for example SCAN,
    // TNGCARD, PAY gives three items and one tngCardItems entry.
    items.clear();
    tngCardItems.clear();
    for (int i = 0; i < bean.size(); i++)
    {
      ServiceBean serviceBean = bean.get(i);
      items.add(serviceBean);

      // Comparing from the literal keeps a null moduleId from throwing.
      if ("TNGCARD".equals(serviceBean.moduleId))
      {
        tngCardItems.add(serviceBean);
      }
    }

    adapter.updateItemsData(items);
  }

}
