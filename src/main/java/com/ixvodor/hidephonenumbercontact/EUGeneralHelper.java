/*
 * Process-wide values: the banner ad unit id, which App fills at startup, and two ad flags.
 */
package com.ixvodor.hidephonenumbercontact;

public class EUGeneralHelper {
    public static String ad_mob_banner_ad_id = "";
    public static boolean is_show_open_ad = false;
    public static boolean is_ad_closed = true;
}
