/*
 * Lets the user type a name and a number, stores them as a new secured contact row, then closes.
 * Each save makes its own random id, so saving the same name and number twice gives two rows.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.hidephonenumbercontact.AppConstants;
import com.ixvodor.hidephonenumbercontact.EUGeneralClass;
import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.database.DbHelper;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;

import java.util.UUID;

/**
 * Adds a contact, a name and a mobile number, straight into the secured store.
 */
public class AddSecureContactActivity extends AppCompatActivity {

    /**
     * The back buttons' press animation, loaded when the app starts.
     */
    public static Animation push_animation;

    EditText editTextName;
    EditText editTextNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_add_secured_contact);

        editTextName = findViewById(R.id.edittext_name);
        editTextNumber = findViewById(R.id.row_number);
        // push_animation is set in App.onCreate, which runs before any screen opens.
        findViewById(R.id.imageview_back).setOnClickListener(v -> {
            v.startAnimation(push_animation);
            onBackPressed();
        });
        findViewById(R.id.button_add).setOnClickListener(v -> {
            v.startAnimation(push_animation);
            saveContact();
        });
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty and nothing is stored. The
     * number becomes the whole numbers field with the mobile type as its only type;
     * getHiddenContacts splits that field on commas, so a typed comma reads back as several
     * numbers, the extra ones with a null type.
     */
    private void saveContact() {
        String name = editTextName.getText().toString().trim();
        String number = editTextNumber.getText().toString().trim();
        if (name.isEmpty() || number.isEmpty()) {
            EUGeneralClass.ShowErrorToast(this, "Name and number cannot be empty.");
            return;
        }
        // The photo is the default one the lists use.
        new DbHelper(this).insertOrIgnore(UUID.randomUUID().toString(), name,
                "android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile", number,
                String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
        AppPreference.Load = true;
        BackScreen();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        finish();
        AppConstants.overridePendingTransitionExit(this);
    }
}
