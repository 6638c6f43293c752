/*
 * Runs the whole adapter once as a Robolectric test with no assertions, printing each host
 * callback with its format name in front. It first fills the static Crackle state (the reward and
 * two native ads) and starts Crackle for every AdFormat. It then builds the adapter by class name
 * through its no-argument constructor and prints both versions. After that it loads and shows each
 * format in turn. host(format) empties ads, so ads.get(0) is the first ad of the load that host
 * was made for.
 */
package tech.jalvalor.customadapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.ads.*;
import tech.jalvalor.core_sdk.ads.nativeads.CrackleNativeAd;

/** The start: plays the app and the host, loads each format and prints what reaches the host. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    private final List<Object> ads = new ArrayList<>();

    private <A, C> Host<A, C> host(String format) {
        ads.clear();
        return new Host<>(line -> System.out.println(format + ": " + line), ads::add);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static, so it must be set before the rewarded load whose reward it supplies.
        CrackleRewardedAd.reward = new CrackleRewardedAd.Reward(10, "coins");
        // These two ads are the whole native fill: the first native load takes both and empties
        // the list, so the last load prints a No fill failure.
        CrackleAdLoader.ads.add(new CrackleNativeAd("Road Racer", "Race on any road", "Install", 4.5, "Jalvalor", "Play",
                Uri.parse("content://ads/icon"), new ColorDrawable(0xFF2E7D32), null, null, null, false));
        CrackleAdLoader.ads.add(new CrackleNativeAd("Text only", null, null, null, null, null, null, null, null, null, null, null));
        CrackleMediationAdapter.crackleInitialize(activity, List.of(AdFormat.values()));

        // Created by name through the no-argument constructor and used only through the Adapter
        // type.
        Adapter adapter = (Adapter) Class.forName("tech.jalvalor.customadapter.CrackleMediationAdapter").getConstructor().newInstance();
        // InitializationCompleteCallback declares no methods, so the anonymous class is empty; the
        // configuration list is empty too.
        adapter.initialize(activity, new InitializationCompleteCallback() { }, List.of());
        // Map.of gives no iteration order, so the adapter and SDK lines can print in either order.
        Map.of("adapter", adapter.getVersionInfo(), "Crackle SDK", adapter.getSDKVersionInfo()).forEach((name, info) -> System.out.println(
                name + " version " + info.getMajorVersion() + "." + info.getMinorVersion() + "." + info.getMicroVersion()));
        // The second size is FULL_WIDTH by AUTO_HEIGHT. For AUTO_HEIGHT, AdSize.getHeightInPixels
        // picks 32, 50 or 90 dp by display height in dp (up to 400, up to 720, above).
        for (AdSize size : List.of(new AdSize(320, 50), new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT))) {
            adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, size), host("banner"));
            // The banner's answer is posted to the main looper, so ads stays empty until the
            // looper is idled.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View view = ((MediationBannerAd) ads.get(0)).getView();
            // Layout params are in pixels; CrackleAdView sets them from its first AdSize times the
            // display density.
            System.out.println("banner: " + view.getLayoutParams().width + "x" + view.getLayoutParams().height + " px");
        }
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity), host("interstitial"));
        ((MediationInterstitialAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity), host("rewarded"));
        ((MediationRewardedAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity), host("app open"));
        ((MediationAppOpenAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        ((MediationAppOpenAd) ads.get(0)).showAd(activity);
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity), host("native"));
        // One native load may call onSuccess once per queued ad, so this loop prints both mappers.
        for (Object ad : ads) {
            UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) ad;
            System.out.println("native: " + Arrays.asList(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(),
                    mapper.getStarRating(), mapper.getAdvertiser(), mapper.getStore(), mapper.getIcon() == null ? null
                    : mapper.getIcon().getUri(), mapper.hasVideoContent()));
        }
        // CrackleAdLoader.ads is empty by now, so this load prints a failure instead of an ad.
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity), host("native"));
    }
}
