/*
 * Implements INMNavigation by starting Near Me activities from a given Context. The general entry
 * opens NearMeActivity with a filtered copy of the caller's bundle, while voucher details defer to
 * the detail activity's own start helper.
 */
package my.com.dorrevia.near_me.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.near_me.api.INMNavigation
import my.com.dorrevia.near_me.ui.NearMeActivity
import my.com.dorrevia.near_me.ui.voucher.NMVoucherDetailActivity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 独立的导航实现类，不继承其他业务相关类
 */
@Singleton
class NearMeNavigator @Inject constructor() : INMNavigation {

    // 实现跳转，直接声明Intent
    override fun navigateToNearMe(context: Context, bundle: Bundle?) {
        val intent = Intent(
            context,
            NearMeActivity::class.java
        ).apply {
            // Only the "page" string and the nested "bundle" are copied out of the incoming
            // bundle; other keys are dropped, and a null bundle gives null values for both extras.
            putExtra("page", bundle?.getString("page"))
            putExtra("bundle", bundle?.getBundle("bundle"))
        }
        context.startActivity(intent)
    }

    override fun navigateToVoucherDetails(context: Context, voucherId: String, merchantId: String?) {
        NMVoucherDetailActivity.startActivity(context, voucherId, merchantId)
    }


}
