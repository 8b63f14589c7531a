/*
 * Hilt entry point in the activity component whose single method injects an OsUpdateActivity's
 * fields; the generated base activity calls it from inject.
 */
package my.com.dorrevia.initialization;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = OsUpdateActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface OsUpdateActivityComponent {
  void injectOsUpdateActivity(OsUpdateActivity activity);
}
