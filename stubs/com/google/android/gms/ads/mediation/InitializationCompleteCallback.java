// Google Mobile Ads SDK stand-in: told when an adapter has initialized.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
}
