/*
 * Static helpers, each of which writes one dependency into the matching field of a
 * VisaCardContactLessLimitActivity. Each annotation names the field the method writes. Every
 * method is a bare assignment, with no null check and no guard against being called twice.
 */
package my.com.dorrevia.funding.visa.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class VisaCardContactLessLimitInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity.cardContactLessLimitPresenter")
    public static void injectCardContactLessLimitPresenter(
            VisaCardContactLessLimitActivity instance,
            VisaCardContactLessLimitPresenter cardContactLessLimitPresenter) {
        instance.cardContactLessLimitPresenter = cardContactLessLimitPresenter;
    }

    /**
     * The field is typed VisaCardDashBordFlowI18nProvider, the same provider type the security
     * settings activity receives in its provider field.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity.dashBordFlowProvider")
    public static void injectDashBordFlowProvider(VisaCardContactLessLimitActivity instance,
                                                  VisaCardDashBordFlowI18nProvider dashBordFlowProvider) {
        instance.dashBordFlowProvider = dashBordFlowProvider;
    }

    /**
     * The activity keeps the same VisaCardNavigator object that is passed in, not a copy.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity.navigator")
    public static void injectNavigator(VisaCardContactLessLimitActivity instance,
                                       VisaCardNavigator navigator) {
        instance.navigator = navigator;
    }
}
