package com.daldalix.housie;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.daldalix.networkResponce.HousieRulesResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

import rx.Subscriber;

/**
 * Fetches the housie rules, hides the progress bar and fills the rules list.
 */
class TicketViewActivity$7$1 extends Subscriber<String> {
    public final ProgressBar proRule;
    public final RecyclerView rcRule;
    public final TicketViewActivity$7 outer;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Every failure is shown as the no-connection message. The progress bar is hidden
        // here.
        proRule.setVisibility(View.GONE);
        Tools.toast(this.outer.ticketActivity, this.outer.ticketActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
    }

    public TicketViewActivity$7$1(TicketViewActivity$7 outer, ProgressBar proRule, RecyclerView rcRule) {
        super();
        this.outer = outer;
        this.proRule = proRule;
        this.rcRule = rcRule;
    }

    @Override
    public final void onNext(String stringResponse) {
        TicketViewActivity ticketActivity = this.outer.ticketActivity;
        try {
            ticketActivity.housieRulesResponse = new Gson().fromJson(GzipUtils.decrypt(stringResponse), HousieRulesResponse.class);
            // The bar is hidden after parsing succeeds; a parse failure hides it in the catch
            // below.
            proRule.setVisibility(View.GONE);
            // The status is compared without regard to case. A null status throws and is handled
            // below.
            if (ticketActivity.housieRulesResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                List<HousieRulesResponse.Rule> rules = ticketActivity.housieRulesResponse.getRules();
                // Each response gets a new adapter rather than updating the old one.
                rcRule.setAdapter(new RulesAdapter(ticketActivity, rules));
                return;
            }
            // On a non-success status the list is left unchanged and the server message is shown.
            Tools.toast(ticketActivity, ticketActivity.housieRulesResponse.getMessage(), VariableBag.ERROR);
        } catch (Exception e) {
            // Any failure hides the progress bar and is logged here.
            proRule.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
