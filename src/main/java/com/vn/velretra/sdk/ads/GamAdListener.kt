/*
 * Declares callbacks for a GAM ad that loads, fails to load with a LoadAdError, is opened, or is
 * clicked.
 */
package com.vn.velretra.sdk.ads

import com.google.android.gms.ads.LoadAdError

interface GamAdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adError: LoadAdError)
    fun onAdOpened()
    fun onAdClicked()
}
