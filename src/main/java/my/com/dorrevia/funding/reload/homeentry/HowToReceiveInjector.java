/*
 * Static helper that sets HowToReceiveActivity's i18n field during member injection; the
 * annotation records the target field's qualified name.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HowToReceiveInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity.i18n")
    public static void injectI18n(HowToReceiveActivity howToReceiveActivity, ReloadInternationOptionI18n reloadInternationOptionI18n) {
        // Plain field write, so the field must stay non-private and visible from this package.
        howToReceiveActivity.i18n = reloadInternationOptionI18n;
    }
}
