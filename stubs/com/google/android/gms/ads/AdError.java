// Stand-in for the ad service's error (com.google.android.gms.ads.AdError).
package com.google.android.gms.ads;

public class AdError {
    final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
