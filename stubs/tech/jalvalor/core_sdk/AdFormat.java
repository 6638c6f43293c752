// Crackle ad SDK stand-in: the ad formats.
package tech.jalvalor.core_sdk;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, APP_OPEN, NATIVE
}
