// Google Mobile Ads SDK stand-in: the events of a loaded native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
}
