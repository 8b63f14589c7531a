// Stand-in for Google Mobile Ads (play-services-ads is not served): the adapter states that
// initialization reports, by adapter class name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
