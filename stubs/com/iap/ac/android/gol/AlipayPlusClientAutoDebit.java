// Stand-in for com.iap.ac.android.gol.AlipayPlusClientAutoDebit (A+ auto-debit SDK, can't be had):
// holds the environment, client id and top-up service the wallet sets at start.
package com.iap.ac.android.gol;

import com.iap.ac.android.gol.google.service.TopUpService;

public final class AlipayPlusClientAutoDebit {
    private static final AlipayPlusClientAutoDebit INSTANCE = new AlipayPlusClientAutoDebit();

    private volatile String envType;
    private volatile String clientId;
    private volatile TopUpService topUpService;

    private AlipayPlusClientAutoDebit() {
    }

    public static AlipayPlusClientAutoDebit getInstance() {
        return INSTANCE;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTopUpService(TopUpService topUpService) {
        this.topUpService = topUpService;
    }
}
