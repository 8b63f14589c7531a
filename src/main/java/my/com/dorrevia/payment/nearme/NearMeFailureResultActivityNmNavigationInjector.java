/*
 * Assigns the INMNavigation dependency to NearMeFailureResultActivity's nmNavigation field. The
 * annotation records which field the static method fills. The field must stay visible from this
 * package for the assignment to compile.
 */
package my.com.dorrevia.payment.nearme;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.near_me.api.INMNavigation;

@QualifierMetadata
@DaggerGenerated
public final class NearMeFailureResultActivityNmNavigationInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.nearme.NearMeFailureResultActivity.nmNavigation")
  public static void injectNmNavigation(NearMeFailureResultActivity instance,
      INMNavigation nmNavigation) {
    instance.nmNavigation = nmNavigation;
  }
}
