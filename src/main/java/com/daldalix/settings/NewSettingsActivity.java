/*
 * Shows a settings screen with a toolbar and five cards that appear one after another. When the
 * screen is ready, the toolbar becomes the action bar with an up arrow and a title taken from a
 * stored preference. Only the first card is shown at first. Each card's slide-down animation, when
 * it ends, starts the next card's animation and reveals that card, so the cards cascade in order
 * from one to five.
 */
package com.daldalix.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class NewSettingsActivity extends BaseActivityClass {

    @BindView(R.id.card_one)
    CardView card_one;

    @BindView(R.id.card_two)
    CardView card_two;

    @BindView(R.id.card_three)
    CardView card_three;

    @BindView(R.id.card_four)
    CardView card_four;

    @BindView(R.id.card_five)
    CardView card_five;


    /**
     * One Animation per card, so each can carry its own end listener that drives the next card.
     */
    Animation cardOneAnimation, cardTwoAnimation, cardThreeAnimation, cardFourAnimation, cardFiveAnimation;


    @BindView(R.id.toolBar)
    Toolbar toolBar;



    @Override
    public int getContentView() {
        // Layout resource for this screen; it must hold the five card ids and the toolbar id that
        // the bound fields use.
        return R.layout.activity_new_settings;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // The toolbar must be installed first, so the requireNonNull checks on the next lines find
        // an action bar instead of throwing NullPointerException.
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title is the string stored under the "settings" key, passed through
        // Tools.toCamelCase.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("settings")));


        // Five separate instances are loaded from the same resource because an Animation holds one
        // listener; sharing one would let a single listener fire for every card.
        cardOneAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        cardTwoAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        cardThreeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        cardFourAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        cardFiveAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        card_one.setVisibility(View.VISIBLE);
        // Cards two to five start as GONE, so they take no space and stay hidden until their turn
        // in the cascade.
        card_two.setVisibility(View.GONE);
        card_three.setVisibility(View.GONE);
        card_four.setVisibility(View.GONE);
        card_five.setVisibility(View.GONE);

        // Starts the chain; everything after this is driven by the end listeners below.
        card_one.startAnimation(cardOneAnimation);

        // Each card slides in once the previous card's animation has finished
        cardOneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                card_two.startAnimation(cardTwoAnimation);
                // The card is made visible in the same step its animation starts, so it shows
                // already sliding rather than appearing before its slide.
                card_two.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });

        cardTwoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                card_three.startAnimation(cardThreeAnimation);
                card_three.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });


        cardThreeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                card_four.startAnimation(cardFourAnimation);
                card_four.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });


        cardFourAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Last link of the chain: cardFiveAnimation gets no listener, so the cascade stops
                // after card five.
                card_five.startAnimation(cardFiveAnimation);
                card_five.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
