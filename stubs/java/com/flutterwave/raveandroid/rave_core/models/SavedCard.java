// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// a card saved with Flutterwave (none exist here).
package com.flutterwave.raveandroid.rave_core.models;

public class SavedCard {
}
