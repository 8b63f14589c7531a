/*
 * Creates VoucherSearchResultViewModel from a repository and a dispatcher through one static
 * method.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VoucherSearchResultViewModel_Factory {
  // Passes both arguments to the constructor in order; locationInfoManager remains unset until
  // VoucherSearchResultViewModel_MembersInjector runs on the result.
  public static VoucherSearchResultViewModel newInstance(
      RecentSearchRepository recentSearchRepository, CoroutineDispatcher defaultDispatcher) {
    return new VoucherSearchResultViewModel(recentSearchRepository, defaultDispatcher);
  }
}
