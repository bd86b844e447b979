/*
 * Gson target for a game's rule table: a status and message, a rules array whose Rule entries give
 * a name, points, claim and total player counts and their own winner list, and a top-level
 * winner_loser_list. Both winner lists use the same RulewinnerList type, so code written for one
 * list works unchanged on the other.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HousieRulesResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("rules")
    @Expose
    private List<Rule> rules;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("winner_loser_list")
    @Expose
    private List<RulewinnerList> winnerLoserList;

    public String getMessage() {
        return message;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public String getStatus() {
        return status;
    }

    public List<RulewinnerList> getWinnerLoserList() {
        return winnerLoserList;
    }

    public static class Rule {

        @SerializedName("claim_player")
        @Expose
        private String claimPlayer;
        @SerializedName("master_rule_id")
        @Expose
        private String masterRuleId;
        @SerializedName("rule_name")
        @Expose
        private String ruleName;
        /**
         * Points and player counts are Strings, so a value such as "10" must be parsed with
         * Integer.parseInt before comparing or summing, which throws NumberFormatException on
         * non-numeric text.
         */
        @SerializedName("rule_points")
        @Expose
        private String rulePoints;
        /**
         * Null rather than empty when a rule has no rulewinner_lists key.
         */
        @SerializedName("rulewinner_lists")
        @Expose
        private List<RulewinnerList> rulewinnerLists;
        @SerializedName("total_player")
        @Expose
        private String totalPlayer;

        public String getClaimPlayer() {
            return claimPlayer;
        }

        public String getMasterRuleId() {
            return masterRuleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getRulePoints() {
            return rulePoints;
        }

        public List<RulewinnerList> getRulewinnerLists() {
            return rulewinnerLists;
        }

        public String getTotalPlayer() {
            return totalPlayer;
        }

    }

    /**
     * Reads only a user name and a profile picture value; both are null when an entry lacks the
     * key.
     */
    public static class RulewinnerList {

        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

    }
}
