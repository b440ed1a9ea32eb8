/*
 * Shows a four-slot PIN pad over a guarded app. Digit taps fill the slots with asterisks and build
 * the typed PIN; when the fourth digit lands, checkPIN compares it with the stored PIN and, on a
 * match, marks AppLockService's current locked app as unlocked and closes, otherwise clears
 * everything for a new try. The hint opens SecurityPageActivity with securitycheck set to false,
 * where StartActivity passes true to set the question up. While open, the screen is kept in a
 * static field that onDestroy clears.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.hidephonenumbercontact.EUGeneralClass;
import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;
import com.ixvodor.hidephonenumbercontact.services.AppLockService;

/**
 * Opened by AppLockService over a guarded contacts app: the app's PIN unlocks it, the hint opens
 * the security question instead.
 */
public class AppLockActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This screen while it is open, else null.
     */
    public static Activity applockActivity;

    /**
     * The index in this array is the digit a button types: button_num7 sits at index 7, so tapping
     * it appends 7.
     */
    private static final int[] DIGIT_IDS = {R.id.button_num0, R.id.button_num1, R.id.button_num2, R.id.button_num3,
            R.id.button_num4, R.id.button_num5, R.id.button_num6, R.id.button_num7, R.id.button_num8, R.id.button_num9};

    /**
     * The four PIN boxes; their count caps the PIN length.
     */
    private Button[] slots;
    private final StringBuilder typed = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        applockActivity = this;

        slots = new Button[]{findViewById(R.id.button_PIN1), findViewById(R.id.button_PIN2),
                findViewById(R.id.button_PIN3), findViewById(R.id.button_PIN4)};
        for (int id : DIGIT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.rel_del).setOnClickListener(this);
        findViewById(R.id.rel_hint).setOnClickListener(this);
        findViewById(R.id.imageview_back).setOnClickListener(this);
        findViewById(R.id.ad_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtPleaseEnterPIN)).setText("Enter PIN to open the app");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // After deleting, the new length is the index of the slot that held the removed digit:
        // with 12 typed, delete leaves 1 and clears slot 1.
        if (id == R.id.rel_del) {
            if (typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
                slots[typed.length()].setText("");
            }
        } else if (id == R.id.rel_hint) {
            startActivity(new Intent(this, SecurityPageActivity.class).putExtra("securitycheck", "false"));
        } else if (id == R.id.imageview_back) {
            onBackPressed();
        } else {
            for (int digit = 0; digit < DIGIT_IDS.length; digit++) {
                // The length check drops taps after the fourth digit; the slot filled is the one
                // at the current length, before the digit is appended.
                if (DIGIT_IDS[digit] == id && typed.length() < slots.length) {
                    slots[typed.length()].setText("*");
                    typed.append(digit);
                }
            }
            if (typed.length() == slots.length) {
                checkPIN();
            }
        }
    }

    private void checkPIN() {
        // On a match the current locked app joins AppLockService's unlocked list and the current
        // slot is emptied before the screen closes.
        if (typed.toString().equals(new AppPreference(this).getPIN())) {
            AppLockService.mUnlockedAppList.add(AppLockService.currentLockedApp);
            AppLockService.currentLockedApp = null;
            finish();
            return;
        }
        EUGeneralClass.ShowErrorToast(this, "PIN incorrect!");
        typed.setLength(0);
        for (Button slot : slots) {
            slot.setText("");
        }
    }

    /**
     * Back leaves for the home screen: the guarded app stays locked.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this screen, so a newer
        // instance opened before this one was destroyed keeps its entry.
        if (applockActivity == this) {
            applockActivity = null;
        }
        super.onDestroy();
    }
}
