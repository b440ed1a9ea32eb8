/*
 * Hooks the system boot broadcast to AppLockService, whose onCreate then begins its once-a-second
 * foreground polling.
 */
package com.ixvodor.hidephonenumbercontact.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvodor.hidephonenumbercontact.services.AppLockService;

/**
 * Starts AppLockService once the phone has booted.
 */
public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver starts nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            context.startService(new Intent(context, AppLockService.class));
        }
    }
}
