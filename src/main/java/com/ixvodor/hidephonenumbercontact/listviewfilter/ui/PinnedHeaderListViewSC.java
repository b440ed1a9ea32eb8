package com.ixvodor.hidephonenumbercontact.listviewfilter.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The secured contacts list: the same list as PinnedHeaderListViewC.
 */
public class PinnedHeaderListViewSC extends PinnedHeaderListViewC {

    public PinnedHeaderListViewSC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
