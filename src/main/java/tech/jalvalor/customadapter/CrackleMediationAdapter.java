/*
 * Bridges Google Mobile Ads mediation requests to the Crackle SDK. Each load method checks that
 * the configuration's context is an Activity (app open skips this), puts a listener on the SDK
 * companion for that format and starts the SDK load. On success it hands AdMob an ad object whose
 * show call goes back to the SDK, and later SDK events are forwarded to the AdMob callback
 * returned by onSuccess. Banner loads are run one at a time through a static queue, and native ads
 * are converted by NativeMapper, with images wrapped in MappedImage. SDK startup is done by the
 * static crackleInitialize.
 */
package tech.jalvalor.customadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.AdsError;
import tech.jalvalor.core_sdk.CrackleSdk;
import tech.jalvalor.core_sdk.ads.CrackleAdLoader;
import tech.jalvalor.core_sdk.ads.CrackleAdView;
import tech.jalvalor.core_sdk.ads.CrackleAppOpenAd;
import tech.jalvalor.core_sdk.ads.CrackleInterstitialAd;
import tech.jalvalor.core_sdk.ads.CrackleRewardedAd;
import tech.jalvalor.core_sdk.ads.nativeads.CrackleNativeAd;
import tech.jalvalor.core_sdk.listener.CrackleAdListener;
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener;

@Keep
public class CrackleMediationAdapter extends Adapter {
    /**
     * Pending banner loads in arrival order; the head is the load currently in flight. It is
     * static, so every adapter instance shares one queue.
     */
    private static final ArrayDeque<Runnable> bannerLoads = new ArrayDeque<>();
    /**
     * AdMob callback returned by onSuccess for the most recently loaded banner, kept so SDK click
     * events can be reported; a later banner success overwrites it.
     */
    @Nullable
    private MediationBannerAdCallback bannerListener;
    @Nullable
    private MediationInterstitialAdCallback interstitialListener;
    /**
     * Stays null until a rewarded load succeeds, so SDK events arriving before that are dropped by
     * the null checks.
     */
    @Nullable
    MediationRewardedAdCallback rewardedListener;
    @Nullable
    private MediationAppOpenAdCallback appOpenAdListener;

    @Nullable
    private MediationNativeAdCallback nativeListener;

