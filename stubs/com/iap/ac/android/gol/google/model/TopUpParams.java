// Stand-in for com.iap.ac.android.gol.google.model.TopUpParams (A+ Google-top-up SDK).
package com.iap.ac.android.gol.google.model;

public class TopUpParams {
}
