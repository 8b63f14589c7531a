package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = ReloadAddCardActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReloadAddCardActivity_GeneratedInjector {
  /**
   * Called by Hilt_ReloadAddCardActivity.inject(); the activity component must extend this
   * interface or the cast there fails.
   */
  void injectIntoReloadAddCardActivity(ReloadAddCardActivity activity);
}
