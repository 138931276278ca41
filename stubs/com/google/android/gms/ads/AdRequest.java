package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (play-services-ads is served by no registry here). With no
 * network there is nothing to send, so a request carries nothing.
 */
public class AdRequest {

    public static class Builder {

        /**
         * The id is dropped here; the ad SDK's builder records it so that device gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
