// Google Mobile Ads SDK stand-in: an ad unit set up for the adapter.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
