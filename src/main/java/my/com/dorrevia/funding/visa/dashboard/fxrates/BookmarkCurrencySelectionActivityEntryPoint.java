/*
 * Hilt entry point installed in the activity component; Hilt_BookmarkCurrencySelectionActivity
 * calls its inject method to fill a BookmarkCurrencySelectionActivity's fields.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = BookmarkCurrencySelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BookmarkCurrencySelectionActivityEntryPoint {
  void inject(BookmarkCurrencySelectionActivity bookmarkCurrencySelectionActivity);
}
