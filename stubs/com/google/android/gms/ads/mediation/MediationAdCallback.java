// Google Mobile Ads SDK stand-in: the events that every format reports to the host.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();
    void onAdClosed();
    void reportAdImpression();
    void reportAdClicked();
}
