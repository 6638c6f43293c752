// Crackle ad SDK stand-in: a native ad as the network sends it. Any field may be null.
package tech.jalvalor.core_sdk.ads.nativeads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class CrackleNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final String advertiser;
    private final String store;
    private final Uri iconUri;
    private final Drawable iconDrawable;
    private final Uri mainImageUri;
    private final Drawable mainImageDrawable;
    private final View media;
    private final Boolean isVideoContent;
    public CrackleNativeAd(String headline, String body, String callToAction, Double starRating, String advertiser, String store,
                           Uri iconUri, Drawable iconDrawable, Uri mainImageUri, Drawable mainImageDrawable, View media, Boolean isVideoContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.store = store;
        this.iconUri = iconUri;
        this.iconDrawable = iconDrawable;
        this.mainImageUri = mainImageUri;
        this.mainImageDrawable = mainImageDrawable;
        this.media = media;
        this.isVideoContent = isVideoContent;
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public Double getStarRating() { return starRating; }
    public String getAdvertiser() { return advertiser; }
    public String getStore() { return store; }
    public Uri getIconUri() { return iconUri; }
    public Drawable getIconDrawable() { return iconDrawable; }
    public Uri getMainImageUri() { return mainImageUri; }
    public Drawable getMainImageDrawable() { return mainImageDrawable; }
    public View getMedia() { return media; }
    public Boolean isVideoContent() { return isVideoContent; }
}
