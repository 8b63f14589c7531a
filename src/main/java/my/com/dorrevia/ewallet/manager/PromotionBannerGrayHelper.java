/*
 * Removes gray-release promotion banners that the current user should not see, editing the
 * caller's list in place. filterGrayPromotions only judges items whose uid ends in the grey
 * suffix. For each of those it looks up a value in the remote config section and passes it to
 * isVisibleForUser, which turns the value into a yes or no using the MD5 of the mobile number held
 * in secure storage. Items that are null, have no uid or lack the suffix are always kept.
 */
package my.com.dorrevia.ewallet.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;

import java.util.Iterator;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.ewallet.utils.MD5Util;

public class PromotionBannerGrayHelper {
    private static final String GREY_SUFFIX = "_appgrey";
    private static final String PROMO_SECTION = "pbw";

    public static void filterGrayPromotions(List<BannerBean.PromoListBean> promoList) {
        if (promoList == null || promoList.size() == 0) {
            return;
        }
        JSONObject promoConfig = ConfigCenter.getInstance().getSectionConfig(PROMO_SECTION);
        Iterator<BannerBean.PromoListBean> promoIterator = promoList.iterator();
        while (promoIterator.hasNext()) {
            BannerBean.PromoListBean promo = promoIterator.next();
            if (promo == null) {
                continue;
            }
            String promoUid = promo.getPromoUid();
            if (TextUtils.isEmpty(promoUid) || !promoUid.endsWith(GREY_SUFFIX)) {
                continue;
            }
            // A grey item is dropped when there is no config section or no value for its uid, so a
            // gray banner shows only once it is explicitly configured.
            if (promoConfig == null || TextUtils.isEmpty(promoConfig.getString(promoUid))) {
                promoIterator.remove();
                continue;
            }
            boolean isUserVisible = isVisibleForUser(promoConfig.getString(promoUid));
            if (!isUserVisible) {
                promoIterator.remove();
            }
        }
    }

    private static boolean isVisibleForUser(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        // The switch words are case-sensitive, so a value of "on" is not a switch and falls
        // through to the hash check below.
        if (TextUtils.equals("ON", config)) {
            return true;
        }
        if (TextUtils.equals("OFF", config)) {
            return false;
        }
        String mobileNumber = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        if (TextUtils.isEmpty(mobileNumber)) {
            return false;
        }
        String userKey = MD5Util.md5(mobileNumber);
        if (TextUtils.isEmpty(userKey)) {
            return false;
        }
        // Any other value is read as a list of user hashes. Matching is a case-insensitive
        // substring test, so the hash may sit anywhere in the value with any separator. A missing
        // mobile number or hash means not visible.
        String normalizedConfig = config.toUpperCase();
        String normalizedUserKey = userKey.toUpperCase();
        return normalizedConfig.contains(normalizedUserKey);
    }
}
