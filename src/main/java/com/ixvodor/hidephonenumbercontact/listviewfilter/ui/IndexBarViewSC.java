package com.ixvodor.hidephonenumbercontact.listviewfilter.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The secured contacts list's index bar: the same bar as IndexBarViewC.
 */
public class IndexBarViewSC extends IndexBarViewC {

    public IndexBarViewSC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
