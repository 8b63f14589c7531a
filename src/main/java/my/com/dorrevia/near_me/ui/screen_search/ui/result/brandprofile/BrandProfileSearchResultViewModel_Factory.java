/*
 * Creates BrandProfileSearchResultViewModel from its repository and dispatcher through one static
 * method.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile;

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
public final class BrandProfileSearchResultViewModel_Factory {
  // Passes both arguments to the constructor in the same order; locationInfoManager stays unset
  // until BrandProfileSearchResultViewModel_MembersInjector runs on the returned instance.
  public static BrandProfileSearchResultViewModel newInstance(
      RecentSearchRepository recentSearchRepository, CoroutineDispatcher defaultDispatcher) {
    return new BrandProfileSearchResultViewModel(recentSearchRepository, defaultDispatcher);
  }
}
