// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// card details typed by the user.
package com.flutterwave.raveandroid.rave_presentation.card;

public class Card {
}
