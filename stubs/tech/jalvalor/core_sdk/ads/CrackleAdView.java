// Crackle ad SDK stand-in: its banner view. A load answers later on the main thread, sizing the
// view to its first AdSize once the banner format is ready; a click on it is reported to the listener.
package tech.jalvalor.core_sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.AdSize;
import tech.jalvalor.core_sdk.AdsError;
import tech.jalvalor.core_sdk.CrackleSdk;
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener;

public class CrackleAdView extends View {
    public static final Companion Companion = new Companion();
    private AdSize[] adSizes = new AdSize[0];
    public CrackleAdView(Context context) { super(context); }
    public void setAdSizes(AdSize[] adSizes) { this.adSizes = adSizes; }
    public AdSize[] getAdSizes() { return adSizes; }

    public void loadAd(Activity activity) { new android.os.Handler(activity.getMainLooper()).post(this::answer); }

    private void answer() {
        AdsError error = CrackleSdk.notReady(AdFormat.BANNER);
        if (error == null && adSizes.length == 0) { error = new AdsError(4, "No ad size is set"); }
        if (error != null) {
            Companion.listener.onAdFailedToLoad(error);
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(adSizes[0].getWidth() * density), Math.round(adSizes[0].getHeight() * density)));
        setOnClickListener(view -> Companion.listener.onAdClicked());
        Companion.listener.onAdLoaded();
    }

    public static final class Companion {
        private CrackleAdViewAdListener listener;
        public void setListener(CrackleAdViewAdListener listener) { this.listener = listener; }
    }
}
