// Crackle ad SDK stand-in: the events of a banner or native ad.
package tech.jalvalor.core_sdk.listener;

import tech.jalvalor.core_sdk.AdsError;

public interface CrackleAdViewAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdsError error);
    void onAdClicked();
}
