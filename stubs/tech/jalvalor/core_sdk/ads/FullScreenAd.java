// Crackle ad SDK stand-in: what its full-screen formats share. A load succeeds once the format
// is ready; a shown ad is a Dialog on the Activity, and has to be loaded again.
package tech.jalvalor.core_sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.AdsError;
import tech.jalvalor.core_sdk.CrackleSdk;
import tech.jalvalor.core_sdk.listener.CrackleAdListener;

public class FullScreenAd {
    private final AdFormat format;
    private CrackleAdListener listener;
    private boolean loaded;

    FullScreenAd(AdFormat format) { this.format = format; }
    public void setListener(CrackleAdListener listener) { this.listener = listener; }

    public void loadAd(Context context) {
        AdsError error = CrackleSdk.notReady(format);
        loaded = error == null;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(error);
        }
    }

    public void showAd(Activity activity) { show(activity, () -> { }); }

    void show(Activity activity, Runnable beforeDismissed) {
        if (!loaded) {
            listener.onAdFailedToShow(new AdsError(2, "The ad is not loaded"));
            return;
        }

        loaded = false;
        View content = new View(activity);
        content.setOnClickListener(view -> listener.onAdClicked());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> {
            beforeDismissed.run();
            listener.onAdDismissed();
        });
        dialog.show();
        listener.onAdDisplayed();
    }
}
