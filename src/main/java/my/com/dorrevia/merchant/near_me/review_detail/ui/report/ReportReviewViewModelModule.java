/*
 * Adds ReportReviewViewModel's class key to Hilt's view-model key set in
 * ActivityRetainedComponent. The wrapped factory uses that set to decide which view models Hilt
 * builds.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class ReportReviewViewModelModule {
    @LazyClassKey(ReportReviewViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    @Provides
    public static boolean provideReportReviewViewModelKey() {
        // Only the key's presence matters; the value is always true.
        return true;
    }
}
