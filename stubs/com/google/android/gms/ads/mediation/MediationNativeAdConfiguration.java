// Google Mobile Ads SDK stand-in: what a native load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    public MediationNativeAdConfiguration(Context context) { super(context); }
}
