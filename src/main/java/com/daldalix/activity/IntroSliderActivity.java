/*
 * Onboarding screen built on WalkthroughActivity. onCreate makes four WalkthroughCard pages, each
 * with a title, a description and a drawable. Each card gets a white background, the same icon
 * layout values and black text. The finish button title, the indicator colors and the page list
 * are then set. Pressing the finish button opens FilterActivity and closes this screen.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;

import com.daldalix.Introslider.WalkthroughActivity;
import com.daldalix.Introslider.WalkthroughCard;
import com.daldalix.R;
import com.daldalix.selectsociety.FilterActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroSliderActivity extends WalkthroughActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first, so the base class is set up before the page setters below are
        // called.
        super.onCreate(savedInstanceState);
        WalkthroughCard simple = new WalkthroughCard("FINCASYS", "MANAGE BUILDING SMARTLY !!.", R.drawable.logo_finca);
        WalkthroughCard addOn = new WalkthroughCard("Pick the best", "Pick the right place using trusted ratings and reviews.", R.drawable.alia1);
        WalkthroughCard simple3 = new WalkthroughCard("Choose your meal", "Easily find the type of food you're craving.", R.drawable.alia1);
        WalkthroughCard prom = new WalkthroughCard("Meal is on the way", "Get ready and comfortable while our biker bring your meal at your door.", R.drawable.alia1);
        // These setters receive resource ids such as R.color.white, not resolved color ints.
        simple.setBackgroundColor(R.color.white);

        simple.setIconLayoutParams(300, 300, 0, 0, 0, 0);

        addOn.setBackgroundColor(R.color.white);
        addOn.setIconLayoutParams(300, 300, 0, 0, 0, 0);

        simple3.setBackgroundColor(R.color.white);
        simple3.setIconLayoutParams(300, 300, 0, 0, 0, 0);

        prom.setBackgroundColor(R.color.white);
        prom.setIconLayoutParams(300, 300, 0, 0, 0, 0);

        List<WalkthroughCard> elements = new ArrayList<>();
        elements.add(simple);
        elements.add(addOn);
        elements.add(simple3);
        elements.add(prom);

        // Title and description colors are applied in one loop once all four cards are in the
        // list.
        for (WalkthroughCard card : elements) {
            card.setTitleColor(R.color.black);
            card.setDescriptionColor(R.color.black);

        }

        setFinishButtonTitle("Get Started");
        showNavigationControls(true);
        setColorBackground(R.color.colorPrimary);
        setInactiveIndicatorColor(R.color.grey_600);
        setActiveIndicatorColor(R.color.colorPrimary);
        // The pages are handed over last, in the order they were added.
        setOnboardPages(elements);
    }

    @Override
    public void onFinishButtonPressed() {
        startActivity(new Intent(this, FilterActivity.class));
        // finish removes the intro from the back stack, so pressing back in FilterActivity does
        // not return here.
        finish();
    }
}
