/*
 * Static helper that sets InternationalOptionsActivity's i18n field during member injection; the
 * annotation records the qualified name of that field.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InternationalOptionsInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity.i18n")
    public static void injectI18n(InternationalOptionsActivity internationalOptionsActivity, ReloadInternationOptionI18n reloadInternationOptionI18n) {
        // Plain field write, so the field must stay non-private and visible from this package.
        internationalOptionsActivity.i18n = reloadInternationOptionI18n;
    }
}
