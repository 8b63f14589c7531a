/*
 * Wraps the CDP SDK for the app. initCdp starts the render and data managers, applies the current
 * language, installs the image and click handlers, and swaps in two wrapper components that share
 * one CdpDataStorage. Most loaders build a space code and go through fetchSpaceContents. That
 * method checks CdpLoadSpaceCodeManager, asks CdpDataMangerImp for the space through a
 * CdpLifecycleCallBack tied to the owner, and turns an absent or empty result into onFail(null).
 * The corner-mark and gift-box parsers read the JSON string in a content's data field, take its
 * text member and decode that string again as JSON.
 */
package my.com.dorrevia.common.aliservice.cdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleOwner;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.component.RemoteDataSourceComponent;
import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.render.RenderManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.cdp.bean.GiftBoxBean;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;

public class CdpContentLoader {

  /**
   * Callback for content lists; when driven by fetchSpaceContents, onSuccess only ever gets a
   * non-empty list, because empty results go to onFail.
   */
  public interface ContentListCallback {
    void onSuccess(@NonNull List<CdpContentInfo> list);

    /**
     * The error is null when the space code is disabled or the space has no contents, and is the
     * SDK's IAPError otherwise.
     */
    void onFail(IAPError error);
  }

  /**
   * Outcome of loadImage, which ImageCallbackAdapter turns back into the SDK's ImageService
   * callback.
   */
  public interface ImageLoadCallback {
    void onSuccess();

    void onFail();
  }

  public interface GiftBoxCallback {
    void onGiftBox(GiftBoxBean giftBox);
  }

  /**
   * Gets the id of the first SHOW_CDD content whose text is "true"; there is no failure method, so
   * a miss or an error produces no call at all.
   */
  public interface ContentIdCallback {
    void onSuccess(String contentId);
  }

  /**
   * Package-level entry to parseGiftBox; returns null if the data or its text member cannot be
   * decoded.
   */
  static GiftBoxBean toGiftBox(CdpContentInfo contentInfo) {
    return parseGiftBox(contentInfo);
  }


  //the method used to get the dynamic URL from the cdp point for plan trips BIZ card
  public static void loadPlanTripsDynamicUrl(LifecycleOwner owner, String spaceCode, ContentListCallback callback) {
    // The prefix is joined directly to the caller's code, so spaceCode "A1" fetches
    // "CBH_PLANTRIPS_DYNAMIC_URL_A1"; the other CBH loaders below follow the same pattern.
    fetchSpaceContents(owner, "CBH_PLANTRIPS_DYNAMIC_URL_" + spaceCode, callback);
  }

  //CBH services
  public static void loadServices(LifecycleOwner owner, String servicesSpaceCode, ContentListCallback callback) {
    fetchSpaceContents(owner, "CBH_SERVICES_" + servicesSpaceCode, callback);
  }

  //CBH carousel banner
  public static void loadCarouselBanners(LifecycleOwner owner, String carouselBannerSpaceCode, ContentListCallback callback) {
    fetchSpaceContents(owner, "CBH_CAROUSEL_BANNER_" + carouselBannerSpaceCode, callback);
  }

  //CBH tips
  public static void loadTips(LifecycleOwner owner, String tipsSpaceCode, ContentListCallback callback) {
    fetchSpaceContents(owner, "CBH_TIPS_" + tipsSpaceCode, callback);
  }

  //CBH voucher banner
  public static void loadVoucherBanners(LifecycleOwner owner, String voucherBannerSpaceCode, ContentListCallback callback) {
    fetchSpaceContents(owner, "CBH_VOUCHER_BANNER_" + voucherBannerSpaceCode, callback);
  }


  /**
   * 解析角标内容，data中的text字段是角标的json
   */
  @Nullable
  public static CdpCornerMark parseCornerMark(CdpContentInfo contentInfo) {
    if (contentInfo == null) {
      return null;
    }
    String contentId = contentInfo.contentId;
    String data = contentInfo.data;
    LogUtils.Companion.i("CdpModule data == " + data + "  contentId = " + contentId);
    String text = null;
    // optString gives "" for a missing key, so an empty data string and a missing text member both
    // end in the null return below; malformed data is logged and treated the same way.
    if (!TextUtils.isEmpty(data)) {
      try {
        text = new JSONObject(data).optString("text");
      } catch (Throwable throwable) {
        LogUtils.Companion.e(throwable, true);
        text = null;
      }
    }
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    // The text value is itself JSON. For data
    // {"text":"{\"name\":\"n\",\"type\":\"t\",\"text\":\"HOT\"}"} this yields name n, type t, text
    // HOT, the content's id, and isOnClick false.
    try {
      JSONObject jsonObject = new JSONObject(text);
      CdpCornerMark cornerMark = new CdpCornerMark();
      cornerMark.name = jsonObject.optString("name");
      cornerMark.type = jsonObject.optString("type");
      cornerMark.text = jsonObject.optString("text");
      cornerMark.contentId = contentId;
      cornerMark.isOnClick = false;
      return cornerMark;
    } catch (Throwable throwable) {
      LogUtils.Companion.e(throwable, true);
      return null;
    }
  }


