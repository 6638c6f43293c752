// Crackle ad SDK stand-in: its set-up, and which formats are ready to load.
package tech.jalvalor.core_sdk;

import android.app.Activity;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class CrackleSdk {
    public static final Companion Companion = new Companion();
    /** The formats that startLoadingAds listed. */
    public static final Set<AdFormat> formats = EnumSet.noneOf(AdFormat.class);
    public static boolean initialized;

    public interface InitializationListener {
        void onInitialized();
    }

    /** Why a load of the format can't go on; null once it is ready. */
    public static AdsError notReady(AdFormat format) {
        if (!initialized) { return new AdsError(1, "Crackle SDK is not initialized"); }
        return formats.contains(format) ? null : new AdsError(1, format + " was not passed to startLoadingAds");
    }

    public static final class Companion {
        public void startLoadingAds(Activity activity, List<AdFormat> formatList) { formats.addAll(formatList); }

        public void initialize(Activity activity, InitializationListener listener) {
            initialized = true;
            listener.onInitialized();
        }
    }
}
