// Google Mobile Ads SDK stand-in: a loaded app-open ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
