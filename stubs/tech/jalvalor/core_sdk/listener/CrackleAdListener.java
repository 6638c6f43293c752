// Crackle ad SDK stand-in: the events of a full-screen ad.
package tech.jalvalor.core_sdk.listener;

import tech.jalvalor.core_sdk.AdsError;

public interface CrackleAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdsError error);
    void onAdFailedToShow(AdsError error);
    void onAdDisplayed();
    void onAdDismissed();
    void onAdClicked();
}
