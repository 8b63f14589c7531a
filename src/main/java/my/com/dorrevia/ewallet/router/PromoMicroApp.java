/*
 * Opens the home promotion banner list for any route with at least two path segments. It uses the
 * caller activity or, failing that, the application context, and ignores parameters.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity;

/**
 * 首页active promotion 列表
 * <p>
 * 促销入口
 */
public class PromoMicroApp extends BaseMicroAppImp {

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        if (paths.size() < 2) {
            return;
        }
        Context context = fromActivity != null ? fromActivity : ClientHelper.INSTANCE.getClient().getContext();
        HomePromotionBannerActivity.startHomeBannerListActivity(context);
    }

}
