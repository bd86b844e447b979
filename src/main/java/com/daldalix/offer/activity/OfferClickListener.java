/*
 * Implements the click callbacks of five adapters in one class, casting target to the activity
 * that registered it. The slider and category callbacks switch on kind: slider kind 0 defers to
 * OfferActivity.showSliderAdvertisement while other kinds open the dialog here, and category kind
 * 3 starts CategoryOffersActivity from OfferActivity while other kinds defer to
 * AllOfferCategoryActivity. The store and offer callbacks ignore kind. Every callback that starts
 * a screen first clears the target's isNewIntent, so a second tap before that activity resumes
 * does nothing.
 */
package com.daldalix.offer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.daldalix.adapter.ViewPagerAdapter;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.offer.adapter.CategoryOfferAdapter;
import com.daldalix.offer.adapter.OfferCategoryAdapter;
import com.daldalix.offer.adapter.StoreAdapter;
import com.daldalix.offer.adapter.StoreOfferAdapter;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.offer.responses.CategoryOfferListResponse;
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.offer.responses.StoreOfferResponse;

// Shared click handler; "kind" selects which screen's behaviour runs for the target activity.
public final class OfferClickListener implements CategoryOfferAdapter.OnClickListener, ViewPagerAdapter.PagerClickInterface, OfferCategoryAdapter.OnClickListener, StoreAdapter.OnClickListener, StoreOfferAdapter.OnClickListener {
    /**
     * Must be the activity type each callback casts to; pairing a kind with the wrong activity
     * fails with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public OfferClickListener( Object target,  int kind) {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final void click( int i,  SliderResponse.Slider slider) {
      switch (this.kind) {
         case 0:
            ((OfferActivity) this.target).showSliderAdvertisement(i, slider);
            return;
       default:
            // Used for slides built from the network reply, kind 2; the dialog opens only when the
            // page URL has more than 4 trimmed characters or the mobile more than 6.
            OfferActivity offerActivity = (OfferActivity) this.target;
            if ((slider.getPage_url() == null || slider.getPage_url().trim().length() <= 4) && (slider.getPage_mobile() == null || slider.getPage_mobile().trim().length() <= 6)) {
               return;
            }
            new AdvertismentDialogFragment(slider).show(offerActivity.getSupportFragmentManager(), "");
            return;
      }
    }

    /**
     * Sends the tapped store offer under "storeOffer" to StoreOfferDetailsActivity.
     */
    @Override
    public void onClick( int i,  StoreOfferResponse.OffersList offersList) {
       StoreOffersActivity storeOffersActivity = (StoreOffersActivity) this.target;
       if (storeOffersActivity.isNewIntent) {
          storeOffersActivity.isNewIntent = false;
          Bundle bundle = new Bundle();
          bundle.putSerializable("storeOffer", offersList);
          Intent intent = new Intent(storeOffersActivity, StoreOfferDetailsActivity.class);
          intent.putExtras(bundle);
          storeOffersActivity.startActivity(intent);
       }
    }

    /**
     * Sends the tapped category offer under "categoryOffer" to CategoryOfferDetailsActivity.
     */
    @Override
    public void onClick( int i,  CategoryOfferListResponse.OffersList offersList) {
       CategoryOffersActivity categoryOffersActivity = (CategoryOffersActivity) this.target;
       if (categoryOffersActivity.isNewIntent) {
          categoryOffersActivity.isNewIntent = false;
          Bundle bundle = new Bundle();
          bundle.putSerializable("categoryOffer", offersList);
          Intent intent = new Intent(categoryOffersActivity, CategoryOfferDetailsActivity.class);
          intent.putExtras(bundle);
          categoryOffersActivity.startActivity(intent);
       }
    }

    @Override
    public final void onClick( int i,  CategoryListResponse.CategoryList categoryList) {
      switch (this.kind) {
         // Kind 3 is the kind OfferActivity sets on its category grid.
         case 3:
            OfferActivity offerActivity = (OfferActivity) this.target;
            if (offerActivity.isNewIntent) {
               offerActivity.isNewIntent = false;
               Bundle bundle = new Bundle();
               bundle.putSerializable("categoryList", categoryList);
               Intent intent = new Intent(offerActivity, CategoryOffersActivity.class);
               intent.putExtras(bundle);
               offerActivity.startActivity(intent);
               return;
            }
            return;
       // Other kinds expect an AllOfferCategoryActivity, which opens the category itself.
       default:
            ((AllOfferCategoryActivity) this.target).openCategoryOffers(i, categoryList);
            return;
      }
    }

    /**
     * Set by OfferActivity on its popular-store grid; sends the store under "storeList" to
     * StoreOffersActivity.
     */
    @Override
    public final void onClick( int i,  StoreListResponse.StoreList storeList) {
       OfferActivity offerActivity = (OfferActivity) this.target;
       if (offerActivity.isNewIntent) {
          offerActivity.isNewIntent = false;
          Bundle bundle = new Bundle();
          bundle.putSerializable("storeList", storeList);
          Intent intent = new Intent(offerActivity, StoreOffersActivity.class);
          intent.putExtras(bundle);
          offerActivity.startActivity(intent);
       }
    }
}
