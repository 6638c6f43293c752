// Google Mobile Ads SDK stand-in: what every load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAdConfiguration {
    private final Context context;
    public MediationAdConfiguration(Context context) { this.context = context; }
    public Context getContext() { return context; }
}
