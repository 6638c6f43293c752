// Google Mobile Ads SDK stand-in: the events of a loaded banner ad.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
