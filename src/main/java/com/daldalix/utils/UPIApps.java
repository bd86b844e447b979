/*
 * Maps UPI handle suffixes to the names of the apps that issue them, using one fixed table of id
 * and name pairs that each public method rebuilds on every call. One method returns only the ids,
 * in table order, for use as suggestions. The other scans the same table for a case-insensitive id
 * match and returns that entry's name. Each method holds its own copy of the table, so any entry
 * added or changed in one must be repeated in the other, or suggestions and name lookups will
 * disagree.
 */
package com.daldalix.utils;

import java.util.ArrayList;

public class UPIApps {

    /**
     * Builds a fresh list on each call, so callers may change the result without affecting later
     * calls. The output keeps table order and keeps repeated ids, because several handles appear
     * under more than one name; a caller that needs unique suggestions must remove the duplicates
     * itself.
     */
    public static ArrayList<String> getSugg() {
        ArrayList<String> finalList = new ArrayList<String>();

        ArrayList<UPI> upiList = new ArrayList<UPI>();
        upiList.add(new UPI("@apl", "Amazon Pay"));
        upiList.add(new UPI("@yapl", "Amazon Pay"));
        upiList.add(new UPI("@abfspay", "Bajaj Finserv "));
        upiList.add(new UPI("@fbl", "CoinTab"));
        upiList.add(new UPI("@axisb", "CRED"));
        upiList.add(new UPI("@idfcbank", "Fave"));
        upiList.add(new UPI("@abfspay", "Finserv Markets"));
        upiList.add(new UPI("@rmhdfcbank", "FinShell Pay"));
        upiList.add(new UPI("@icici", "Goibibo"));
        upiList.add(new UPI("@okaxis", "Google Pay"));
        upiList.add(new UPI("@okhdfcbank", "Google Pay"));
        upiList.add(new UPI("@okicici", "Google Pay"));
        upiList.add(new UPI("@oksbi", "Google Pay"));
        upiList.add(new UPI("@axisbank", "Groww"));
        upiList.add(new UPI("@jupiteraxis", "Jupiter Money"));
        upiList.add(new UPI("@hdfcbankjd", "JustDial"));
        upiList.add(new UPI("@icici", "Make My Trip"));
        upiList.add(new UPI("@indus", "Make My Trip"));
        upiList.add(new UPI("@hsbc", "Maxwholesale"));
        upiList.add(new UPI("@myicici", "Mi Pay"));
        upiList.add(new UPI("@ikwik", "MobiKwik"));
        upiList.add(new UPI("@ybl", "Phonepe"));
        upiList.add(new UPI("@ibl", "Phonepe"));
        upiList.add(new UPI("@axl", "Phonepe"));
        upiList.add(new UPI("@pingpay", "Phonepe"));
        upiList.add(new UPI("@kmbl", "SuperPay"));
        upiList.add(new UPI("@tapicici", "TataNeu"));
        upiList.add(new UPI("@timecosmos", "Timepay"));
        upiList.add(new UPI("@yesbank", "tvam (Atyati)"));
        upiList.add(new UPI("@idfcbank", "Ultracash"));
        upiList.add(new UPI("@waicici", "WhatsApp"));
        upiList.add(new UPI("@waaxis", "WhatsApp"));
        upiList.add(new UPI("@wahdfcbank", "WhatsApp"));
        upiList.add(new UPI("@wasbi", "WhatsApp"));
        upiList.add(new UPI("@yesbank", "YuvaPay"));
        upiList.add(new UPI("@paytm", "Paytm"));
        upiList.add(new UPI("@kotak", "Kotak Bank"));

        // Only ids are copied out; the names are dropped here.
        for (UPI u : upiList) {
            finalList.add(u.id);
        }

        return finalList;
    }

    /**
     * Returns the name of the first entry whose whole id equals the argument, ignoring case, so an
     * uppercase form of a listed handle still matches. The argument must be exactly the suffix,
     * with its leading @. It returns an empty string when nothing matches, and also for null,
     * since equalsIgnoreCase returns false for a null argument.
     */
    public static String getStringAppName(String upi) {
        // Order decides the result for handles listed twice: the scan stops at the earlier entry,
        // so its name wins and the later name is never returned.
        ArrayList<UPI> upiList = new ArrayList<UPI>();
        upiList.add(new UPI("@apl", "Amazon Pay"));
        upiList.add(new UPI("@yapl", "Amazon Pay"));
        upiList.add(new UPI("@abfspay", "Bajaj Finserv "));
        upiList.add(new UPI("@fbl", "CoinTab"));
        upiList.add(new UPI("@axisb", "CRED"));
        upiList.add(new UPI("@idfcbank", "Fave"));
        upiList.add(new UPI("@abfspay", "Finserv Markets"));
        upiList.add(new UPI("@rmhdfcbank", "FinShell Pay"));
        upiList.add(new UPI("@icici", "Goibibo"));
        upiList.add(new UPI("@okaxis", "Google Pay"));
        upiList.add(new UPI("@okhdfcbank", "Google Pay"));
        upiList.add(new UPI("@okicici", "Google Pay"));
        upiList.add(new UPI("@oksbi", "Google Pay"));
        upiList.add(new UPI("@axisbank", "Groww"));
        upiList.add(new UPI("@jupiteraxis", "Jupiter Money"));
        upiList.add(new UPI("@hdfcbankjd", "JustDial"));
        upiList.add(new UPI("@icici", "Make My Trip"));
        upiList.add(new UPI("@indus", "Make My Trip"));
        upiList.add(new UPI("@hsbc", "Maxwholesale"));
        upiList.add(new UPI("@myicici", "Mi Pay"));
        upiList.add(new UPI("@ikwik", "MobiKwik"));
        upiList.add(new UPI("@ybl", "Phonepe"));
        upiList.add(new UPI("@ibl", "Phonepe"));
        upiList.add(new UPI("@axl", "Phonepe"));
        upiList.add(new UPI("@pingpay", "Phonepe"));
        upiList.add(new UPI("@kmbl", "SuperPay"));
        upiList.add(new UPI("@tapicici", "TataNeu"));
        upiList.add(new UPI("@timecosmos", "Timepay"));
        upiList.add(new UPI("@yesbank", "tvam (Atyati)"));
        upiList.add(new UPI("@idfcbank", "Ultracash"));
        upiList.add(new UPI("@waicici", "WhatsApp"));
        upiList.add(new UPI("@waaxis", "WhatsApp"));
        upiList.add(new UPI("@wahdfcbank", "WhatsApp"));
        upiList.add(new UPI("@wasbi", "WhatsApp"));
        upiList.add(new UPI("@yesbank", "YuvaPay"));
        upiList.add(new UPI("@paytm", "Paytm"));
        upiList.add(new UPI("@kotak", "Kotak Bank"));

        for (UPI u : upiList) {
            if (u.id.equalsIgnoreCase(upi)) {
                return u.appNAme;
            }
        }
        return "";

    }

    /**
     * Pairs one handle suffix with one app name. The two methods above read its package-private
     * fields directly, and nothing checks them for null.
     */
    public static class UPI {
        String id, appNAme;

        public UPI(String id, String appNAme) {
            this.id = id;
            this.appNAme = appNAme;
        }
    }
}
