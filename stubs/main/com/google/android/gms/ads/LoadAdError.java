// Stand-in for the mobile ads SDK's LoadAdError, which can't be had here.
package com.google.android.gms.ads;

public class LoadAdError {
}
