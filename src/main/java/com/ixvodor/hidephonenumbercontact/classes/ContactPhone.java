package com.ixvodor.hidephonenumbercontact.classes;

import java.io.Serializable;

public class ContactPhone implements Serializable {
    public String number;
    /**
     * The ContactsContract Phone TYPE value as a string, for example "2" for mobile.
     */
    public String type;

    public ContactPhone(String number, String type) {
        this.number = number;
        this.type = type;
    }
}
