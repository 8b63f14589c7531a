package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = SosBalanceActivity.class
)
@InstallIn({
    // Hilt_SosBalanceActivity casts generatedComponent() to this interface, so the component must
    // carry it and match exactly.
    a_2.class
})
@GeneratedEntryPoint
public interface SosBalanceActivityEntryPoint {
  void injectSosBalanceActivity(SosBalanceActivity sosBalanceActivity);
}
