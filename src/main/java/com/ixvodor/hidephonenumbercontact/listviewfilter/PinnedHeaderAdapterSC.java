package com.ixvodor.hidephonenumbercontact.listviewfilter;

import android.content.Context;

import com.ixvodor.hidephonenumbercontact.classes.Contact;

import java.util.ArrayList;

/**
 * The secured contacts list's adapter: the same rows as PinnedHeaderAdapterC.
 */
public class PinnedHeaderAdapterSC extends PinnedHeaderAdapterC {

    public PinnedHeaderAdapterSC(Context context, ArrayList<Contact> items, ArrayList<Integer> sectionPositions) {
        super(context, items, sectionPositions);
    }
}
