// Google Mobile Ads SDK stand-in: what a rewarded load is given.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
    public MediationRewardedAdConfiguration(Context context) { super(context); }
}