  /**
   * A failed fetch, a thrown exception or no matching entry all end without calling the callback,
   * since ContentIdCallback has only a success method.
   */
  public static void loadShowCddContentId(LifecycleOwner owner, ContentIdCallback callback) {
    try {
      fetchSpaceContents(owner, "SHOW_CDD", new ContentListCallback() {
        @Override
        public void onSuccess(@NonNull List<CdpContentInfo> cdpContentInfos) {
          // Entries are scanned in list order and the loop stops at the first whose text equals
          // "true"; entries whose data is not JSON are logged and skipped.
          for (CdpContentInfo contentInfo : cdpContentInfos) {
            try {
              JSONObject jsonObject = new JSONObject(contentInfo.data);
              String text = jsonObject.optString("text");
              if (TextUtils.equals(text, "true")) {
                callback.onSuccess(contentInfo.contentId);
                break;
              }
            } catch (Throwable throwable) {
              LogUtils.Companion.e(throwable, true);
            }
          }

        }

        @Override
        public void onFail(IAPError error) {

        }
      });
    } catch (Exception exception) {

    }
  }


  /**
   * Decodes the text member of the content's data into a GiftBoxBean via JsonUtilsKt.fromJson; any
   * Throwable, including one from a null contentInfo, is logged and yields null.
   */
  private static GiftBoxBean parseGiftBox(CdpContentInfo contentInfo) {
    try {
      JSONObject jsonObject = new JSONObject(contentInfo.data);
      String text = jsonObject.optString("text");
      return JsonUtilsKt.fromJson(text, GiftBoxBean.class);
    } catch (Throwable throwable) {
      LogUtils.e(throwable, true);
    }
    return null;
  }

  public static void loadHomeGiftBox(LifecycleOwner owner, GiftBoxCallback giftBoxCallback) {

    // When the homepage floating widget switch is off, the method returns without calling
    // giftBoxCallback at all.
    if (!AMCSConfigCenterUtilsKt.homepageFloatingWidgetSwitch()) {
      return;
    }

    fetchSpaceContents(owner, "HOME_PAGE_GIFT_BOX_CODE", new ContentListCallback() {
      @Override
      public void onSuccess(@NonNull List<CdpContentInfo> cdpContentInfos) {
        // Only the first content entry is used; the gift box handed on may be null if its text
        // fails to decode.
        if (!cdpContentInfos.isEmpty()) {
          CdpContentInfo contentInfo = cdpContentInfos.get(0);
          GiftBoxBean giftBox = toGiftBox(contentInfo);
          giftBoxCallback.onGiftBox(giftBox);
        }
      }

      @Override
      public void onFail(IAPError error) {
        // Any failure, including a disabled or empty space, is reported as a null gift box.
        giftBoxCallback.onGiftBox(null);
      }
    });
  }

  /**
   * go invest drawer 底部 banner
   */
  public static void loadGoInvestDrawerBanner(LifecycleOwner owner, ContentListCallback callback) {
    fetchSpaceContents(owner, "GOINVEST_DRAWER_BOTTOM_BANNER", callback);
  }

  /**
   * 首页高亮banner
   */
  public static void loadHomeHighlightsBanner(LifecycleOwner owner, ContentListCallback callback) {
    fetchSpaceContents(owner, "HOME_PAGE_HIGHLIGHTS_BANNER", callback);
  }


