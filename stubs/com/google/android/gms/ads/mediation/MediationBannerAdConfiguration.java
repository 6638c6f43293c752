// Google Mobile Ads SDK stand-in: what a banner load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import com.google.android.gms.ads.AdSize;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    private final AdSize adSize;

    public MediationBannerAdConfiguration(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public AdSize getAdSize() { return adSize; }
}
