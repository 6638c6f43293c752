// Crackle ad SDK stand-in: its rewarded ad. The reward is handed on when the shown ad is dismissed.
package tech.jalvalor.core_sdk.ads;

import android.app.Activity;
import tech.jalvalor.core_sdk.AdFormat;

public final class CrackleRewardedAd {
    public static final Companion Companion = new Companion();
    /** What the network grants for a watched ad; none while null. */
    public static Reward reward;

    public interface RewardListener {
        void onUserRewarded(Reward reward);
    }

    public static final class Reward {
        private final int amount;
        private final String type;

        public Reward(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        public int getAmount() { return amount; }
        public String getType() { return type; }
    }

    public static final class Companion extends FullScreenAd {
        private Companion() { super(AdFormat.REWARDED); }

        public void showAd(Activity activity, RewardListener listener) {
            show(activity, () -> {
                if (reward != null) { listener.onUserRewarded(reward); }
            });
        }
    }
}
