/*
 * Starts the app's launcher activity over a few seeded contacts and prints its view tree to
 * standard output instead of asserting anything. It registers the contacts provider, writes three
 * contacts through TestSupport, resolves the manifest's launch intent to an activity class, then
 * walks the content view depth first.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): the stand-in contacts provider holds a few
 * contacts, the manifest's launcher opens and its views are printed.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        // The provider must be registered before contacts are added, since the inserts go through
        // the content resolver to its authority.
        registerContactsProvider();
        addPhoneContact("Anna Lee", "555 0101", "2");
        // Arguments after the name pair up as number then type, so Bob gets two numbers.
        addPhoneContact("Bob", "555 0102", "1", "555 0103", "3");
        addPhoneContact("Carla", "555 0104", "2");
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The unchecked cast holds only when the launcher the manifest names is an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print no name; for the others the id's resource entry name is looked
        // up.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line holds two spaces per depth, the class name, "#id", the quoted text, then
        // "(hidden)" when the view or an ancestor is not visible.
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
