// Google Mobile Ads SDK stand-in: what an app-open load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAppOpenAdConfiguration extends MediationAdConfiguration {
    public MediationAppOpenAdConfiguration(Context context) { super(context); }
}
