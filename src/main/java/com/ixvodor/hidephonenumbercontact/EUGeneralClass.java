/*
 * Shows short toast messages and tells whether the device has a connected network. The three toast
 * methods make the same short toast; only their names differ, so callers choose one by the kind of
 * message.
 */
package com.ixvodor.hidephonenumbercontact;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class EUGeneralClass {

    public static void ShowErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowInfoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context) {
        // A missing connectivity service and a missing active network both give false, with no
        // exception.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