  /**
   * 首页角标
   */
  public static void loadHomeCornerMarks(@Nullable LifecycleOwner owner, CornerMarkCallback callback) {
    // Builds the list from every content entry, skipping null entries and those parseCornerMark
    // rejects, so onSuccess can receive an empty list even though the space had contents.
    fetchSpaceContents(owner, CdpClickTracker.HOME_PAGE_CORNERMARK, new ContentListCallback() {
      @Override
      public void onSuccess(@NonNull List<CdpContentInfo> cdpContentInfos) {
        ArrayList<CdpCornerMark> cornerMarks = new ArrayList<>();
        for (CdpContentInfo contentInfo : cdpContentInfos) {
          if (contentInfo != null) {
            CdpCornerMark cornerMark = parseCornerMark(contentInfo);
            if (cornerMark != null) {
              cornerMarks.add(cornerMark);
            }
          }
        }
        if (callback != null) {
          callback.onSuccess(cornerMarks);
        }
      }

      @Override
      public void onFail(IAPError error) {
        if (callback != null) {
          callback.onFail(error);
        }
      }
    });
  }


  /**
   * 首页图标动画
   */
  public static void loadHomeIconAnimation(LifecycleOwner owner, ContentListCallback callback) {
    fetchSpaceContents(owner, CdpClickTracker.HOME_PAGE_ICON_ANIMATION, callback);
  }


  /**
   * 我的 BIZ卡 Banner
   */
  public static void loadProfileWalletBanner(LifecycleOwner owner, ContentListCallback callback) {
    fetchSpaceContents(owner, "PROFILE_BIZ_WALLET_BANNER", callback);
  }


  /**
   * 获取空间的内容数据
   */
  public static void fetchSpaceContents(@Nullable LifecycleOwner owner, String spaceCode, ContentListCallback callback) {
    // A disabled space code fails at once with a null error and never reaches the data manager.
    if (!CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode)){
      callback.onFail(null);
      return ;
    }

