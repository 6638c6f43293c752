// Crackle ad SDK stand-in: its interstitial ad.
package tech.jalvalor.core_sdk.ads;

import tech.jalvalor.core_sdk.AdFormat;

public final class CrackleInterstitialAd {
    public static final FullScreenAd Companion = new FullScreenAd(AdFormat.INTERSTITIAL);
}
