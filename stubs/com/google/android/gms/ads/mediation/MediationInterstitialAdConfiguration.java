// Google Mobile Ads SDK stand-in: what an interstitial load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context) { super(context); }
}
