/*
 * Static helpers, each of which writes one dependency into the matching field of a
 * VisaCardPinActivity. Each annotation names the field the method writes. Each method is a plain
 * reference assignment: nothing checks for null, and a repeat call replaces the earlier value.
 */
package my.com.dorrevia.funding.visa.pin;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class VisaCardPinInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.pin.VisaCardPinActivity.navigator")
    public static void injectNavigator(VisaCardPinActivity instance, VisaCardNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The activity keeps the given presenter object itself, so it shares that object with any
     * other holder of the reference.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.pin.VisaCardPinActivity.presenter")
    public static void injectPresenter(VisaCardPinActivity instance,
                                       VisaCardPinPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * This fills provider with a VisaCardPinI18nProvider. The next method fills the separate
     * educationProvider field with a different provider type, so the two should not be swapped
     * when editing.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.pin.VisaCardPinActivity.provider")
    public static void injectProvider(VisaCardPinActivity instance,
                                      VisaCardPinI18nProvider provider) {
        instance.provider = provider;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.visa.pin.VisaCardPinActivity.educationProvider")
    public static void injectEducationProvider(VisaCardPinActivity instance,
                                               VisaCardPinEducationI18nProvider educationProvider) {
        instance.educationProvider = educationProvider;
    }
}
