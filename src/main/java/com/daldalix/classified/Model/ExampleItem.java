/*
 * Holds a name, a price and an address as strings. The constructor sets all three together, and
 * each can later be changed by its own setter. Price is kept as text, so any number formatting or
 * parsing is left to the caller.
 */
package com.daldalix.classified.Model;

public class ExampleItem {
    private String strName;
    private String strPrice;
    private String strAddress;


    public ExampleItem(String strName, String strPrice, String strAddress) {
        this.strName = strName;
        this.strPrice = strPrice;
        this.strAddress = strAddress;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrPrice() {
        return strPrice;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }
}
