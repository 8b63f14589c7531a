/*
 * Static setters that each write one dependency straight into a field of a HomeListActivity
 * instance: the fragment factory, the location helper and two navigation interfaces. The fields
 * must be reachable from this package. The annotation on each method records which field it
 * targets.
 */
package my.com.dorrevia.home.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper;
import my.com.dorrevia.near_me.api.INMNavigation;
import my.com.dorrevia.plugin_search.api.ISearchNavigation;

@DaggerGenerated
@QualifierMetadata
public final class HomeListInjector {
  @InjectedFieldSignature("my.com.dorrevia.home.ui.HomeListActivity.homeFragmentFactory")
  public static void injectHomeFragmentFactory(HomeListActivity instance,
      HomeFragmentFactory homeFragmentFactory) {
    // Plain assignment with no null check, so a null argument leaves the field null.
    instance.homeFragmentFactory = homeFragmentFactory;
  }

  @InjectedFieldSignature("my.com.dorrevia.home.ui.HomeListActivity.locationHelper")
  public static void injectLocationHelper(HomeListActivity instance,
      CbhLocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  @InjectedFieldSignature("my.com.dorrevia.home.ui.HomeListActivity.nmNavigation")
  public static void injectNmNavigation(HomeListActivity instance, INMNavigation nmNavigation) {
    instance.nmNavigation = nmNavigation;
  }

  @InjectedFieldSignature("my.com.dorrevia.home.ui.HomeListActivity.searchNavigation")
  public static void injectSearchNavigation(HomeListActivity instance,
      ISearchNavigation searchNavigation) {
    instance.searchNavigation = searchNavigation;
  }
}
