// Crackle ad SDK stand-in: its native ad loader. The network's fill is the list ads,
// which the app or a test sets; a load hands each listed ad on, in order, and empties the list.
package tech.jalvalor.core_sdk.ads;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tech.jalvalor.core_sdk.AdFormat;
import tech.jalvalor.core_sdk.AdsError;
import tech.jalvalor.core_sdk.CrackleSdk;
import tech.jalvalor.core_sdk.ads.nativeads.CrackleNativeAd;
import tech.jalvalor.core_sdk.listener.CrackleAdViewAdListener;

public final class CrackleAdLoader {
    public static final Companion Companion = new Companion();
    public static final List<CrackleNativeAd> ads = new ArrayList<>();
    private Function1<CrackleNativeAd, Unit> onNativeAd;

    public void loadAd() {
        AdsError error = CrackleSdk.notReady(AdFormat.NATIVE);
        if (error == null && ads.isEmpty()) {
            error = new AdsError(3, "No fill");
        }

        if (error != null) {
            Companion.listener.onAdFailedToLoad(error);
            return;
        }

        List<CrackleNativeAd> filled = List.copyOf(ads);
        ads.clear();
        for (CrackleNativeAd ad : filled) {
            if (ad.getMedia() != null) {
                ad.getMedia().setOnClickListener(view -> Companion.listener.onAdClicked());
            }

            onNativeAd.invoke(ad);
        }
    }

    public static final class Companion {
        private CrackleAdViewAdListener listener;
        public void setListener(CrackleAdViewAdListener listener) { this.listener = listener; }
    }

    public static final class Builder {
        private final CrackleAdLoader loader = new CrackleAdLoader();

        public Builder(Activity activity) { }

        public Builder forNativeAd(Function1<CrackleNativeAd, Unit> onNativeAd) {
            loader.onNativeAd = onNativeAd;
            return this;
        }

        public CrackleAdLoader build() { return loader; }
    }
}
