/*
 * Builds a SearchInitViewModel from the recent-search repository and the main coroutine
 * dispatcher. Injected fields such as locationInfoManager are set afterwards by the members
 * injector.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchInitViewModelFactory {
  public static SearchInitViewModel newInstance(
      RecentSearchRepository recentSearchRepository, CoroutineDispatcher mainCoroutineDispatcher) {
    // Arguments go to the constructor in the order it declares them.
    return new SearchInitViewModel(recentSearchRepository, mainCoroutineDispatcher);
  }
}
