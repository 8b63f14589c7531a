/*
 * Filters a promo list in place against grey-release config. Only items whose uid ends in
 * "_appgrey" are checked; each of those stays only when the "pbw" config section has a non-empty
 * entry for that uid and the general grey-scale check on that entry returns true. Null items and
 * all other uids are left as they are.
 */
package my.com.dorrevia.home.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;

import model.BannerResponse;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;

/**
 * 促灰度过滤器（AB 灰度）
 */

public class PromoGreyFilter {

    /**
     * 移除未通过灰度实验的promo
     */
    public static void removeDisabledGreyPromos(List<BannerResponse.PromoItem> promos) {
        // Returns early on a null or empty list, so the config section is never read.
        if (promos == null || promos.size() == 0) {
            return;
        }

        JSONObject pbwConfig = AMCSConfigCenterUtilsKt.getSectionConfig("pbw");
        Iterator<BannerResponse.PromoItem> iterator = promos.iterator();

        while (iterator.hasNext()) {
            BannerResponse.PromoItem promo = iterator.next();
            if (promo == null) {
                continue;
            }

            String promoUid = promo.getPromoUid();
            // The suffix match is exact at the end: "x_appgrey" is checked, but "x_appgrey2"
            // passes through unchanged.
            if (TextUtils.isEmpty(promoUid) || !promoUid.endsWith("_appgrey")) {
                continue;
            }

            // A missing section, or a missing or empty entry, removes the gated promo, so such
            // promos stay hidden by default.
            if (pbwConfig == null || TextUtils.isEmpty(pbwConfig.getString(promoUid))) {
                iterator.remove();
                continue;
            }

            String grayJson = pbwConfig.getString(promoUid);
            // Removal goes through the iterator, which keeps the loop valid while the list
            // shrinks.
            if (!AMCSConfigCenterUtilsKt.getGeneralGrayScaleStatus(grayJson)) {
                iterator.remove();
            }
        }
    }
}
