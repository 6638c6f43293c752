/*
 * Drives CrackleMediationAdapter the way the Google Mobile Ads SDK would, then checks what reaches
 * the host. Each test starts Crackle for some formats through crackleInitialize and calls a load
 * with a Host from host(). It then compares the shared log and ads lists with the expected
 * callback lines and loaded objects. CrackleSdk, CrackleAdLoader.ads and CrackleRewardedAd.reward
 * are static, so setUp clears the SDK's flag and format set, and tests fill the rest themselves
 * before loading. Banner answers are posted to the main looper by CrackleAdView.loadAd, so
 * loadBanner idles the looper before reading results.
 */
package tech.jalvalor.customadapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.*;
import java.util.*;

import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.AdSize;
import tech.jalvalor.core_sdk.CrackleSdk;
import tech.jalvalor.core_sdk.ads.*;
import tech.jalvalor.core_sdk.ads.nativeads.CrackleNativeAd;

@RunWith(RobolectricTestRunner.class)
public class CrackleMediationAdapterTest {
    /**
     * Log line expected when a load gets a Context that is not an Activity: code 0, domain
     * crackle. Banner, interstitial and native loads produce it, while an app-open load with the
     * same Application context succeeds.
     */
    private static final String NOT_ACTIVITY = "failed 0 Activity needs to be passed in configuration crackle";
    /**
     * The Robolectric Application, used wherever a test needs a Context that is not an Activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every Host from host() appends here, so it holds all callbacks of a test in call order,
     * across loads.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Each ad handed to onSuccess, in arrival order; tests pick ads by index, and a failed load
     * adds nothing here.
     */
    private final List<Object> ads = new ArrayList<>();
    /**
     * JUnit builds a new instance per test method, so this adapter and both lists start fresh in
     * each test; only the static SDK state needs setUp.
     */
    private final CrackleMediationAdapter adapter = new CrackleMediationAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        // CrackleSdk keeps its state in statics; clearing both makes every test begin
        // un-initialized with no formats, which the first test relies on.
        CrackleSdk.initialized = false;
        CrackleSdk.formats.clear();
        // setup() takes the Activity through create, start and resume, so loads and shows get a
        // live Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A and C are inferred from the load method being called, so one Host type serves every
     * format's callback.
     */
    private <A, C> Host<A, C> host() {
        return new Host<>(log::add, ads::add);
    }

    private void crackleInitialize(AdFormat... formats) {
        CrackleMediationAdapter.crackleInitialize(activity, List.of(formats));
    }

