// Google Mobile Ads SDK stand-in: the events of a loaded rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);
    void onVideoComplete();
    void onUserEarnedReward(RewardItem reward);
}