    /**
     * Starts preloading the given formats, then initializes the SDK with a completion callback
     * that does nothing.
     */
    public static void crackleInitialize(@NonNull Activity activity, List<AdFormat> formatList) {
        CrackleSdk.Companion.startLoadingAds(activity, formatList);
        CrackleSdk.Companion.initialize(activity, () -> {
        });
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {

    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        // Both version reports return 0.0.0.
        return new VersionInfo(0, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Context context = mediationBannerAdConfiguration.getContext();
        // The SDK load calls take an Activity, so any other context fails at once with code 0.
        if (!(context instanceof Activity)) {
            mediationAdLoadCallback.onFailure(new AdError(
                    0, "Activity needs to be passed in configuration", "crackle"));
            return;
        }

        CrackleAdView adView = new CrackleAdView(context);

        int adWidth;
        int adHeight;

        // A fixed AdMob size already gives width and height in dp and is used directly. Otherwise
        // the pixel size is converted to dp by dividing by screen density and rounding up, e.g.
        // 1080 px at density 3.0 gives 360 dp, while 1081 px gives ceil(360.33) = 361 dp.
        AdSize adMobAdSize = mediationBannerAdConfiguration.getAdSize();
        if (adMobAdSize.getWidth() > 0 && adMobAdSize.getHeight() > 0) {
            adWidth = adMobAdSize.getWidth();
            adHeight = adMobAdSize.getHeight();
        } else {
            int adWidthPx = adMobAdSize.getWidthInPixels(context);
            int adHeightPx = adMobAdSize.getHeightInPixels(context);
            if (adWidthPx > 0 && adHeightPx > 0) {
                float density = context.getResources().getDisplayMetrics().density;

                // A non-positive density would make the division meaningless, so the load fails
                // instead.
                if (density > 0) {
                    adWidth = (int) Math.ceil(adWidthPx / density);
                    adHeight = (int) Math.ceil(adHeightPx / density);
                } else {
                    mediationAdLoadCallback.onFailure(new AdError(
                            0, "Internal error", "crackle"));
                    return;
                }
            } else {
                // Pixel sizes that are zero or negative cannot be mapped, so the load fails with
                // code 3.
                mediationAdLoadCallback.onFailure(new AdError(
                        3, "AdSize not supported", "crackle"));
                return;
            }
        }

        // Standard dp sizes map to SDK presets; any other pair becomes a CUSTOM size with the
        // exact dimensions, e.g. 320x50 gives BANNER but 360x50 gives CUSTOM(360, 50).
        if (adWidth == 320 && adHeight == 50) {
            adView.setAdSizes(new tech.jalvalor.core_sdk.AdSize[]{tech.jalvalor.core_sdk.AdSize.BANNER.INSTANCE});
        } else if (adWidth == 320 && adHeight == 100) {
            adView.setAdSizes(new tech.jalvalor.core_sdk.AdSize[]{tech.jalvalor.core_sdk.AdSize.LARGE.INSTANCE});
        } else if (adWidth == 728 && adHeight == 90) {
            adView.setAdSizes(new tech.jalvalor.core_sdk.AdSize[]{tech.jalvalor.core_sdk.AdSize.LEADERBOARD.INSTANCE});
        } else if (adWidth == 300 && adHeight == 250) {
            adView.setAdSizes(new tech.jalvalor.core_sdk.AdSize[]{tech.jalvalor.core_sdk.AdSize.RECTANGLE.INSTANCE});
        } else {
            adView.setAdSizes(new tech.jalvalor.core_sdk.AdSize[]{new tech.jalvalor.core_sdk.AdSize.CUSTOM(adWidth, adHeight)});
        }


        // The listener set on the companion is shared by every banner load, so loads take turns:
        // each sets its listener and loads once the ones before it have answered.
        CrackleAdViewAdListener listener = new CrackleAdViewAdListener() {
            @Override
            public void onAdLoaded() {
                // The banner handed to AdMob is the adView itself. The callback AdMob returns is
                // stored for click reporting before the queue moves on.
                bannerListener = mediationAdLoadCallback.onSuccess(() -> adView);
                nextBannerLoad();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdsError error) {
                mediationAdLoadCallback.onFailure(new AdError(error.getCode(), error.getMessage(), "crackle"));
                // A failure also advances the queue, so later banners are not left waiting on this
                // one.
                nextBannerLoad();
            }

            @Override
            public void onAdClicked() {
                if (bannerListener != null) {
                    bannerListener.reportAdClicked();
                }
            }
        };

        // The queued step sets the shared listener just before loading, so each load's events go
        // to its own listener.
        bannerLoads.add(() -> {
            CrackleAdView.Companion.setListener(listener);
            adView.loadAd((Activity) context);
        });
        // Only a load that finds the queue otherwise empty starts at once; any other waits for
        // nextBannerLoad. With three loads arriving together, the first runs, and its answer polls
        // it off and runs the second.
        if (bannerLoads.size() == 1) {
            bannerLoads.peek().run();
        }
    }

    /**
     * Removes the finished head and starts the next waiting load. The queue advances only from
     * onAdLoaded or onAdFailedToLoad, so a load that reports neither keeps every later one
     * waiting.
     */
    private static void nextBannerLoad() {
        bannerLoads.poll();
        if (!bannerLoads.isEmpty()) {
            bannerLoads.peek().run();
        }
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Context context = mediationInterstitialAdConfiguration.getContext();
        if (!(context instanceof Activity)) {
            mediationAdLoadCallback.onFailure(new AdError(
                    0, "Activity needs to be passed in configuration", "crackle"));
            return;
        }

        // The companion holds one listener, so setting it replaces any earlier one; events from
        // then on reach only this load's callbacks.
        CrackleInterstitialAd.Companion.setListener(new CrackleAdListener() {
            @Override
            public void onAdLoaded() {
                // The ad given to AdMob shows through the companion using the Activity AdMob
                // passes at show time. The returned callback is kept for the display, dismiss and
                // click events below.
                interstitialListener = mediationAdLoadCallback.onSuccess(activity ->
                        CrackleInterstitialAd.Companion.showAd((Activity) activity));
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdsError error) {
                mediationAdLoadCallback.onFailure(new AdError(error.getCode(), error.getMessage(), "crackle"));
            }

            @Override
            public void onAdFailedToShow(@NonNull AdsError error) {
                if (interstitialListener != null) {
                    interstitialListener.onAdFailedToShow(new AdError(error.getCode(), error.getMessage(), "crackle"));
                }
            }

            // A display counts both as the ad opening and as an impression, reported in that
            // order.
            @Override
            public void onAdDisplayed() {
                if (interstitialListener != null) {
                    interstitialListener.onAdOpened();
                    interstitialListener.reportAdImpression();
                }
            }

            @Override
            public void onAdDismissed() {
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (interstitialListener != null) {
                    interstitialListener.reportAdClicked();
                }
            }
        });

        CrackleInterstitialAd.Companion.loadAd((Activity) context);
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.getContext();
        if (!(context instanceof Activity)) {
            mediationAdLoadCallback.onFailure(new AdError(
                    0, "Activity needs to be passed in configuration", "crackle"));
            return;
        }

        // Same pattern as interstitials, with a reward step added to showing.
        CrackleRewardedAd.Companion.setListener(new CrackleAdListener() {
            @Override
            public void onAdLoaded() {
                // The reward callback passed to showAd reports video completion first, then the
                // earned reward. The RewardItem reads amount and type from the SDK reward each
                // time it is asked.
                rewardedListener = mediationAdLoadCallback.onSuccess(activity ->
                        CrackleRewardedAd.Companion.showAd((Activity) activity, reward -> {
                            if (rewardedListener != null) {
                                rewardedListener.onVideoComplete();
                                rewardedListener.onUserEarnedReward(new RewardItem() {
                                    @Override
                                    public int getAmount() {
                                        return reward.getAmount();
                                    }

                                    @NonNull
                                    @Override
                                    public String getType() {
                                        return reward.getType();
                                    }
                                });
                            }
                        }));
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdsError error) {
                mediationAdLoadCallback.onFailure(new AdError(error.getCode(), error.getMessage(), "crackle"));
            }

            @Override
            public void onAdFailedToShow(@NonNull AdsError error) {
                if (rewardedListener != null) {
                    rewardedListener.onAdFailedToShow(new AdError(error.getCode(), error.getMessage(), "crackle"));
                }
            }

            @Override
            public void onAdDisplayed() {
                if (rewardedListener != null) {
                    rewardedListener.onAdOpened();
                    rewardedListener.reportAdImpression();
                }
            }

            @Override
            public void onAdDismissed() {
                if (rewardedListener != null) {
                    rewardedListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (rewardedListener != null) {
                    rewardedListener.reportAdClicked();
                }
            }
        });

        // Loading starts only after the listener is in place, so load results cannot arrive before
        // it is set.
        CrackleRewardedAd.Companion.loadAd((Activity) context);
    }

    @Override
    public void loadAppOpenAd(@NonNull MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> mediationAdLoadCallback) {
        // Unlike the other formats, app open ads take no Activity check, and the configuration's
        // context is passed to the SDK unchanged.
        CrackleAppOpenAd.Companion.setListener(new CrackleAdListener() {
            @Override
            public void onAdLoaded() {
                // Showing casts the Activity AdMob supplies and hands it to the companion.
                appOpenAdListener = mediationAdLoadCallback.onSuccess(activity ->
                        CrackleAppOpenAd.Companion.showAd((Activity) activity));
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdsError error) {
                mediationAdLoadCallback.onFailure(new AdError(error.getCode(), error.getMessage(), "crackle"));
            }

            @Override
            public void onAdFailedToShow(@NonNull AdsError error) {
                if (appOpenAdListener != null) {
                    appOpenAdListener.onAdFailedToShow(new AdError(error.getCode(), error.getMessage(), "crackle"));
                }
            }

            @Override
            public void onAdDisplayed() {
                if (appOpenAdListener != null) {
                    appOpenAdListener.onAdOpened();
                    appOpenAdListener.reportAdImpression();
                }
            }

            @Override
            public void onAdDismissed() {
                if (appOpenAdListener != null) {
                    appOpenAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (appOpenAdListener != null) {
                    appOpenAdListener.reportAdClicked();
                }
            }
        });

        // As with the other formats, the listener is set before the load starts.
        CrackleAppOpenAd.Companion.loadAd(mediationAppOpenAdConfiguration.getContext());
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        final Context context = mediationNativeAdConfiguration.getContext();

        // A non-Activity context fails here; only the else branch loads anything.
        if (!(context instanceof Activity))
            mediationAdLoadCallback.onFailure(new AdError(0, "Activity needs to be passed in configuration", "crackle"));
        else {
            // This companion listener carries failures and clicks only. Its onAdLoaded is empty
            // because success arrives through the forNativeAd callback, which has the loaded ad.
            CrackleAdLoader.Companion.setListener(new CrackleAdViewAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(@NonNull AdsError error) {
                    mediationAdLoadCallback.onFailure(new AdError(error.getCode(), error.getMessage(), "crackle"));
                }

                @Override
                public void onAdClicked() {
                    // Click handling is overridden in NativeMapper, so this is the path by which
                    // AdMob learns of native clicks.
                    if (nativeListener != null) {
                        nativeListener.reportAdClicked();
                    }
                }
            });

            CrackleAdLoader.Builder builder = new CrackleAdLoader.Builder((Activity) context);
            builder.forNativeAd(nativeAd -> {
                        // The mapper converts the SDK ad's assets, and the callback AdMob returns
                        // is stored for click reporting.
                        nativeListener = mediationAdLoadCallback.onSuccess(new NativeMapper(context, nativeAd));
                        // The callback type requires a return value; null is returned.
                        return null;
                    })
                    .build().loadAd();
        }
    }


    /**
     * Copies each asset the SDK ad provides; any asset that is null is left unset on the mapper.
     */
    public static class NativeMapper extends UnifiedNativeAdMapper {
        private NativeMapper(@NonNull Context context, @NonNull CrackleNativeAd crackleNativeAd) {
            if (crackleNativeAd.getHeadline() != null)
                setHeadline(crackleNativeAd.getHeadline());
            if (crackleNativeAd.getBody() != null)
                setBody(crackleNativeAd.getBody());
            if (crackleNativeAd.getCallToAction() != null)
                setCallToAction(crackleNativeAd.getCallToAction());
            if (crackleNativeAd.getStarRating() != null)
                setStarRating(crackleNativeAd.getStarRating());
            if (crackleNativeAd.getAdvertiser() != null)
                setAdvertiser(crackleNativeAd.getAdvertiser());
            if (crackleNativeAd.getStore() != null)
                setStore(crackleNativeAd.getStore());
            // The SDK's own drawable is preferred. Without one, the icon URI is opened through the
            // ContentResolver and decoded. Any exception is swallowed so the ad still loads
            // without an icon, and a decode that yields null also leaves the icon unset.
            try {
                if (crackleNativeAd.getIconUri() != null) {
                    if (crackleNativeAd.getIconDrawable() != null) {
                        setIcon(new MappedImage(crackleNativeAd.getIconDrawable(), crackleNativeAd.getIconUri()));
                    } else {
                        InputStream inputStream = context.getContentResolver().openInputStream(crackleNativeAd.getIconUri());
                        Drawable drawable = Drawable.createFromStream(inputStream, crackleNativeAd.getIconUri().toString());
                        // The assert has effect only when assertions are enabled; otherwise a null
                        // stream goes on to close and throws, which the catch below absorbs.
                        assert inputStream != null;
                        inputStream.close();
                        if (drawable != null)
                            setIcon(new MappedImage(drawable, crackleNativeAd.getIconUri()));
                    }
                }
            } catch (Exception error) {
                // Ignore exception
            }
            // Same resolution as the icon, with the main image wrapped in a one-element list. A
            // failure here is caught separately, so the icon already set is kept.
            try {
                if (crackleNativeAd.getMainImageUri() != null) {
                    if (crackleNativeAd.getMainImageDrawable() != null)
                        setImages(Collections.singletonList(new MappedImage(crackleNativeAd.getMainImageDrawable(), crackleNativeAd.getMainImageUri())));
                    else {
                        InputStream inputStream = context.getContentResolver().openInputStream(crackleNativeAd.getMainImageUri());
                        Drawable drawable = Drawable.createFromStream(inputStream, crackleNativeAd.getMainImageUri().toString());
                        assert inputStream != null;
                        inputStream.close();
                        if (drawable != null)
                            setImages(Collections.singletonList(new MappedImage(drawable, crackleNativeAd.getMainImageUri())));
                    }
                }
            } catch (Exception error) {
                // Ignore exception
            }
            if (crackleNativeAd.getMedia() != null)
                setMediaView(crackleNativeAd.getMedia());
            // The SDK value may be null; Boolean.TRUE.equals turns null into false.
            setHasVideoContent(Boolean.TRUE.equals(crackleNativeAd.isVideoContent()));
            // AdMob will not handle clicks itself. Clicks reach it through
            // nativeListener.reportAdClicked. AdMob records impressions.
            setOverrideClickHandling(true);
            // Passing false means the mapper does not take over impression recording.
            setOverrideImpressionRecording(false);
        }
    }

    /**
     * Pairs a drawable with its URI so AdMob can use either.
     */
    public static class MappedImage extends NativeAd.Image {
        public final Drawable drawable;
        public final Uri uri;

        public MappedImage(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        @NonNull
        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @NonNull
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public double getScale() {
            // Scale is fixed at 1 for every image.
            return 1;
        }
    }
}
