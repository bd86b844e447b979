/*
 * Carries one network outcome, a reply or a Throwable, from a background subscriber to the UI
 * thread, where run casts target and payload according to kind and updates that activity's views
 * and fields directly. Kinds 0, 2, 3 and 4 serve OfferActivity: slider reply, category reply,
 * category error and store reply. Kind 1 serves CategoryOffersActivity errors, and every other
 * kind serves StoreOffersActivity errors. Each caller must pair a kind with matching target and
 * payload types, or the casts throw ClassCastException.
 */
package com.daldalix.offer.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.daldalix.adapter.ViewPagerAdapter;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.offer.adapter.OfferCategoryAdapter;
import com.daldalix.offer.adapter.StoreAdapter;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.Objects;
import java.util.Timer;

// Applies a network result (or error) to the target activity on the UI thread; "kind" selects the handler.
public final class OfferResponseRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Serializable so that String bodies, Throwables and StoreListResponse all fit one field; each
     * case casts it back.
     */
    public final Serializable payload;

    public OfferResponseRunnable( Object target,  Serializable payload,  int kind) {
       this.kind = kind;
       this.target = target;
       this.payload = payload;
    }

    @Override
    public final void run() {
      switch (this.kind) {
         // Slider reply: decoded with GzipUtils.decrypt, then parsed with Gson, and applied only
         // when the status is "200", slides exist and sliderCheck shows the cache built nothing;
         // it then repeats the pager setup of getSliderData with click kind 2.
         case 0:
            OfferActivity offerActivity = (OfferActivity) this.target;
            String sliderBody = (String) this.payload;
            try {
               SliderResponse sliderResponse = new Gson().fromJson(GzipUtils.decrypt(sliderBody), SliderResponse.class);
               if (sliderResponse.getStatus().equalsIgnoreCase("200") && sliderResponse.getSlider() != null && !sliderResponse.getSlider().isEmpty() && offerActivity.sliderCheck) {
                  offerActivity.sliderImgs.addAll(sliderResponse.getSlider());
                  offerActivity.sliderResponceSize = offerActivity.sliderImgs.size();
                  offerActivity.viewPagerAdapter = new ViewPagerAdapter(offerActivity, offerActivity.sliderImgs);
                  offerActivity.viewPager.setAdapter(offerActivity.viewPagerAdapter);
                  // No timer is running at this point, since the cache path that creates one
                  // leaves sliderCheck false.
                  offerActivity.timer = new Timer();
                  offerActivity.timer.scheduleAtFixedRate(offerActivity.new MyTimerTask(), 2000, 4000);
                  offerActivity.viewPagerAdapter.setUpInterface(new OfferClickListener(offerActivity, 2));
                  offerActivity.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                     @Override
                     public void onPageScrollStateChanged(int i) {
                     }

                     @Override
                     public void onPageScrolled(int i, float f, int i2) {
                     }

                     @Override
                     public void onPageSelected(int i) {
                        Tools.log("@@", "my position is : " + i);
                        offerActivity.flg = i;
                        // Same growth as the cached slider: the list doubles when its last page is
                        // selected.
                        if (offerActivity.sliderResponceSize - offerActivity.flg == 1) {
                           offerActivity.sliderImgs.addAll(offerActivity.sliderImgs);
                           offerActivity.viewPagerAdapter.notifyDataSetChanged();
                           offerActivity.sliderResponceSize = offerActivity.sliderImgs.size();
                        }
                     }
                  });
                  return;
               }
               return;
            } catch (Exception e) {
               // A decode or parse failure leaves the slider as it is.
               e.printStackTrace();
               return;
            }
         // Error from a category offers request: shows the no-data panel with localized text and
         // hides the list and both spinners.
         case 1:
            CategoryOffersActivity categoryOffersActivity = (CategoryOffersActivity) this.target;
            Throwable categoryOffersError = (Throwable) this.payload;
            categoryOffersActivity.linLayNoData.setVisibility(VISIBLE);
            categoryOffersActivity.rvCategoryOffer.setVisibility(GONE);
            categoryOffersActivity.progressCategoryOffer.setVisibility(GONE);
            categoryOffersActivity.progressLoadMore.setVisibility(GONE);
            categoryOffersActivity.tvNoData.setText(categoryOffersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
            String localizedMessage = String.valueOf(categoryOffersError.getLocalizedMessage());
            // An error with no message is logged as "null".
            Objects.requireNonNull(localizedMessage);
            Tools.log("*** Error - ", localizedMessage);
            return;
         // Category reply: the spinner is hidden, the grid is shown, and the reply is stored for
         // view-all before it is checked.
         case 2:
            OfferActivity offerActivity2 = (OfferActivity) this.target;
            String categoryBody = (String) this.payload;
            try {
               CategoryListResponse categoryListResponse = new Gson().fromJson(GzipUtils.decrypt(categoryBody), CategoryListResponse.class);
               offerActivity2.progressBarCategory.setVisibility(GONE);
               offerActivity2.rvOfferCategory.setVisibility(VISIBLE);
               offerActivity2.listResponse = categoryListResponse;
               // Needs status 200, success true and at least one category; otherwise the grid is
               // hidden again.
               if (categoryListResponse.getStatus().intValue() == 200 && categoryListResponse.getData().getSuccess() && !categoryListResponse.getData().getCategoryList().isEmpty()) {
                  offerActivity2.tvViewAllCategory.setVisibility(VISIBLE);
                  // Only the first six categories are shown here
                  if (categoryListResponse.getData().getCategoryList().size() > 6) {
                     // With 10 categories, items 0 to 5 are copied into categoryLists; with 6 or
                     // fewer the adapter uses the reply's list as is.
                     for (int i = 0; i < 6; i++) {
                        offerActivity2.categoryLists.add(categoryListResponse.getData().getCategoryList().get(i));
                     }
                     offerActivity2.offerCategoryAdapter = new OfferCategoryAdapter(offerActivity2, offerActivity2.categoryLists);
                  } else {
                     offerActivity2.offerCategoryAdapter = new OfferCategoryAdapter(offerActivity2, categoryListResponse.getData().getCategoryList());
                  }
                  offerActivity2.rvOfferCategory.setAdapter(offerActivity2.offerCategoryAdapter);
                  offerActivity2.offerCategoryAdapter.setOnClickListener(new OfferClickListener(offerActivity2, 3));
                  return;
               }
               offerActivity2.progressBarCategory.setVisibility(GONE);
               offerActivity2.rvOfferCategory.setVisibility(GONE);
               return;
            } catch (Exception e2) {
               e2.printStackTrace();
               offerActivity2.progressBarCategory.setVisibility(GONE);
               offerActivity2.rvOfferCategory.setVisibility(GONE);
               return;
            }
         // Category request failed: a localized no-internet toast and a log line.
         case 3:
            OfferActivity offerActivity3 = (OfferActivity) this.target;
            Throwable offersError = (Throwable) this.payload;
            Tools.toast(offerActivity3, offerActivity3.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            Tools.log("retrofitCall", "onError: " + offersError);
            return;
         // Store reply arrives already parsed; storeResponse is stored for view-all before any
         // check.
         case 4:
            OfferActivity offerActivity4 = (OfferActivity) this.target;
            StoreListResponse storeListResponse = (StoreListResponse) this.payload;
            offerActivity4.progressBarStore.setVisibility(GONE);
            offerActivity4.rvStores.setVisibility(VISIBLE);
            offerActivity4.storeResponse = storeListResponse;
            // A status other than 200, success false or an empty list hides the store grid.
            if (storeListResponse.getStatus().intValue() != 200 || !storeListResponse.getData().getSuccess() || storeListResponse.getData().getStoreList().size() <= 0) {
               offerActivity4.progressBarStore.setVisibility(GONE);
               offerActivity4.rvStores.setVisibility(GONE);
               return;
            }
            // View all appears for any non-empty reply, even when no store is popular and the grid
            // stays empty.
            offerActivity4.tvViewAllStores.setVisibility(VISIBLE);
            // Only popular stores are listed here
            for (int i2 = 0; i2 < storeListResponse.getData().getStoreList().size(); i2++) {
               if (storeListResponse.getData().getStoreList().get(i2).getIsPopularStore().intValue() == 1) {
                  offerActivity4.storeLists.add(storeListResponse.getData().getStoreList().get(i2));
               }
            }
            offerActivity4.storeAdapter = new StoreAdapter(offerActivity4, offerActivity4.storeLists);
            offerActivity4.rvStores.setAdapter(offerActivity4.storeAdapter);
            offerActivity4.storeAdapter.setOnClickListener(new OfferClickListener(offerActivity4, 4));
            return;
       // Any other kind: an error from a store offers request, shown on StoreOffersActivity the
       // same way kind 1 shows it.
       default:
            StoreOffersActivity storeOffersActivity = (StoreOffersActivity) this.target;
            Throwable storeOffersError = (Throwable) this.payload;
            storeOffersActivity.progressStoreOffer.setVisibility(GONE);
            storeOffersActivity.progressLoadMore.setVisibility(GONE);
            storeOffersActivity.linLayNoData.setVisibility(VISIBLE);
            storeOffersActivity.rvStoreOffer.setVisibility(GONE);
            storeOffersActivity.tvNoData.setText(storeOffersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
            Tools.log("*** Error - ", storeOffersError.getMessage());
            return;
      }
    }
}
