/*
 * Shows one property's details. onCreate picks the property id from the launching intent and calls
 * GetPropertyDetails, which fetches JSON off the main thread, parses it on the UI thread into a
 * PropertyDetailsResponse and hands it to init. init builds fresh description, gallery and review
 * fragments, ties the tabs to a ViewPager2 that cannot be swiped, and wires the share, floor plan,
 * back and request-for-callback controls. The review fragment's reload hook and a successful
 * interest request both call GetPropertyDetails again, so the screen is rebuilt from the newest
 * response. Scroll events reach handleInterestScroll through PropertyDetailsClickListener to hide
 * or show the callback button.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.fragment.PropertyDescriptionFragment;
import com.daldalix.property.fragment.PropertyGalleryFragment;
import com.daldalix.property.fragment.PropertyReviewFragment;
import com.daldalix.property.response.PropertyDetailsResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyDetailsActivity extends BaseActivityClass {
    @BindView(R.id.tb_view)
    @SuppressLint("")
    TabLayout tabLayout;
    @BindView(R.id.tvPropertyBhk)
    @SuppressLint("")
    TextView tvPropertyBhk;

    @BindView(R.id.tvPropertyPossession)
    @SuppressLint("")
    TextView tvPropertyPossession;

    @BindView(R.id.ln_btn_interested)
    @SuppressLint("")
    LinearLayout ln_btn_interested;
    @BindView(R.id.btn_interested)
    @SuppressLint("")
    FincasysTextView btn_interested;

    @BindView(R.id.rv_background)
    @SuppressLint("")
    RelativeLayout rv_background;

    @BindView(R.id.iv_property_back)
    @SuppressLint("")
    ImageView iv_property_back;

    @BindView(R.id.view_pager)
    @SuppressLint("")
    ViewPager2 viewPager2;

    @BindView(R.id.ns_scrollview)
    @SuppressLint("")
    NestedScrollView ns_scrollview;

    @BindView(R.id.lR_property_details)
    @SuppressLint("")
    LinearLayout lR_property_details;
    @BindView(R.id.btnFloorPlan)
    @SuppressLint("")
    Button btnFloorPlan;
    @BindView(R.id.tvPropertyName)
    @SuppressLint("")
    TextView propertyName;
    @BindView(R.id.tvPropertyAddress)
    @SuppressLint("")
    TextView propertyAddress;
    @BindView(R.id.tvPropertyType)
    @SuppressLint("")
    TextView propertyType;
    @BindView(R.id.ln_show_layout)
    @SuppressLint("")
    LinearLayout ln_show_layout;
    @BindView(R.id.btnBrochure)
    @SuppressLint("")
    Button btnBrochure;
    @BindView(R.id.tvPropertyImage)
    @SuppressLint("")
    ImageView propertyImage;
    @BindView(R.id.ln_property_shimmer)
    @SuppressLint("")
    LinearLayout ln_property_shimmer;
    @BindView(R.id.iv_property_details_share)
    @SuppressLint("")
    ImageView iv_property_details_share;


    PreferenceManager preferenceManager;

    /**
     * Null until the first reply with status "1" is parsed. The brochure click reads this field,
     * so it always uses the latest loaded property.
     */
    PropertyDetailsResponse propertyDetailsResponse = null;
    /**
     * Set in onCreate from the intent extras and sent with both the details request and the
     * interest request. It stays null when none of the expected extras is present.
     */
    String property_id;

    PropertyDescriptionFragment propertyDescriptionFragment;
    PropertyGalleryFragment propertyGalleryFragment;
    PropertyReviewFragment propertyReviewFragment;
    /**
     * True only when the intent's isPopular extra is true. The viewProperty case leaves this
     * default of false unchanged.
     */
    Boolean isPopular = false;
    /**
     * Set to true by every reload that the review fragment triggers.
     */
    Boolean isReviewShow=false;

    @Override
    public int getContentView() {
        return R.layout.activity_property_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores this instance in Delegate's static field, replacing any screen stored there
        // before.
        Delegate.propertyDetailsActivity = this;
        preferenceManager = new PreferenceManager(this);
        // The views are read right after super.onCreate, so they must already be bound by then.
        // The button captions are looked up by key through PreferenceManager.
        btnFloorPlan.setText(preferenceManager.getJSONKeyStringObject("view_floor_plan"));
        btnBrochure.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        btn_interested.setText(preferenceManager.getJSONKeyStringObject("request_for_callback"));

        Intent intent = getIntent();
        // Extras are checked in a fixed order: isPopular=true wins and reads popular_property_id,
        // then propertyId, then viewProperty. For example, an intent carrying only
        // viewProperty="42" gives property_id "42" and leaves isPopular false.
        if (intent.getBooleanExtra("isPopular", false)) {
            isPopular = true;
            property_id = intent.getStringExtra("popular_property_id");

        } else if(intent.getStringExtra("propertyId")!=null) {
            isPopular = false;
            property_id = intent.getStringExtra("propertyId");
        }else if(intent.getStringExtra("viewProperty")!=null){
            property_id=intent.getStringExtra("viewProperty");
        }

        // Starts the first load; init runs only after its reply arrives.
        GetPropertyDetails();
    }

    /**
     * Called from GetPropertyDetails on every successful load. Each call replaces the three
     * fragments and the pager adapter, and sets the listeners again with the new response.
     */
    final void init(PropertyDetailsResponse propertyDetailsResponse) {
        tvPropertyBhk.setText(propertyDetailsResponse.getNumberOfBhk());

        // The fragments must exist before the adapter is set, because createFragment hands out
        // these very fields.
        propertyDescriptionFragment = new PropertyDescriptionFragment(propertyDetailsResponse);
        propertyGalleryFragment = new PropertyGalleryFragment(propertyDetailsResponse.getGallery());
        propertyReviewFragment = new PropertyReviewFragment(propertyDetailsResponse.getReviews(), propertyDetailsResponse.getPropertyId());

        iv_property_details_share.setOnClickListener(new OnSingleClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSingleClick(View v) {
                // shareData waits for the image, which Glide allows only off the main thread.
                new Thread(() -> shareData(propertyDetailsResponse)).start();
            }
        });

        // A reload requested by the review fragment fetches the details again, which runs init
        // anew.
        propertyReviewFragment.setUp(() -> {
            onReload();
        });

        viewPager2.setAdapter(new ViewPagerAdapter(this));
        // Swiping is turned off, so pages change only through the tabs. The page callback below
        // keeps the highlighted tab in step with the shown page.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        });
        // Tab titles come from applyTabTitle, in the same order createFragment uses: 0
        // description, 1 gallery, 2 review.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> applyTabTitle(tab, position)).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // The floor plan button is wired only when the list is non-null and non-empty, which also
        // keeps get(0) below in range. An empty list hides the button.
        if (propertyDetailsResponse.getFloorPlan() != null && !propertyDetailsResponse.getFloorPlan().isEmpty()) {
            btnFloorPlan.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // Passes the whole floor plan list, plus the first plan's images as a separate
                // extra.
                bundle.putSerializable("floor plan",
                        (Serializable) propertyDetailsResponse.getFloorPlan());
                bundle.putSerializable("floor images",
                        (Serializable) propertyDetailsResponse.getFloorPlan().get(0).getFloorImages());

                Intent intent = new Intent(PropertyDetailsActivity.this, FloorPlansActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });

        } else {
            btnFloorPlan.setVisibility(View.GONE);
        }

        // The callback button and its scroll handler apply only when the registered user id is "0"
        // and no interest has been recorded. In the other two cases the button is hidden and any
        // scroll listener is removed by passing null.
        if (!preferenceManager.getRegisteredUserId().equalsIgnoreCase("0")) {
            ln_btn_interested.setVisibility(View.GONE);
            ns_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        } else if(propertyDetailsResponse.getIs_interest_done()){
            ln_btn_interested.setVisibility(View.GONE);
            ns_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }else {
            ln_btn_interested.setVisibility(View.VISIBLE);
            // Kind 0 makes PropertyDetailsClickListener forward scroll events to
            // handleInterestScroll, together with this response.
            ns_scrollview.setOnScrollChangeListener(new PropertyDetailsClickListener(0, this, propertyDetailsResponse));
        }

        ln_btn_interested.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                addInquiryInterest();
            }
        });

        iv_property_back.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    /**
     * The fetch is asynchronous, so the flag is set before the new reply is applied.
     */
    private void onReload() {
        GetPropertyDetails();
        isReviewShow=true;
    }
    /**
     * Any position past 1 gets the review title, matching the third and last page.
     */
    private void applyTabTitle(TabLayout.Tab tab, int position) {
        if (position == 0) {
            tab.setText(preferenceManager.getJSONKeyStringObject("description"));
        } else if (position == 1) {
            tab.setText(preferenceManager.getJSONKeyStringObject("ios_gallery"));
        } else {
            tab.setText(preferenceManager.getJSONKeyStringObject("review"));
        }
    }

    // Hides the callback button while scrolling down, shows it again on scroll up unless interest was already sent
    void handleInterestScroll(PropertyDetailsResponse data,
                                      NestedScrollView v, int scrollX, int scrollY,
                                      int oldScrollX, int oldScrollY) {
        // Scrolling down always hides the button, for example scrollY 300 after 250. Scrolling up
        // or staying put, such as 200 after 250 or equal values, goes to the else branch and shows
        // the button unless getIs_interest_done is true.
        if (scrollY > oldScrollY) {
            ln_btn_interested.setVisibility(View.GONE);
        } else {
            if(data.getIs_interest_done()){
                ln_btn_interested.setVisibility(View.GONE);
            }else{
                ln_btn_interested.setVisibility(View.VISIBLE);
            }
        }
    }

    void onBackClick(View v){
        finish();
    }

    /**
     * Returns the fragment instances made in init rather than new ones, so init must run before
     * this adapter is set. getItemCount limits positions to 0, 1 and 2.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull PropertyDetailsActivity propertyDetailsActivity) {
            super(propertyDetailsActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return propertyDescriptionFragment;
            } else if (position == 1) {
                return propertyGalleryFragment;
            } else if (position == 2) {
                return propertyReviewFragment;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }


    /**
     * submit().get() blocks the calling thread until the bitmap is ready, so the share tap runs
     * this on its own thread. Any load or share failure ends in the outer catch, so the tap then
     * does nothing.
     */
    private void shareData(PropertyDetailsResponse propertyDetailsResponse) {
        try {
            // Glide's submit() loads the main image at its original size, independent of the
            // ImageView on screen.
            Bitmap bitmap = Glide.with(this).
                    asBitmap()
                    .load(propertyDetailsResponse.getPropertyMainImage())
                    .submit().get();
            if (bitmap != null) {
                try {
                    //Save File in Cache
                    File file = new File(this.getExternalCacheDir(), "images");

                    //mkdirs() is used to create all the directories in the path.
                    if (file.mkdirs()) {
                        Tools.log("$$$", "created DIR: ");
                    }

                    // Writes to <external cache>/images/<app name>.png, so each share overwrites
                    // the previous image. The quality value 100 has no effect on lossless PNG
                    // output.
                    FileOutputStream fOut = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.close();
                    // Builds the same path as a File so FileProvider can turn it into a content
                    // Uri under VariableBag.FILE_PROVIDER_AUTHORITY. The path must lie inside a
                    // directory that provider exposes; otherwise getUriForFile throws, and the
                    // outer catch ends the share.
                    File newFile = new File(file, getString(R.string.app_name) + ".png");
                    Uri contentUri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, newFile);
                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // Temp permission for receiving app to read this file
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The resolver answers with the MIME type, which FileProvider derives from
                        // the .png extension.
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));

                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        String subject = getString(R.string.app_name);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        // Both coordinates must be non-null for the map line to be added. For
                        // example, latitude 12.5, longitude 77.1 and name Villa give a map address
                        // ending in loc:12.5,77.1 (Villa).
                        if (propertyDetailsResponse.getPropertyLatitude() != null && propertyDetailsResponse.getPropertyLongitude() != null) {
                            String googleUrl = "http://maps.google.com/maps?q=loc:" + propertyDetailsResponse.getPropertyLatitude() + "," + propertyDetailsResponse.getPropertyLongitude() + " (" + propertyDetailsResponse.getPropertyName() + ")";

                            // The text reads: name, blank line, short description, blank line,
                            // address, then the map address on its own line.
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, propertyDetailsResponse.getPropertyName()+"\n\n"+propertyDetailsResponse.getPropertyShortDescription()+"\n\n"+propertyDetailsResponse.getPropertyAddress()+ "\n" + googleUrl
                            );
                        }else{
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, propertyDetailsResponse.getPropertyName()+"\n\n"+propertyDetailsResponse.getPropertyShortDescription()+"\n\n"+propertyDetailsResponse.getPropertyAddress());

                        }

                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                } catch (IOException e) {
                    // sharing is skipped when the image cannot be written
                }
            }
        } catch (Throwable e) {
            // sharing is skipped when the image cannot be loaded
        }
    }


    /**
     * Shows the shimmer and hides the content and the callback button before every request, so a
     * reload looks like the first load until its reply arrives.
     */
    public void GetPropertyDetails() {
        ln_property_shimmer.setVisibility(View.VISIBLE);
        ln_show_layout.setVisibility(View.GONE);
        ln_btn_interested.setVisibility(View.GONE);

        // Sends the action name, the property id, the visitor's country code and mobile number
        // from preferences, and the society id.
        Observable<String> call = residentApiNew.GetPropertyDetails("getPropertyDetails",
                property_id, preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE),
                preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), preferenceManager.getSocietyId());
        // Network work runs on the io scheduler and results arrive on a new thread, so every view
        // change below is posted back with runOnUiThread.
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        // On an error the views stay as GetPropertyDetails left them, with the
                        // shimmer showing.
                        runOnUiThread(() -> {

                        });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                // Status "0" ends the loading state and shows the content and the
                                // callback button without parsing a response.
                                if (status.equals("0")) {
                                    String msg = jsonObject.getString("message");
                                    ln_property_shimmer.setVisibility(View.GONE);
                                    ln_show_layout.setVisibility(View.VISIBLE);
                                    ln_btn_interested.setVisibility(View.VISIBLE);

                                } else if (status.equals("1")) {
                                    // Status "1" parses the whole reply with the special-character
                                    // Gson setup; any other status changes nothing.
                                    propertyDetailsResponse = Tools.getGsonForSpecialCharacter().fromJson(s,
                                            new TypeToken<PropertyDetailsResponse>() {
                                            }.getType());

                                    if (propertyDetailsResponse != null) {
                                        // Also published in VariableBag's static field, which each
                                        // successful load overwrites.
                                        VariableBag.propertyDetailsResponse = propertyDetailsResponse;

                                        ln_show_layout.setVisibility(View.VISIBLE);
                                        ln_property_shimmer.setVisibility(View.GONE);

                                        propertyName.setText(propertyDetailsResponse.getPropertyName());
                                        propertyAddress.setText(propertyDetailsResponse.getPropertyAddress());

                                        // The camera icon shows while the image loads and if it
                                        // fails.
                                        Glide.with(PropertyDetailsActivity.this).load(propertyDetailsResponse.getPropertyMainImage())
                                                .placeholder(R.drawable.ic_cameraphoto_icon).error(R.drawable.ic_cameraphoto_icon).into(propertyImage);

                                        // The brochure button appears only when the address is
                                        // non-null and non-empty. Its click opens the address in
                                        // the same way as BrochureClickListener.
                                        if (propertyDetailsResponse.getPropertyBrochure() != null && !propertyDetailsResponse.getPropertyBrochure().equalsIgnoreCase("")) {
                                            btnBrochure.setVisibility(View.VISIBLE);
                                            btnBrochure.setOnClickListener(new OnSingleClickListener() {
                                                @Override
                                                public void onSingleClick(View v) {
                                                    String url = propertyDetailsResponse.getPropertyBrochure();
                                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                                    i.setData(Uri.parse(url));
                                                    startActivity(i);
                                                }
                                            });
                                        } else {
                                            btnBrochure.setVisibility(View.GONE);
                                        }

                                        // init runs last, after the header views are filled, and
                                        // rebuilds the tabs and buttons from this response.
                                        init(propertyDetailsResponse);

                                    }
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that has no status, is only
                                // printed; the shimmer then stays in place.
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    public void addInquiryInterest() {
        // After the action name, the arguments are the property id, language id, visitor mobile
        // number, visitor country code and society id, in that order.
        Observable<String> call = residentApiNew.addInquiryInterest("addInquiryInterest",
                property_id, preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), preferenceManager.getSocietyId());
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {


                        runOnUiThread(() -> {

                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    String msg = jsonObject.getString("message");

                                } else if (status.equals("1")) {
                                    // Success reloads the details, and that reply decides through
                                    // init whether the callback button stays visible. It also
                                    // shows a RequestForCallBackDialog that closes on a touch
                                    // outside it.
                                    GetPropertyDetails();
                                    RequestForCallBackDialog callBackDialog = new RequestForCallBackDialog(PropertyDetailsActivity.this);
                                    callBackDialog.show();
                                    callBackDialog.setCanceledOnTouchOutside(true);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }


}
