/*
 * Acts as the host by implementing the load callback and every format's event callback in one
 * object. onSuccess passes the ad to the ads consumer, logs loaded and returns this same object as
 * the event callback C, so the ad's later events land in the same log. Each other callback turns
 * into exactly one log line. clickAndClose works on whatever Dialog Robolectric saw last, so a
 * full-screen ad must have been shown first.
 */
package tech.jalvalor.customadapter;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.*;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** Plays the host, the Google Mobile Ads SDK: each call that reaches it is one line. */
class Host<A, C> implements MediationAdLoadCallback<A, C>, MediationBannerAdCallback, MediationInterstitialAdCallback,
        MediationRewardedAdCallback, MediationAppOpenAdCallback, MediationNativeAdCallback {
    private final Consumer<String> log;
    private final Consumer<Object> ads;

    Host(Consumer<String> log, Consumer<Object> ads) {
        this.log = log;
        this.ads = ads;
    }

    /** Clicks the full-screen ad shown last, then closes it. */
    static void clickAndClose() {
        // Assumes the ad's view is the first child of the dialog's content frame; clicking it runs
        // the ad's click listener.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Dialog delivers its dismiss listener through a message on the main looper, so idling
        // runs it before the caller checks the log.
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Override
    public C onSuccess(A ad) {
        ads.accept(ad);
        log.accept("loaded");
        // The cast holds for every C the tests use because Host implements all five event callback
        // interfaces.
        return (C) this;
    }

    @Override
    public void onFailure(AdError error) { log.accept("failed " + error.getCode() + " " + error.getMessage() + " " + error.getDomain()); }
    @Override
    public void onAdFailedToShow(AdError error) { log.accept("failed to show " + error.getCode() + " " + error.getMessage()); }
    @Override
    public void onAdOpened() { log.accept("opened"); }
    @Override
    public void reportAdImpression() { log.accept("impression"); }
    @Override
    public void reportAdClicked() { log.accept("clicked"); }
    @Override
    public void onVideoComplete() { log.accept("video complete"); }
    @Override
    public void onUserEarnedReward(RewardItem reward) { log.accept("reward " + reward.getAmount() + " " + reward.getType()); }
    @Override
    public void onAdClosed() { log.accept("closed"); }
}
