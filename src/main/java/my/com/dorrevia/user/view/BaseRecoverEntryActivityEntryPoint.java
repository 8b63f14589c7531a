/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * BaseRecoverEntryActivity receives its injected fields.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BaseRecoverEntryActivity.class
)
public interface BaseRecoverEntryActivityEntryPoint {
  void injectBaseRecoverEntryActivity(BaseRecoverEntryActivity baseRecoverEntryActivity);
}
