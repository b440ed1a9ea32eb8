package com.ixvodor.hidephonenumbercontact;

import android.app.Application;
import android.view.animation.AnimationUtils;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvodor.hidephonenumbercontact.activity.AddSecureContactActivity;

/**
 * Puts in place what every screen reads before it runs: FastSave, the banner unit id and the
 * back button's push animation.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(this);
        EUGeneralHelper.ad_mob_banner_ad_id = getString(R.string.AdMob_Banner);
        AddSecureContactActivity.push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
    }
}
