// Google Mobile Ads SDK stand-in: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    /**
     * Keeps any width and height; the Google Mobile Ads SDK throws IllegalArgumentException for
     * invalid negative ones.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float displayHeight = metrics.heightPixels / metrics.density;
        int dp = height != AUTO_HEIGHT ? height : displayHeight <= 400 ? 32 : displayHeight <= 720 ? 50 : 90;
        return Math.round(dp * metrics.density);
    }
}
