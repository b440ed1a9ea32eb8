/*
 * A contact with an id, a name, a photo URI string and any number of phones, serializable along
 * with those phones. The list screens also use it for section header rows, where Name holds the
 * letter shown.
 */
package com.ixvodor.hidephonenumbercontact.classes;

import java.io.Serializable;
import java.util.ArrayList;

public class Contact implements Serializable {
    public String id;
    public String Name;
    public String photoPath;
    /**
     * Starts as an empty list so addNumber works on a new object; setNumber swaps in the caller's
     * list itself.
     */
    public ArrayList<ContactPhone> Number = new ArrayList<ContactPhone>();
    /**
     * Set by the row's check box; the secure and insecure buttons act on the selected rows.
     */
    private boolean selected;

    public Contact() {
    }

    /**
     * Leaves Number empty; numbers are added afterwards with addNumber.
     */
    public Contact(String id, String name, String photoPath, boolean selected) {
        this.id = id;
        this.Name = name;
        this.photoPath = photoPath;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoto() {
        return photoPath;
    }

    public void setPhoto(String photoPath) {
        this.photoPath = photoPath;
    }

    public ArrayList<ContactPhone> getNumber() {
        return Number;
    }

    public void setNumber(ArrayList<ContactPhone> number) {
        this.Number = number;
    }

    public void addNumber(String number, String type) {
        Number.add(new ContactPhone(number, type));
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
