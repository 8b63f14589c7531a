/*
 * Static setter Dagger uses to assign CBRAnimationActivity's i18n field directly; because another
 * class writes it, the field cannot be private, and a repeat call simply overwrites the earlier
 * value.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.i18n.CBRAnimationI18n;

@DaggerGenerated
@QualifierMetadata
public final class CBRAnimationActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRAnimationActivity.i18n")
    public static void injectI18n(CBRAnimationActivity activity, CBRAnimationI18n i18n) {
        activity.i18n = i18n;
    }
}
