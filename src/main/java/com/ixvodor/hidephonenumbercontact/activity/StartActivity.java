/*
 * Home screen that opens the contacts list, the secured list, PIN change and the security question
 * setup, each in its own screen. On every creation it also asks for the contacts read and write
 * permissions when either is missing, and sends the user to the usage access settings when that
 * access is not allowed.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvodor.hidephonenumbercontact.AppConstants;
import com.ixvodor.hidephonenumbercontact.R;

/**
 * The home reached after the PIN: one entry for each of the app's screens.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Requested together as one group, with request code 1.
     */
    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_start);

        findViewById(R.id.linearlayout_contactslist).setOnClickListener(v -> startActivity(new Intent(this, ContactsActivity.class)));
        findViewById(R.id.linearlayout_securedcontacts).setOnClickListener(v -> startActivity(new Intent(this, SecuredContactsActivity.class)));
        findViewById(R.id.linearlayout_pinlocksettings).setOnClickListener(v -> startActivity(new Intent(this, ChangePINActivity.class)));
        findViewById(R.id.relativelayout_set_security_question).setOnClickListener(v ->
                startActivity(new Intent(this, SecurityPageActivity.class).putExtra("securitycheck", "true")));

        // One missing permission is enough to request both; the break keeps it to one request per
        // creation.
        for (String permission : CONTACTS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, CONTACTS_PERMISSIONS, 1);
                break;
            }
        }
        // AppLockService reads the foreground app through usage stats, a special permission that
        // only the system's settings screen grants.
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Any mode other than allowed, the default one included, opens the settings screen, and
        // the check runs again on each onCreate until access is granted.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }
}