    // The SDK callback is wrapped in CdpLifecycleCallBack together with the owner, which may be
    // null.
    CdpDataMangerImp.INSTANCE.getSpaceInfo(spaceCode
        , new CdpLifecycleCallBack(owner, new CdpGetSpaceInfoCallback() {
          @Override
          public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceParamsInfo) {
            // A null space info, a null list or an empty list is reported as onFail(null), so
            // callers see either a non-empty list or a failure.
            if (hasContents(cdpSpaceParamsInfo)) {
              callback.onSuccess(cdpSpaceParamsInfo.cdpContentInfos);
            } else {
              callback.onFail(null);
            }
          }

          @Override
          public void onFailure(IAPError iapError) {
            if (callback != null) {
              callback.onFail(iapError);
            }
          }
        }));
  }

  public interface CornerMarkCallback {
    void onSuccess(@NotNull ArrayList<CdpCornerMark> cdpCornerMarks);

    void onFail(@Nullable IAPError error);
  }

  /**
   * Cdp 初始化，注册各种组件
   */
  public static void initCdp(Context context) {
    // Initialize CDP.
    RenderManager.getInstance().init(context);
    // The data manager is initialized before registerComponents reads its current
    // UpdatePolicyComponent and RemoteDataSourceComponent to wrap them.
    CdpDataManager cdpDataManager = CdpDataManager.getInstance();
    cdpDataManager.init(context);

    //初始化语言
    initLocale();
    registerComponents(context, cdpDataManager);
  }

  /**
   * True only for a non-null space info whose content list is non-null and has at least one entry.
   */
  public static boolean hasContents(@Nullable CdpSpaceInfo spaceInfo) {
    return spaceInfo != null &&   spaceInfo.cdpContentInfos != null && !spaceInfo.cdpContentInfos.isEmpty();
  }

  /**
   * 使用非cdp本地组件，CachedUpdatePolicyComponent和TngdRemoteDataSourceComponent重新setComponent
   */
  private static void registerComponents(Context context, CdpDataManager cdpDataManager) {
    Class<UpdatePolicyComponent> update = UpdatePolicyComponent.class;
    // One storage instance is created here and shared by both wrapper components.
    CdpDataStorage cdpDataStorage = CdpDataStorage.Companion.createCdpDataStorage(context);
    UpdatePolicyComponent component = cdpDataManager.getComponent(UpdatePolicyComponent.class);
    // The wrapper receives the component that is currently registered and is then registered
    // itself under the same class.
    CachedUpdatePolicyComponent cachedUpdatePolicyComponent = new CachedUpdatePolicyComponent(component, cdpDataStorage);
    cdpDataManager.setComponent(update, cachedUpdatePolicyComponent);


    Class<RemoteDataSourceComponent> remoteDataSourceComponentClass = RemoteDataSourceComponent.class;
    RemoteDataSourceComponent component1 = cdpDataManager.getComponent(RemoteDataSourceComponent.class);
    // The remote data source follows the same pattern: the current component is wrapped and
    // re-registered under RemoteDataSourceComponent.
    TngdRemoteDataSourceComponent tngdRemoteDataSourceComponent = new TngdRemoteDataSourceComponent(component1, cdpDataStorage);

    cdpDataManager.setComponent(remoteDataSourceComponentClass, tngdRemoteDataSourceComponent);
  }


  public static void showCdp(Activity context, String spaceCode) {
    showCdpWithListener(context, spaceCode, null);
  }


  /**
   * Nothing happens for a disabled space code. Otherwise a new CdpLayout is created for the
   * activity and asked to create the space's view, and the listener is attached only when one is
   * given.
   */
  public static void showCdpWithListener(Activity context, String spaceCode, @Nullable CdpLayout.CdpViewListener listener) {
    if (CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode)) {
      CdpLayout cdpLayout = new CdpLayout(context);
      cdpLayout.createView(spaceCode);
      if (null != listener) {
        cdpLayout.setCdpViewListener(listener);
      }
    }

  }


  /**
   * Pushes the stored language to both the render and data managers, then installs the image and
   * click delegates on CdpUiDelegateHost. Because it is public, calling it on its own also
   * reinstalls both delegates.
   */
  public static void initLocale() {
    String languageCode = TNGLanguageStoreManager.Companion.getCurrentLanguage();
    RenderManager.getInstance().setLocale(languageCode);
    CdpDataManager.getInstance().setLocale(languageCode);

    // The SDK's image requests go to loadImage, where the string named spaceCode is what gets
    // loaded; ImageCallbackAdapter reports the outcome back with that same string.
    CdpUiDelegateHost.getInstance().setImageService(
        (context, spaceCode, imageView, callBack) -> loadImage(context, spaceCode, imageView, new ImageCallbackAdapter(callBack, spaceCode)));

    // Clicks are logged, opened through WebViewMicroApp only when the context is an Activity, and
    // tracked as CLICK in every case.
    CdpUiDelegateHost.getInstance().setClickService((context, spaceCode, contentId, url) -> {
      LogUtils.Companion.e("SpaceCode" + spaceCode + " contentId" + contentId + " url" + url);
      if (context instanceof Activity) {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters((Activity) context, url);
      }
      CdpClickTracker.cdpBehaviour(CdpClickTracker.TrackerType.CLICK, context, spaceCode);
    });
  }

  @VisibleForTesting
  public static void loadImage(Context context, String spaceCode, ImageView imageView, ImageLoadCallback callback) {
    // With a null context no callback method runs; an empty source string fails straight away.
    if (context != null) {
      if (TextUtils.isEmpty(spaceCode)) {
        callback.onFail();
        return;
      }

      try {
        ImageLoadUtils.loadWithListenerAndTransform(context, spaceCode, false, new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onFail();
                // Returning false from both listener methods lets Glide continue its normal
                // handling of the target, so the image view is still updated.
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess();
                return false;
              }
            }, null, 0, 0,
            imageView);
      } catch (Exception e) {
        // Exceptions thrown while starting the request count as failure; later load errors arrive
        // through onLoadFailed.
        callback.onFail();
      }
    }
  }

  /**
   * Callbacks for fetchSpacePopup, which hands over the whole space info rather than just its
   * content list.
   */
  public interface PopupInfoCallback {
    void onSuccessCdpSpacePopupInfo(@NotNull CdpSpaceInfo cdpSpaceInfo);

    void onFailCdpSpaceInfo(IAPError error);
  }

  /**
   * 获取Cdp弹出框
   *
   */
  public static void fetchSpacePopup(String spaceCode, PopupInfoCallback callback) {
    // Unlike fetchSpaceContents, this checks the callback for null and wraps the SDK callback
    // without any lifecycle owner.
    if (!CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode)){
      if (callback != null) {
        callback.onFailCdpSpaceInfo(null);
      }
      return ;
    }
    CdpDataMangerImp.INSTANCE.getSpaceInfo(spaceCode, new CdpGetSpaceInfoCallback() {
      @Override
      public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
        // Any non-null space info is passed on even if its content list is empty, because
        // hasContents is not applied here.
        if (null != cdpSpaceInfo) {
          if (callback != null) {
            callback.onSuccessCdpSpacePopupInfo(cdpSpaceInfo);
          }
        }

      }

      @Override
      public void onFailure(IAPError iapError) {
        if (callback != null) {
          callback.onFailCdpSpaceInfo(iapError);
        }
      }
    });
  }

}
