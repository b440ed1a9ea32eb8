/*
 * Runs a three-stage PIN change screen. The user first enters the old PIN, which is checked
 * against AppPreference, then a new PIN, then the same PIN again to confirm; on a match the PIN is
 * saved and the screen closes. Keypad clicks go through onClick into setPIN, which fills four
 * masked slots and only acts once the fourth slot is filled. The digits, the current stage and the
 * pending new PIN are fields shared between those calls. Each onResume separately decides from
 * FastSave flags and connectivity whether a banner ad is shown or its layout hidden.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class ChangePINActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to true only after the confirmed PIN has been saved.
     */
    boolean is_pw_change = false;
    boolean galleryFlag = false;
    /**
     * Digits typed into the four slots, kept here because the slot buttons only ever display "*".
     */
    String num1 = "";
    String num2 = "";
    String num3 = "";
    String num4 = "";
    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy only while
     * it still points at this instance, so a newer instance's handle is not wiped.
     */
    public static Activity change_PIN_activity;
    /**
     * Stage of the flow; it is left null until the end of the try block in onCreate sets it to
     * OLD.
     */
    private CHANGEPIN_TYPE current;
    public enum CHANGEPIN_TYPE {
        OLD, NEW, CONFIRM
    }
    /**
     * newPIN carries the NEW-stage entry forward so the CONFIRM stage can compare against it.
     */
    private String confirmPIN, newPIN;

    private Button buttonPIN1, buttonPIN2, buttonPIN3, buttonPIN4;
    private Button buttonNum0, buttonNum1, buttonNum2, buttonNum3, buttonNum4, buttonNum5, buttonNum6, buttonNum7, buttonNum8, buttonNum9;
    private RelativeLayout rel_del, rel_hint;
    private TextView txtPleaseEnterPIN;

    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_lock_screen);

        ImageView img_back = this.findViewById(R.id.imageview_back);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays a shared animation held in a static field of AddSecureContactActivity
                // before going back.
                v.startAnimation(AddSecureContactActivity.push_animation);
                onBackPressed();
            }
        });

        // Any exception while wiring views is printed and swallowed. If that happens before
        // current is set, setPIN matches no stage and falls into the "PIN not matched" branch.
        try {
            change_PIN_activity = ChangePINActivity.this;
            buttonPIN1 = this.findViewById(R.id.button_PIN1);
            buttonPIN2 = this.findViewById(R.id.button_PIN2);
            buttonPIN3 = this.findViewById(R.id.button_PIN3);
            buttonPIN4 = this.findViewById(R.id.button_PIN4);

            buttonNum0 = this.findViewById(R.id.button_num0);
            buttonNum1 = this.findViewById(R.id.button_num1);
            buttonNum2 = this.findViewById(R.id.button_num2);
            buttonNum3 = this.findViewById(R.id.button_num3);
            buttonNum4 = this.findViewById(R.id.button_num4);
            buttonNum5 = this.findViewById(R.id.button_num5);
            buttonNum6 = this.findViewById(R.id.button_num6);
            buttonNum7 = this.findViewById(R.id.button_num7);
            buttonNum8 = this.findViewById(R.id.button_num8);
            buttonNum9 = this.findViewById(R.id.button_num9);

            rel_hint = this.findViewById(R.id.rel_hint);
            rel_del = this.findViewById(R.id.rel_del);
            txtPleaseEnterPIN = this.findViewById(R.id.txtPleaseEnterPIN);
            // The prompt text is how the user tells which of the three stages is active.
            txtPleaseEnterPIN.setText("Enter old PIN");

            // A separate Typeface is created from the same asset for each keypad button.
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
            // rel_hint is handled in onClick as a plain close; rel_del removes the last masked
            // slot.
            rel_hint.setOnClickListener(this);
            rel_del.setOnClickListener(this);


            Log.e("test", "GalleryFlagL: " + galleryFlag);
            current = CHANGEPIN_TYPE.OLD;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the first empty slot with the digit. For example, with slots "*", "*", "", "" and key
     * 5 pressed, num3 becomes "5" and slot 3 shows "*". Only when slot 4 is filled does it
     * evaluate the four-digit PIN for the current stage.
     */
    private void setPIN(String num) {
        try {
            if (buttonPIN1.getText().toString().equalsIgnoreCase("")) {
                num1 = num;
                buttonPIN1.setText("*");
            } else if (buttonPIN2.getText().toString().equalsIgnoreCase("")) {
                num2 = num;
                buttonPIN2.setText("*");
            } else if (buttonPIN3.getText().toString().equalsIgnoreCase("")) {
                num3 = num;
                buttonPIN3.setText("*");
            } else if (buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                num4 = num;
                buttonPIN4.setText("*");
            }

            // With fewer than four slots filled there is nothing to check yet.
            if (buttonPIN4.getText().toString().equalsIgnoreCase("")) {

            } else {
                // The digits are joined in slot order, so pressing 1, 2, 3, 4 gives "1234".
                String PIN = num1 + num2 + num3 + num4;
                AppPreference appPreference = new AppPreference(ChangePINActivity.this);
                // The old PIN is accepted only in the OLD stage. A wrong entry falls through to
                // the final else, and the slots stay filled.
                if (current == CHANGEPIN_TYPE.OLD && PIN.equalsIgnoreCase(appPreference.getPIN())) {
                    // Clearing both the slots and the stored digits lets the next stage start from
                    // an empty entry.
                    buttonPIN1.setText("");
                    buttonPIN2.setText("");
                    buttonPIN3.setText("");
                    buttonPIN4.setText("");
                    num1 = "";
                    num2 = "";
                    num3 = "";
                    num4 = "";
                    txtPleaseEnterPIN.setText("Enter new PIN");
                    current = CHANGEPIN_TYPE.NEW;
                } else if (current == CHANGEPIN_TYPE.NEW) {
                    buttonPIN1.setText("");
                    buttonPIN2.setText("");
                    buttonPIN3.setText("");
                    buttonPIN4.setText("");
                    num1 = "";
                    num2 = "";
                    num3 = "";
                    num4 = "";
                    newPIN = PIN;
                    txtPleaseEnterPIN.setText("Confirm PIN");
                    current = CHANGEPIN_TYPE.CONFIRM;
                } else if (current == CHANGEPIN_TYPE.CONFIRM) {
                    confirmPIN = PIN;
                    if (newPIN.equalsIgnoreCase(confirmPIN)) {
                        EUGeneralClass.ShowSuccessToast(ChangePINActivity.this, "PIN changed successfully!");
                        appPreference.savePIN(confirmPIN);

                        is_pw_change = true;

                        onBackPressed();
                    } else {
                        //ShowToast
                        EUGeneralClass.ShowErrorToast(ChangePINActivity.this, "New & Confirm PIN does not matched!");
                    }
                } else { // old PIN entered does not match the saved one
                    //ShowToast
                    EUGeneralClass.ShowErrorToast(ChangePINActivity.this, "PIN not matched!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Each digit key passes its own digit as a string to setPIN, and the two extra views
            // have their own cases.
            switch (v.getId()) {
                case R.id.button_num0: {
                    setPIN("0");
                    break;
                }
                case R.id.button_num1: {
                    setPIN("1");
                    break;
                }
                case R.id.button_num2: {
                    setPIN("2");
                    break;
                }
                case R.id.button_num3: {
                    setPIN("3");
                    break;
                }
                case R.id.button_num4: {
                    setPIN("4");
                    break;
                }
                case R.id.button_num5: {
                    setPIN("5");
                    break;
                }
                case R.id.button_num6: {
                    setPIN("6");
                    break;
                }
                case R.id.button_num7: {
                    setPIN("7");
                    break;
                }
                case R.id.button_num8: {
                    setPIN("8");
                    break;
                }
                case R.id.button_num9: {
                    setPIN("9");
                    break;
                }
                // Blanks the last filled slot, from slot 4 back to slot 1. The matching num field
                // is left as is, but it is overwritten when that slot is filled again.
                case R.id.rel_del: {
                    if (!buttonPIN4.getText().toString().equalsIgnoreCase("")) {
                        buttonPIN4.setText("");
                    } else if (!buttonPIN3.getText().toString().equalsIgnoreCase("")) {
                        buttonPIN3.setText("");
                    } else if (!buttonPIN2.getText().toString().equalsIgnoreCase("")) {
                        buttonPIN2.setText("");
                    } else if (!buttonPIN1.getText().toString().equalsIgnoreCase("")) {
                        buttonPIN1.setText("");
                    }
                    break;
                }
                // Calls finish directly, so unlike the back path it neither sets the open-ad flag
                // nor applies the exit transition.
                case R.id.rel_hint: {

                    finish();
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Ad Mob Consent Ads Processes Start
    @Override
    public void onResume() {
        super.onResume();

        //AdMob Ads Start
        AdMobConsent();
    }

    private void AdMobConsent() {
        // A banner is loaded only when REMOVE_ADS is false, the device is online and
        // GOOGLE_PLAY_STORE_USER_ONLY is true. Every other combination hides the ad layout.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(ChangePINActivity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        //Check Google Play Store User Only Option
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        //Hide Ads Here
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {
        // Banner Start
        banner_adRequest = new AdRequest.Builder().build();

        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);

        // This path runs from every onResume: the previous banner is destroyed and removed first,
        // so banners don't stack.
        if (mAdView != null) {
            mAdView.destroy();
        }
        rel_ad_layout.removeAllViews();
        mAdView = new AdView(this);
        // The size is worked out from the screen width at the moment the banner is built.
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
        mAdView.loadAd(banner_adRequest);
        rel_ad_layout.addView(mAdView);
    }

    /**
     * Passes the screen width in dp from the current configuration, so the banner height adapts to
     * the orientation at build time.
     */
    private AdSize getAdSize() {
        // Adaptive banner sized to the current screen width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, this.getResources().getConfiguration().screenWidthDp);
    }

    //AdMob Banner Ads Code End
    //Ad Mob Consent Ads Processes End

    @Override
    protected void onDestroy() {
        // Releases the banner, if one was built, before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (change_PIN_activity == this) {
            change_PIN_activity = null;
        }
        super.onDestroy();
    }

    //Back Navigation And Finish Current Activity
    @Override
    public void onBackPressed() {
        // The superclass handles the back press first. BackScreen then sets the shared open-ad
        // flag, calls finish and applies the exit transition.
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        // Static flag on EUGeneralHelper, set on every exit through the back path, including after
        // a successful PIN change.
        EUGeneralHelper.is_show_open_ad = true;
        this.finish();
        AppConstants.overridePendingTransitionExit(this);
    }
    //Back Navigation And Finish Current Activity

}
