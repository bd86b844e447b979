/*
 * Builds a walkthrough screen entirely in code: a ViewPager that fills the space, a row of dot
 * indicators and a hidden back/next bar. A subclass calls setOnboardPages after onCreate to fill
 * the pager; that call rebuilds the dots and marks page 0. From then on each page change calls
 * showPosition, which recolours the dots, hides back on the first page and puts the finish title
 * on next for the last page. The colour and finish-title setters only store values that the next
 * showPosition reads. The background and navigation setters act on the views at once and need
 * onCreate to have run first.
 */
package com.daldalix.Introslider;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable walkthrough of cards with a dot per card and, when shown, back and next buttons; the
 * last card's button finishes it, which the subclass handles in onFinishButtonPressed.
 */
public abstract class WalkthroughActivity extends AppCompatActivity {

    private ViewPager pager;
    private LinearLayout indicators;
    private LinearLayout navigation;
    private Button btnBack;
    private Button btnNext;
    /**
     * setOnboardPages copies the caller's cards into this list, so later changes to the caller's
     * list do not reach the pager.
     */
    private final List<WalkthroughCard> pages = new ArrayList<>();
    /**
     * Shown on the next button only while the last page is selected.
     */
    private String finishTitle = "Finish";
    /**
     * Colour resource ids, resolved through ContextCompat each time the dots are recoloured.
     */
    private int activeColorRes = android.R.color.white;
    private int inactiveColorRes = android.R.color.darker_gray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        // Gives the pager a unique id, which the view system uses to save and restore a view's
        // state.
        pager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager take all the vertical space left over after
        // the indicators and the navigation bar.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        indicators = new LinearLayout(this);
        indicators.setGravity(Gravity.CENTER);
        root.addView(indicators, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navigation = new LinearLayout(this);
        navigation.setGravity(Gravity.CENTER_VERTICAL);
        btnBack = new Button(this);
        btnBack.setText("Back");
        btnNext = new Button(this);
        btnNext.setText("Next");
        navigation.addView(btnBack, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        navigation.addView(btnNext, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The bar starts hidden; showNavigationControls(true) reveals it.
        navigation.setVisibility(View.GONE);
        root.addView(navigation, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // showPosition hides back on page 0, so a click here moves one page back.
        btnBack.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        btnNext.setOnClickListener(v -> {
            // On the last page this button shows the finish title and hands control to the
            // subclass instead of paging; with 3 pages, position 2 finishes.
            if (pager.getCurrentItem() == pages.size() - 1) {
                onFinishButtonPressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        // Every page change, from a swipe or a button, goes through showPosition, which keeps the
        // dots and buttons in step with the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public abstract void onFinishButtonPressed();

    public void setFinishButtonTitle(String title) {
        this.finishTitle = title;
    }

    public void showNavigationControls(boolean show) {
        navigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setColorBackground(int colorRes) {
        navigation.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        indicators.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setActiveIndicatorColor(int colorRes) {
        this.activeColorRes = colorRes;
    }

    public void setInactiveIndicatorColor(int colorRes) {
        this.inactiveColorRes = colorRes;
    }

    /**
     * Replaces all pages. It has to come after onCreate because it uses the pager and indicator
     * views.
     */
    public void setOnboardPages(List<WalkthroughCard> cards) {
        pages.clear();
        pages.addAll(cards);
        // Each call sets a new adapter, so the pager shows only the new list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so a view
                // matches its key only by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built fresh whenever the pager asks for them and removed in
                // destroyItem, so no page view is cached here.
                View page = buildPage(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicators.removeAllViews();
        // One dot per card, added in page order, so the dot at child index i stands for page i;
        // showPosition relies on this.
        for (int i = 0; i < pages.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setTextSize(18);
            dot.setPadding(8, 8, 8, 8);
            indicators.addView(dot);
        }
        // Marks page 0 directly instead of waiting for a page-change callback.
        showPosition(0);
    }

    private View buildPage(WalkthroughCard card) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);
        // 0 means the card has no colour resource, so the page keeps its default background; the
        // title and description colours follow the same rule.
        if (card.backgroundColorRes != 0) {
            page.setBackgroundColor(ContextCompat.getColor(this, card.backgroundColorRes));
        }
        ImageView icon = new ImageView(this);
        icon.setImageResource(card.iconRes);
        // The size comes from the card; its default of -2 equals WRAP_CONTENT, so a card that
        // never set a size wraps the icon.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(card.iconWidth, card.iconHeight);
        iconParams.setMargins(card.marginLeft, card.marginTop, card.marginRight, card.marginBottom);
        page.addView(icon, iconParams);
        TextView title = new TextView(this);
        title.setText(card.title);
        title.setTextSize(22);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 32, 0, 16);
        if (card.titleColorRes != 0) {
            title.setTextColor(ContextCompat.getColor(this, card.titleColorRes));
        }
        page.addView(title);
        TextView description = new TextView(this);
        description.setText(card.description);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);
        if (card.descriptionColorRes != 0) {
            description.setTextColor(ContextCompat.getColor(this, card.descriptionColorRes));
        }
        page.addView(description);
        return page;
    }

    /**
     * Example with 3 pages at position 1: dot 1 is active, dots 0 and 2 are inactive, back is
     * visible and next reads "Next".
     */
    private void showPosition(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((TextView) indicators.getChildAt(i)).setTextColor(ContextCompat.getColor(this, i == position ? activeColorRes : inactiveColorRes));
        }
        // INVISIBLE instead of GONE keeps the button's space, so next does not shift when back
        // hides.
        btnBack.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        btnNext.setText(position == pages.size() - 1 ? finishTitle : "Next");
    }
}
