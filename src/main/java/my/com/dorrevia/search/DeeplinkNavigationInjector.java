/*
 * Assigns a DeeplinkNavigation to the package-visible deeplinkNavigation field of a
 * SearchActivity. The static method is a plain field write, so the activity instance must already
 * exist.
 */
package my.com.dorrevia.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.search.common.navigation.DeeplinkNavigation;

@DaggerGenerated
@QualifierMetadata
public final class DeeplinkNavigationInjector {

    @InjectedFieldSignature("my.com.dorrevia.search.SearchActivity.deeplinkNavigation")
    public static void injectDeeplinkNavigation(SearchActivity instance, DeeplinkNavigation deeplinkNavigation) {
        instance.deeplinkNavigation = deeplinkNavigation;
    }
}
