/*
 * Installs in the activity-retained component a map entry keyed lazily by
 * SubmitReviewSuccessViewModel, which adds that class to Hilt's view model key set; the true value
 * only marks membership.
 */
package my.com.dorrevia.payment.tpa.review;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SubmitReviewSuccessViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(SubmitReviewSuccessViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
