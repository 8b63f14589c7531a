/*
 * Builds an ExploreViewModel from a context, GoYangSp, the near-me navigation, the voucher data
 * store and the main coroutine dispatcher. Injected fields such as locationInfoManager are set
 * afterwards by the members injector.
 */
package my.com.dorrevia.near_me.ui.screen_explore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import my.com.dorrevia.common.navigation.INearMeNavigation;
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.VoucherDataStore;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ExploreViewModelFactory {
  public static ExploreViewModel newInstance(Context context, GoYangSp goYangSp,
      INearMeNavigation nearMeNavigation, VoucherDataStore voucherDataStore,
      CoroutineDispatcher mainCoroutineDispatcher) {
    // Arguments go to the constructor in the order it declares them, so a change to the
    // constructor's parameters must be mirrored here.
    return new ExploreViewModel(context, goYangSp, nearMeNavigation, voucherDataStore, mainCoroutineDispatcher);
  }
}
