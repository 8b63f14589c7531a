/*
 * Entry point in the activity component that Hilt_HomeListActivity.inject() casts its component
 * to, in order to fill HomeListActivity's injected fields.
 */
package my.com.dorrevia.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HomeListActivity.class
)
public interface HomeListActivityComponent {
  void inject(HomeListActivity homeListActivity);
}
