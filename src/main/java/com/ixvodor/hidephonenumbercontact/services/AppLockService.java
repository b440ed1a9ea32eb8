package com.ixvodor.hidephonenumbercontact.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixvodor.hidephonenumbercontact.activity.AppLockActivity;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;

import java.util.ArrayList;

/**
 * Guards the contacts apps that LockScreenActivity saved: about once a second it reads the app in
 * the foreground, and when that is a guarded app not yet unlocked it opens AppLockActivity over it.
 */
public class AppLockService extends Service {

    /**
     * Apps unlocked with the PIN or the security answer; they stay unlocked.
     */
    public static ArrayList<String> mUnlockedAppList = new ArrayList<String>();
    /**
     * The guarded app that AppLockActivity is asking the PIN for.
     */
    public static String currentLockedApp;

    private static final long CHECK_INTERVAL_MS = 1000;

    private final ServiceBinder mBinder = new ServiceBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mForegroundApp;
    private long mLastCheck;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            mHandler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public class ServiceBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLastCheck = System.currentTimeMillis() - CHECK_INTERVAL_MS;
        mHandler.post(mCheck);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCheck);
        super.onDestroy();
    }

    void checkForegroundApp() {
        long now = System.currentTimeMillis();
        UsageStatsManager usageStats = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        UsageEvents events = usageStats.queryEvents(mLastCheck, now);
        mLastCheck = now;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                mForegroundApp = event.getPackageName();
            }
        }
        if (mForegroundApp == null || AppLockActivity.applockActivity != null
                || mUnlockedAppList.contains(mForegroundApp)
                || !AppPreference.getArrayList(AppPreference.arraylist, this).contains(mForegroundApp)) {
            return;
        }
        currentLockedApp = mForegroundApp;
        startActivity(new Intent(this, AppLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
