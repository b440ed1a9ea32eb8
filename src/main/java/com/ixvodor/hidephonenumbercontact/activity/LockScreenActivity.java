/*
 * Shows a four-slot numeric keypad that checks a typed PIN against the one stored in AppPreference
 * and opens StartActivity when it matches. Each digit key goes to setPIN, which fills the first
 * empty slot with an asterisk and keeps the real digit in num1 to num4. Once the fourth slot is
 * filled, setPIN compares the joined digits; while the stored PIN is "0000" it instead walks the
 * OLD, NEW and CONFIRM steps held in current. onCreate also registers a boot receiver and binds
 * AppLockService, and onServiceConnected saves the names of preinstalled packages containing
 * "contacts". onResume shows or hides a banner ad from saved flags and connectivity, and onDestroy
 * undoes the receiver, the binding and the ad.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvodor.hidephonenumbercontact.AppConstants;
import com.ixvodor.hidephonenumbercontact.EUGeneralClass;
import com.ixvodor.hidephonenumbercontact.EUGeneralHelper;
import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;
import com.ixvodor.hidephonenumbercontact.receiver.BootUpReceiver;
import com.ixvodor.hidephonenumbercontact.services.AppLockService;

import java.util.ArrayList;
import java.util.List;

public class LockScreenActivity  extends AppCompatActivity implements View.OnClickListener {
    private Button buttonNum0;
    private Button buttonNum1;
    private Button buttonNum2;
    private Button buttonNum3;
    private Button buttonNum4;
    private Button buttonNum5;
    private Button buttonNum6;
    private Button buttonNum7;
    private Button buttonNum8;
    private Button buttonNum9;
    /**
     * The four PIN slots. Empty text marks a slot as free, and setPIN and the delete key check
     * them in order from slot 1 to slot 4.
     */
    private Button buttonPIN1;
    private Button buttonPIN2;
    private Button buttonPIN3;
    private Button buttonPIN4;
    private String confirmPIN;
    private RelativeLayout rel_del;
    private RelativeLayout rel_hint;
    /**
     * Set at the NEW step from the typed digits, and read at the CONFIRM step, where it is
     * compared with confirmPIN.
     */
    private String newPIN;
    private String oldPIN;
    /**
     * Step of the PIN flow. It starts at OLD in onCreate, and setPIN reads it only while the
     * stored PIN is "0000".
     */
    private CHANGEPIN_TYPE current;
    private TextView txtPleaseEnterPIN;
    /**
     * The joined slot digits that setPIN compares with the stored PIN.
     */
    private String pass;
    private String typedPIN;
    /**
     * Set to this instance in onCreate and reset in onDestroy.
     */
    public static Activity activity;
    ArrayList<String> pathList = new ArrayList<>();
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;
    AdView adView;
    BootUpReceiver bootUpReceiver;

    private AppLockService.ServiceBinder mService;
    /**
     * Rebuilt on each service connection from the installed packages and saved through
     * AppPreference.
     */
    ArrayList<String> prolist;

    /**
     * Steps that setPIN moves through in the order OLD, NEW, CONFIRM.
     */
    public enum CHANGEPIN_TYPE {
        OLD, NEW, CONFIRM
    }
    /**
     * Digits typed into slots 1 to 4. The slot buttons show only an asterisk, so these hold the
     * real values. They are reset to "" after the OLD step and after a wrong PIN.
     */
    String num1 = "";
    String num2 = "";
    String num3 = "";
    String num4 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_lock_screen);

        ImageView imgBack = findViewById(R.id.imageview_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the shared push animation from AddSecureContactActivity on the back icon
                // before going back.
                v.startAnimation(AddSecureContactActivity.push_animation);
                onBackPressed();
            }
        });
        try {
            activity = this;
            // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once,
            // before the views below are looked up.
            runOnUiThread(new Runnable() {
                public void run() {
                    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
                    intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
                    bootUpReceiver = new BootUpReceiver();
                    registerReceiver(bootUpReceiver, intentFilter);
                    Intent intent = new Intent(LockScreenActivity.this, AppLockService.class);
                    // BIND_AUTO_CREATE creates the service if it isn't running, and the binder
                    // arrives later in mConnection.onServiceConnected.
                    bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                }
            });

            buttonPIN1 = findViewById(R.id.button_PIN1);
            buttonPIN2 = findViewById(R.id.button_PIN2);
            buttonPIN3 = findViewById(R.id.button_PIN3);
            buttonPIN4 = findViewById(R.id.button_PIN4);

            buttonNum0 = findViewById(R.id.button_num0);
            buttonNum1 = findViewById(R.id.button_num1);
            buttonNum2 = findViewById(R.id.button_num2);
            buttonNum3 = findViewById(R.id.button_num3);
            buttonNum4 = findViewById(R.id.button_num4);
            buttonNum5 = findViewById(R.id.button_num5);
            buttonNum6 = findViewById(R.id.button_num6);
            buttonNum7 = findViewById(R.id.button_num7);
            buttonNum8 = findViewById(R.id.button_num8);
            buttonNum9 = findViewById(R.id.button_num9);

            rel_hint = findViewById(R.id.rel_hint);
            rel_del = findViewById(R.id.rel_del);
            txtPleaseEnterPIN = findViewById(R.id.txtPleaseEnterPIN);

            buttonNum0.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            buttonNum9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));


            buttonNum0.setOnClickListener(this);
            buttonNum1.setOnClickListener(this);
            buttonNum2.setOnClickListener(this);
            buttonNum3.setOnClickListener(this);
            buttonNum4.setOnClickListener(this);
            buttonNum5.setOnClickListener(this);
            buttonNum6.setOnClickListener(this);
            buttonNum7.setOnClickListener(this);
            buttonNum8.setOnClickListener(this);
            buttonNum9.setOnClickListener(this);



            rel_hint.setOnClickListener(this);
            rel_del.setOnClickListener(this);

            // The first four digits are checked at the OLD step.
            current = CHANGEPIN_TYPE.OLD;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the AppLockService binder after the bind made in onCreate. onServiceDisconnected
     * drops the reference, and onDestroy unbinds.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                LockScreenActivity.this.mService = (AppLockService.ServiceBinder) iBinder;
                if (LockScreenActivity.this.mService != null) {
                    // A new list on each connection, so the saved list holds only this scan.
                    LockScreenActivity.this.prolist = new ArrayList<>();
                    PackageManager packageManager = LockScreenActivity.this.getPackageManager();
                    // Flags of 0 ask for basic info on each installed package.
                    List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo packageInfo = installedPackages.get(i);
                        if (isSystemPackage(packageInfo)) {
                            String packageName = packageInfo.applicationInfo.packageName;
                            Log.e("ContactPackage", packageName);
                            // The label comes from the listed package's own info, so a package
                            // removed since the listing or a styled label doesn't end the scan.
                            Log.e("ContactName", String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo)));
                            // Only preinstalled packages whose name contains "contacts" are kept,
                            // for example a name ending in ".contacts".
                            if (packageName.contains("contacts")) {
                                LockScreenActivity.this.prolist.add(packageName);
                            }
                        }
                    }
                    // Saved under the AppPreference.arraylist key even when no package matched.
                    AppPreference.saveArrayList(LockScreenActivity.this.prolist, AppPreference.arraylist, LockScreenActivity.this.getApplicationContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            LockScreenActivity.this.mService = null;
        }
    };

    /**
     * Called with one digit per key press. It fills the first free slot, then waits until slot 4
     * holds a digit before comparing. If all four slots are already full, a further press changes
     * no slot and the same four digits are checked again.
     */
    public void setPIN(String str) {
        try {
                    if (this.buttonPIN1.getText().toString().equalsIgnoreCase("")) {
                        num1 = str;
                        buttonPIN1.setText("*");
                    } else if (this.buttonPIN2.getText().toString().equalsIgnoreCase("")) {
                        num2 = str;
                        buttonPIN2.setText("*");
                    } else if (this.buttonPIN3.getText().toString().equalsIgnoreCase("")) {
                        num3 = str;
                        buttonPIN3.setText("*");
                    } else if (this.buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                        num4 = str;
                        buttonPIN4.setText("*");
                    }
                    // The stored PIN is compared with this value to choose between the setup steps
                    // and a plain check.
                    final String strPIN = "0000";

                    AppPreference appPreference = new AppPreference(LockScreenActivity.this);
                    // A stored PIN of "0000" is the default one
                    if (strPIN.equals(appPreference.getPIN())) {
                        // Nothing is checked until the fourth slot is filled. For example, after
                        // three presses the method returns here.
                        if (this.buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                            return;
                        }
                        Log.e("test", "PIN");
                        // The typed digits in slot order, for example 1, 2, 3, 4 gives "1234".
                        typedPIN=num1+num2+num3+num4;

                        // Before the step checks, the stored PIN is written back as strPIN, so
                        // getPIN below still returns "0000".
                        pass = strPIN;
                        appPreference.savePIN(strPIN);
                        if (this.buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                            return;
                        }
                        pass = typedPIN;

                        // The typed digits must be the default PIN. A match clears all slots and
                        // moves to NEW.
                        if (current == CHANGEPIN_TYPE.OLD && pass.equalsIgnoreCase(appPreference.getPIN())) {
                            buttonPIN1.setText("");
                            buttonPIN2.setText("");
                            buttonPIN3.setText("");
                            buttonPIN4.setText("");
                            num1 = ""; num2 = "" ; num3 = "" ; num4 = ""; oldPIN = pass;
                            txtPleaseEnterPIN.setText("Confirm PIN :");
                            current = CHANGEPIN_TYPE.NEW;
                        } else if (current == CHANGEPIN_TYPE.NEW) {
                            appPreference.savePIN(typedPIN);
                            newPIN = pass;
                            txtPleaseEnterPIN.setText("Confirm PIN :");
                            current = CHANGEPIN_TYPE.CONFIRM;
                            startActivity(new Intent(LockScreenActivity.this, StartActivity.class));
                            finish();

                        } else if (current == CHANGEPIN_TYPE.CONFIRM) {
                            confirmPIN = pass;
                            if (newPIN.equalsIgnoreCase(confirmPIN)) {
                                EUGeneralClass.ShowSuccessToast(LockScreenActivity.this, "Created PIN successfully!");
                                appPreference.savePIN(strPIN);
                                startActivity(new Intent(LockScreenActivity.this, StartActivity.class));
                                finish();
                            } else {
                                EUGeneralClass.ShowErrorToast(LockScreenActivity.this, "New PIN & Confirm PIN does not matched!");
                            }
                        } else {
                            EUGeneralClass.ShowErrorToast(LockScreenActivity.this, "PIN not matched!");
                            return;
                        }

                    } else if (!strPIN.equals(appPreference.getPIN()) && !this.buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                        Log.e("test", "PIN");
                        pass =num1+num2+num3+num4;
                        // A match at the OLD step opens StartActivity. A mismatch shows an error
                        // and clears every slot and digit, so entry starts again at slot 1.
                        if (current == CHANGEPIN_TYPE.OLD && pass.equalsIgnoreCase(appPreference.getPIN())) {
                            startActivity(new Intent(LockScreenActivity.this, StartActivity.class));
                            finish();

                        } else if (!pass.equals(appPreference.getPIN())) {
                            EUGeneralClass.ShowErrorToast(LockScreenActivity.this, "PIN incorrect!");
                            buttonPIN1.setText("");
                            buttonPIN2.setText("");
                            buttonPIN3.setText("");
                            buttonPIN4.setText("");
                            num1 = "" ; num2 = ""; num3 = ""; num4 = "";
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

    }

    /**
     * Dispatches keypad taps. Each digit key calls setPIN with its digit, rel_del removes the last
     * typed slot, and rel_hint closes the screen. Any exception is only printed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Reads the slot texts and returns without changing anything.
                case R.id.button_PIN4:
                    if (this.buttonPIN4.getText().toString().equalsIgnoreCase("") && this.buttonPIN3.getText().toString().equalsIgnoreCase("")) {
                        if (this.buttonPIN2.getText().toString().equalsIgnoreCase("")) {
                            this.buttonPIN1.getText().toString().equalsIgnoreCase("");
                            return;
                        }
                        return;
                    }
                    return;
                case R.id.button_num0:
                    setPIN("0");
                    return;
                case R.id.button_num1:
                    setPIN("1");
                    return;
                case R.id.button_num2:
                    setPIN("2");
                    return;
                case R.id.button_num3:
                    setPIN("3");
                    return;
                case R.id.button_num4:
                    setPIN("4");
                    return;
                case R.id.button_num5:
                    setPIN("5");
                    return;
                case R.id.button_num6:
                    setPIN("6");
                    return;
                case R.id.button_num7:
                    setPIN("7");
                    return;
                case R.id.button_num8:
                    setPIN("8");
                    return;
                case R.id.button_num9:
                    setPIN("9");
                    return;
                // Clears the highest filled slot, from slot 4 down to slot 1, so one tap removes
                // the last typed digit. num1 to num4 keep their old digit until the next press
                // into that slot replaces it.
                case R.id.rel_del:
                    if (!this.buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                        this.buttonPIN4.setText("");
                        return;
                    } else if (!this.buttonPIN3.getText().toString().equalsIgnoreCase("")) {
                        this.buttonPIN3.setText("");
                        return;
                    } else if (!this.buttonPIN2.getText().toString().equalsIgnoreCase("")) {
                        this.buttonPIN2.setText("");
                        return;
                    } else if (!this.buttonPIN1.getText().toString().equalsIgnoreCase("")) {
                        this.buttonPIN1.setText("");
                        return;
                    } else {
                        return;
                    }
                case R.id.rel_hint:
                    finish();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preinstalled apps count whether or not they have been updated.
     */
    public boolean isSystemPackage(PackageInfo packageInfo) {
        // A user-installed app has neither bit set, so the mask gives 0 and the method returns
        // false.
        return (packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * Returns "" for null or empty input. It uppercases only the first character, so "contacts"
     * becomes "Contacts", and it returns a string that already starts uppercase unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char charAt = str.charAt(0);
        if (Character.isUpperCase(charAt)) {
            return str;
        }
        return Character.toUpperCase(charAt) + str.substring(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }
    /**
     * Runs on each onResume. A banner is shown only when REMOVE_ADS is false, the device is online
     * and GOOGLE_PLAY_STORE_USER_ONLY is true. Every other case hides the ad container.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            boolean isOnline = EUGeneralClass.isOnline(LockScreenActivity.this);
            if (isOnline) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }
    private void AdsProcess() {
        boolean google_play_store_user_only = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (google_play_store_user_only) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }
    }
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }
    /**
     * Builds a new request and AdView on each call and makes the container visible before adding
     * the view.
     */
    private void LoadAdMobBannerAd() {
        banner_adRequest = new AdRequest.Builder().build();
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // The previous banner is destroyed and removed, so resuming doesn't stack banners.
        if (adView != null) {
            adView.destroy();
        }
        rel_ad_layout.removeAllViews();
        adView = new AdView(LockScreenActivity.this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }
    /**
     * Anchored adaptive banner sized to the current width in dp, for example 360 for a phone in
     * portrait, so rotating and resuming picks a new size.
     */
    private AdSize getAdSize() {
        Configuration configuration = getResources().getConfiguration();
        int adWidth = configuration.screenWidthDp;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the service binding made in onCreate's Runnable.
        // Both calls expect those steps to have run.
        unregisterReceiver(bootUpReceiver);
        unbindService(mConnection);
        if (adView != null) {
            adView.destroy();
        }
        // Clears the static reference only when it still points at this instance, so a newer
        // instance isn't cleared.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }
    /**
     * Runs after super.onBackPressed. It sets EUGeneralHelper.is_show_open_ad, then finishes with
     * the exit transition.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        LockScreenActivity.this.finish();
        AppConstants.overridePendingTransitionExit(LockScreenActivity.this);
    }
}
