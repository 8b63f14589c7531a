package my.com.dorrevia.funding.reload.softpin.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@GeneratedEntryPoint
@InstallIn({a_2.class})
@OriginatingElement(topLevelClass = FundSoftPinActivity.class)
public interface FundSoftPinActivityEntryPoint {
    // Called from inject(), which the injected flag limits to once per activity.
    void injectFundSoftPinActivity(FundSoftPinActivity fundSoftPinActivity);
}
