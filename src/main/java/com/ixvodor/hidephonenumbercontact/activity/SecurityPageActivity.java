/*
 * Sets or checks a security question answer kept in the "block" SharedPreferences. While
 * questionset is "no", submitting saves the answer, the chosen question index as spos and
 * questionset "yes", sets first_time through AppPreference and goes back. Once it is "yes", the
 * typed answer must equal the saved one. On a match, the securitycheck extra decides the exit.
 * "true" just goes back. "false" adds AppLockService.currentLockedApp to the service's unlocked
 * list, clears it and closes the screen, using finishAffinity when AppLockActivity.applockActivity
 * is set.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.hidephonenumbercontact.AppConstants;
import com.ixvodor.hidephonenumbercontact.EUGeneralClass;
import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;
import com.ixvodor.hidephonenumbercontact.services.AppLockService;

public class SecurityPageActivity extends AppCompatActivity {

    /**
     * Set to this instance in onCreate and not cleared in this class.
     */
    public static Activity security_page_activity;
    /**
     * Shown in the spinner. The saved spos is an index into this array, from 0 to 2.
     */
    String[] question = {
            "What is your pet name?",
            "What is your favorite subject?",
            "who is your best friend?",
    };
    String scheck, sanswer, questionset;
    int spinnerPosition;
    SharedPreferences prefs;

    Spinner spinnerQuestion;
    EditText editTextAnswer;
    Button buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_security_page);

        ImageView imgBack = findViewById(R.id.imageview_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AddSecureContactActivity.push_animation);
                SecurityPageActivity.this.onBackPressed();
            }
        });

        try {
            security_page_activity = this;
            prefs = getSharedPreferences("block", MODE_PRIVATE);
            // sanswer stays null until an answer is saved. questionset defaults to "no", which
            // selects the saving branch on submit.
            sanswer = prefs.getString("sanswer", null);
            questionset = prefs.getString("questionset", "no");

            // Compared with "true" and "false" only. Any other value makes a correct answer do
            // nothing.
            scheck = getIntent().getStringExtra("securitycheck");

            spinnerQuestion = findViewById(R.id.spin_que);
            editTextAnswer = findViewById(R.id.edt_answer);
            buttonSubmit = findViewById(R.id.btn_set);



            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, question);
            spinnerQuestion.setAdapter(arrayAdapter);
            spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Colours the spinner's shown item black and records the index that the saving
                    // branch stores.
                    TextView v = (TextView) adapterView.getChildAt(0);
                    v.setTextColor(Color.BLACK);
                    spinnerPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editTextAnswer.getText().toString().equals("")) {
                        if (questionset.equals("yes")) {
                            // Compared exactly, so case and spaces must match the saved answer.
                            if (editTextAnswer.getText().toString().equals(sanswer)) {
                                if (scheck.equals("true")) {
                                    Log.e("patterndata", "yes");
                                    onBackPressed();
                                } else if (scheck.equals("false")) {
                                    Log.e("patterndata", "no");
                                    // Adds the locked app to the service's static unlocked list
                                    // before clearing it.
                                    AppLockService.mUnlockedAppList.add(AppLockService.currentLockedApp);
                                    AppLockService.currentLockedApp = null;
                                    if (AppLockActivity.applockActivity != null) {
                                        finishAffinity();
                                    } else if (AppLockActivity.applockActivity == null) {
                                        onBackPressed();
                                    }
                                }
                            } else {
                                EUGeneralClass.ShowErrorToast(SecurityPageActivity.this, "Sorry! your answer is not match");
                            }
                        } else if (questionset.equals("no")) {
                            SharedPreferences preferences = getSharedPreferences("block", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // Both values are stored as strings, so position 1 is saved as spos
                            // "1".
                            editor.putString("sanswer", "" + editTextAnswer.getText().toString());
                            editor.putString("spos", "" + spinnerPosition);
                            editor.putString("questionset", "yes");
                            editor.apply();
                            AppPreference.setFirstTime("first_time", true, SecurityPageActivity.this);
                            onBackPressed();

                        }
                    } else {
                        EUGeneralClass.ShowErrorToast(SecurityPageActivity.this, "Answer cannot be empty. Please enter answer.");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        SecurityPageActivity.this.finish();
        AppConstants.overridePendingTransitionExit(SecurityPageActivity.this);
    }
}