    /**
     * Loads one banner and returns the Crackle AdSize set on the first view that arrived, or null
     * when no ad reached the host. Only ads is cleared, not log, so log keeps growing across
     * calls.
     */
    private AdSize loadBanner(Context context, int width, int height) {
        ads.clear();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, new com.google.android.gms.ads.AdSize(width, height)), host());
        // CrackleAdView.loadAd posts its answer to the main looper, so nothing is loaded or failed
        // until the looper is idled.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        // ads.get(0) is the first banner whose answer ran after the clear, which is not always the
        // one this call started, as the two-load test shows.
        return ads.isEmpty() ? null : ((CrackleAdView) ((MediationBannerAd) ads.get(0)).getView()).getAdSizes()[0];
    }

    @Test
    public void loadsWaitForCrackleInitializeToListTheirFormat() {
        // Before crackleInitialize, CrackleSdk.notReady gives code 1 for an uninitialized SDK.
        // Afterwards only listed formats load, so INTERSTITIAL loads while REWARDED fails with the
        // not-passed message.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity), host());
        crackleInitialize(AdFormat.INTERSTITIAL);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity), host());
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity), host());
        assertEquals(List.of("failed 1 Crackle SDK is not initialized crackle", "loaded",
                "failed 1 REWARDED was not passed to startLoadingAds crackle"), log);
    }

    @Test
    public void bannerHandsBackTheViewThatLoadedAndReportsItsClicks() {
        crackleInitialize(AdFormat.BANNER);
        // Two load at once: each gets the view it loaded, in order.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, new com.google.android.gms.ads.AdSize(320, 50)), host());
        // The first load's answer is still queued when loadBanner clears ads, so after idling ads
        // holds the 320x50 view first and this call returns its size, BANNER.
        assertSame(AdSize.BANNER.INSTANCE, loadBanner(activity, 320, 100));
        // ads.get(1) is the 320x100 view; at the default density of 1, its 100 dp height is 100
        // px.
        View view = ((MediationBannerAd) ads.get(1)).getView();
        assertEquals(100, view.getLayoutParams().height);
        // The click listener that CrackleAdView sets when it answers is what produces the clicked
        // line.
        view.performClick();
        assertEquals(List.of("loaded", "loaded", "clicked"), log);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-420dpi")
    public void bannerMapsNamedSizesOthersToCustomAndFullWidthThroughPixelsAndFailsWithoutPixels() {
        crackleInitialize(AdFormat.BANNER);
        assertEquals(List.of(AdSize.LARGE.INSTANCE, AdSize.LEADERBOARD.INSTANCE, AdSize.RECTANGLE.INSTANCE),
                List.of(loadBanner(activity, 320, 100), loadBanner(activity, 728, 90), loadBanner(activity, 300, 250)));
        // 320x51 matches no named Crackle size, so it comes back as a new CUSTOM instance with the
        // same dp values.
        AdSize custom = loadBanner(activity, 320, 51);
        // Full width is 840 px, 320 dp at density 2.625; 33 dp is 87 px, 33.14 dp rounded up.
        AdSize fullWidth = loadBanner(activity, com.google.android.gms.ads.AdSize.FULL_WIDTH, 33);
        assertEquals(List.of(AdSize.CUSTOM.class, 320, 51, 320, 34),
                List.of(custom.getClass(), custom.getWidth(), custom.getHeight(), fullWidth.getWidth(), fullWidth.getHeight()));
        // Width 0 fails with code 3 before any view is added, so null is returned.
        assertNull(loadBanner(activity, 0, 50));
        assertNull(loadBanner(app, 320, 50));
        // The five successful loads above each logged loaded, so indexes 5 and 6 are the two
        // failures in order.
        assertEquals(List.of("failed 3 AdSize not supported crackle", NOT_ACTIVITY), log.subList(5, 7));
    }

    @Test
    public void interstitialReportsShowClickCloseAndASecondShow() {
        crackleInitialize(AdFormat.INTERSTITIAL);
        // The Application-context load fails and adds no ad, so ads.get(0) below is the Activity
        // load.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(app), host());
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity), host());
        ((MediationInterstitialAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        ((MediationInterstitialAd) ads.get(0)).showAd(activity);
        assertEquals(List.of(NOT_ACTIVITY, "loaded", "opened",
                "impression", "clicked", "closed", "failed to show 2 The ad is not loaded"), log);
    }

    @Test
    public void rewardedReportsVideoCompleteAndRewardBeforeClosing() {
        crackleInitialize(AdFormat.REWARDED);
        // reward is static, so it is set before the load. The expected log puts video complete and
        // the reward after the click and before closed.
        CrackleRewardedAd.reward = new CrackleRewardedAd.Reward(5, "coins");
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity), host());
        ((MediationRewardedAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        assertEquals(List.of("loaded", "opened", "impression", "clicked", "video complete", "reward 5 coins", "closed"), log);
    }

    @Test
    public void appOpenLoadsWithoutAnActivityAndReportsItsShow() {
        crackleInitialize(AdFormat.APP_OPEN);
        // Unlike the interstitial, this load succeeds with the Application context; the Activity
        // is passed only to showAd.
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(app), host());
        ((MediationAppOpenAd) ads.get(0)).showAd(activity);
        Host.clickAndClose();
        assertEquals(List.of("loaded", "opened", "impression", "clicked", "closed"), log);
    }

    @Test
    public void nativeMapsEachFieldThatIsSetAndReportsMediaClicks() {
        crackleInitialize(AdFormat.NATIVE);
        ColorDrawable icon = new ColorDrawable(1);
        View media = new View(activity);
        Uri iconUri = Uri.parse("content://ads/icon");
        // CrackleAdLoader.loadAd hands out every queued ad in order and empties the queue, so the
        // single load below gives two onSuccess calls, the full ad first.
        CrackleAdLoader.ads.add(new CrackleNativeAd("Headline", "Body", "Install", 4.5, "Advertiser", "Store",
                iconUri, icon, Uri.parse("content://ads/image"), new ColorDrawable(2), media, true));
        CrackleAdLoader.ads.add(new CrackleNativeAd("Text", null, null, null, null, null, null, null, null, null, null, null));
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity), host());
        UnifiedNativeAdMapper full = (UnifiedNativeAdMapper) ads.get(0);
        NativeAd.Image image = full.getImages().get(0);
        // Expected: text fields and rating passed through, and the icon keeps both its drawable
        // and uri at scale 1.0. There is one image with the color-2 drawable at scale 1.0, plus
        // the given media view. Video content comes from the last constructor argument, click
        // handling is overridden and impression recording is not.
        assertEquals(List.of("Headline", "Body", "Install", 4.5, "Advertiser", "Store", icon, iconUri, 1.0, 2, 1.0, media, true, true, false),
                List.of(full.getHeadline(), full.getBody(), full.getCallToAction(), full.getStarRating(), full.getAdvertiser(),
                        full.getStore(), full.getIcon().getDrawable(), full.getIcon().getUri(), full.getIcon().getScale(),
                        ((ColorDrawable) image.getDrawable()).getColor(), image.getScale(), full.getMediaView(),
                        full.hasVideoContent(), full.getOverrideClickHandling(), full.getOverrideImpressionRecording()));
        UnifiedNativeAdMapper text = (UnifiedNativeAdMapper) ads.get(1);
        assertEquals("Text", text.getHeadline());
        // Unset fields stay null, and with no image the images list is null rather than empty.
        assertTrue(text.getBody() == null && text.getIcon() == null && text.getImages() == null && !text.hasVideoContent());
        // CrackleAdLoader put a click listener on the media view that calls its listener's
        // onAdClicked; the host logging clicked shows that path reaches it.
        media.performClick();
        assertEquals(List.of("loaded", "loaded", "clicked"), log);
    }

    @Test
    public void nativeReadsAnIconUriWithoutDrawableSkipsAnUnreadableImageAndFailsWithoutFill() throws Exception {
        crackleInitialize(AdFormat.NATIVE);
        // A real 4x4 PNG is written so the icon can be read from its file uri alone; the image uri
        // names a file that is never created.
        File iconFile = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(iconFile)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CrackleAdLoader.ads.add(new CrackleNativeAd("Headline", null, null, null, null, null, Uri.fromFile(iconFile), null,
                Uri.fromFile(new File(activity.getCacheDir(), "missing.png")), null, null, null));
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity), host());
        // The first load emptied CrackleAdLoader.ads, so this one gets code 3 No fill from
        // CrackleAdLoader.loadAd.
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity), host());
        adapter.loadNativeAd(new MediationNativeAdConfiguration(app), host());
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) ads.get(0);
        // The ad's icon drawable was null, so a non-null one here was decoded from the file. The
        // missing image file leaves images null instead of failing the load.
        assertNotNull(mapper.getIcon().getDrawable());
        assertNull(mapper.getImages());
        assertEquals(List.of("loaded", "failed 3 No fill crackle", NOT_ACTIVITY), log);
    }
}
