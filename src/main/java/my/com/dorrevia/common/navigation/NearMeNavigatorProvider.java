/*
 * Supplies a static binding that asks NearMeNavigationModule.INSTANCE for an INearMeNavigation
 * built from the given NearMeNavigation, and returns the result after passing it through c_2.d.
 */
package my.com.dorrevia.common.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import w3.c_2;
import w3.d_2;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NearMeNavigatorProvider implements d_2 {
  public static INearMeNavigation bindNearMeNavigator(NearMeNavigation ins) {
    return c_2.d(NearMeNavigationModule.INSTANCE.provideNearMeNavigator(ins));
  }
}
