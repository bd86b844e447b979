// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// told about the user's saved cards.
package com.flutterwave.raveandroid.rave_presentation.card;

import com.flutterwave.raveandroid.rave_core.models.SavedCard;

import java.util.List;

public interface SavedCardsListener {
    void onSavedCardsLookupSuccessful(List<SavedCard> cards, String phoneNumber);

    void onSavedCardsLookupFailed(String message);

    void onDeleteSavedCardRequestSuccessful();

    void onDeleteSavedCardRequestFailed(String message);
}
