/*
 * Adds an entry keyed by CategoryListViewModel, with the value true, to Hilt's ViewModel key-set
 * map in the activity-retained component, marking that ViewModel as one Hilt's factory may create.
 */
package my.com.dorrevia.funding.gifting.category;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class CategoryListViewModelMapModule {
  @Provides
  @IntoMap
  @LazyClassKey(CategoryListViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideCategoryListViewModelKey() {
    return true;
  }
}
