/*
 * Static helpers, each of which writes one dependency into the matching field of a
 * VisaCardSecuritySettingsActivity. Each annotation names the field the method writes. This class
 * is separate from VisaCardSecuritySettingsActivityInjector, which is the entry point that
 * triggers injection.
 */
package my.com.dorrevia.funding.visa.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class VisaCardSecuritySettingsActivityFieldInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity.navigator")
    public static void injectNavigator(VisaCardSecuritySettingsActivity instance,
                                       VisaCardNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * This fills the activity's provider field with a VisaCardDashBordFlowI18nProvider, a type
     * that comes from the multilanguage package.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity.provider")
    public static void injectProvider(VisaCardSecuritySettingsActivity instance,
                                      VisaCardDashBordFlowI18nProvider provider) {
        instance.provider = provider;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity.presenter")
    public static void injectPresenter(VisaCardSecuritySettingsActivity instance,
                                       VisaCardSecuritySettingsPresenter presenter) {
        // A bare assignment: a null presenter would be stored as null, and a second call replaces
        // the first.
        instance.presenter = presenter;
    }
}
