/*
 * Installs in the activity-retained component a map entry keyed lazily by PhotoUploadViewModel,
 * which adds that class to Hilt's view model key set; the true value only marks membership.
 */
package my.com.dorrevia.payment.tpa.review.photo;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class PhotoUploadViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(PhotoUploadViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
