// Crackle ad SDK stand-in: its app-open ad.
package tech.jalvalor.core_sdk.ads;

import tech.jalvalor.core_sdk.AdFormat;

public final class CrackleAppOpenAd {
    public static final FullScreenAd Companion = new FullScreenAd(AdFormat.APP_OPEN);
}
