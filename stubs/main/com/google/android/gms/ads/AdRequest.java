// Stand-in for the mobile ads SDK's AdRequest, which can't be had here: a plain request object.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
