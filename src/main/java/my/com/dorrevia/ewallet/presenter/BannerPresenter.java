/*
 * Loads promotional banners through ApiManager and hands a parsed BannerBean to a BannerMvp view.
 * Both loaders parse the response into a BannerBean and sort the list returned by getPromoList in
 * ascending ranking order; loadHomeBanners first removes entries not marked for the home screen,
 * while loadBanners keeps them all. Loading toggles are posted to the activity's UI thread, while
 * parsing, sorting and result callbacks run on the listener's thread, and every callback returns
 * early once the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.ewallet.mvp.BannerMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class BannerPresenter<V extends BannerMvp> extends BasePresenter {

    private BannerMvp view;

    public BannerPresenter(V view) {
        this.view = view;
    }

    /**
     * Home-screen variant: same request as loadBanners, with an extra filtering pass before
     * sorting.
     */
    public void loadHomeBanners(final AppCompatActivity activity, String api, String params) {
        ApiManager.getInstance().sendRequest(activity, api, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (BannerPresenter.this.view == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (BannerPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String response) throws JSONException {
                if (BannerPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                // Parsing happens after the loading view is hidden, so a slow or failing parse
                // leaves no spinner on screen.
                BannerBean bannerBean = JsonUtils.fromJson(response, BannerBean.class);
                // With no bean or no promo list the body is skipped, and the bean, possibly null,
                // still goes to onBannerSuccess.
                if (null != bannerBean && null != bannerBean.getPromoList()) {
                    List<BannerBean.PromoListBean> list = bannerBean.getPromoList();
                    if (null != list) {
                        // An explicit iterator is used so entries can be removed during the walk;
                        // the list must support iterator removal. Null entries fail the instanceof
                        // test and stay in the list.
                        Iterator<BannerBean.PromoListBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object banner = iterator.next();
                            if (banner instanceof BannerBean.PromoListBean) {
                                BannerBean.PromoListBean bannerInfo = (BannerBean.PromoListBean) banner;
                                if (!bannerInfo.isPromoShownInHomeScreen()) {
                                    // Drops each promo whose isPromoShownInHomeScreen is false;
                                    // for flags true, false, true on three promos, two remain in
                                    // their original order.
                                    iterator.remove();
                                }
                            }
                        }
                        // Collections.sort is stable, so promos with equal ranking keep the order
                        // they arrived in after filtering.
                        Collections.sort(list, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return compareByRanking((BannerBean.PromoListBean) o1, (BannerBean.PromoListBean) o2);
                            }

                            public int compareByRanking(BannerBean.PromoListBean s1, BannerBean.PromoListBean s2) {
                                // Ascending by ranking via explicit comparisons rather than
                                // subtraction; for rankings 3, 1, 2 the sorted order is 1, 2, 3.
                                return s1.getPromoRanking() < s2.getPromoRanking() ? -1 : (s1.getPromoRanking() > s2.getPromoRanking() ? 1 : 0);
                            }
                        });
                    }
                }
                // Delivered even when parsing yielded no promo list, so the view has to cope with
                // a null bean.
                view.onBannerSuccess(bannerBean);
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) throws JSONException {
                if (BannerPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                // Only the message reaches the view; errorCode is dropped.
                view.onBannerError(errorMsg);
            }
        });
    }

    /**
     * General banner list: identical to loadHomeBanners except that no promo is filtered out, so
     * only the ordering changes.
     */
    public void loadBanners(final AppCompatActivity activity, String api, String params) {
        ApiManager.getInstance().sendRequest(activity, api, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (BannerPresenter.this.view == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (BannerPresenter.this.view == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String response) throws JSONException {
                if (BannerPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                BannerBean bannerBean = JsonUtils.fromJson(response, BannerBean.class);
                if (null != bannerBean && null != bannerBean.getPromoList()) {
                    List<BannerBean.PromoListBean> list = bannerBean.getPromoList();
                    if (null != list) {
                        // Same stable ascending ranking sort as the home variant; for example
                        // rankings 5, 2, 5 come out 2, 5, 5, with the two 5s in arrival order.
                        Collections.sort(list, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return compareByRanking((BannerBean.PromoListBean) o1, (BannerBean.PromoListBean) o2);
                            }

                            public int compareByRanking(BannerBean.PromoListBean s1, BannerBean.PromoListBean s2) {
                                return s1.getPromoRanking() < s2.getPromoRanking() ? -1 : (s1.getPromoRanking() > s2.getPromoRanking() ? 1 : 0);
                            }
                        });
                    }
                }
                view.onBannerSuccess(bannerBean);
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) throws JSONException {
                if (BannerPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                view.onBannerError(errorMsg);
            }
        });
    }

}
