/*
 * Wraps the visit_card list parsed by Gson, where each entry holds one card background string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CardResponse implements Serializable {

    @SerializedName("visit_card")
    @Expose
    private List<VisitCard> visitCard;

    public List<VisitCard> getVisitCard() {
        return visitCard;
    }

    /**
     * Also Serializable, which Java serialization of the outer object needs because the list holds
     * these entries.
     */
    public static class VisitCard implements Serializable {

        @SerializedName("card_bg")
        @Expose
        private String cardBg;

        public String getCardBg() {
            return cardBg;
        }

    }
}
