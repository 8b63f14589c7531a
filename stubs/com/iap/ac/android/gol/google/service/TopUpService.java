// Stand-in for com.iap.ac.android.gol.google.service.TopUpService (A+ Google-top-up SDK): what the
// wallet implements to top up its balance when a Google Play purchase needs it.
package com.iap.ac.android.gol.google.service;

import com.iap.ac.android.gol.callback.Callback;
import com.iap.ac.android.gol.google.model.TopUpParams;
import com.iap.ac.android.gol.google.model.TopUpResult;

public interface TopUpService {
    void topUp(TopUpParams params, Callback<TopUpResult> callback);
}
