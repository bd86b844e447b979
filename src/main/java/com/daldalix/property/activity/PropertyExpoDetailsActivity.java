/*
 * Shows one property expo passed in through the launching intent's extras and lets the user
 * register interest in it. onCreate reads the serialized expo and fills the collapsing header,
 * dates, times, address, image, HTML description and visitor count. It also wires the back, map
 * and interest buttons. When the interest dialog reports success, getExpoDetails reloads the
 * home-property list from the server and copies the matching expo's visitor count into the
 * attendance label. The expo field is set once in onCreate and is read later by the click handlers
 * and by getExpoDetails, which matches on its id.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.databinding.ActivityPropertyExpoDetailsBinding;
import com.daldalix.property.fragment.VisitorDetailFragment;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyExpoDetailsActivity extends BaseActivityClass {
    /**
     * Assigned in onCreate by DataBindingUtil; every view access in this class goes through it, so
     * it has to be set before any listener can fire.
     */
    ActivityPropertyExpoDetailsBinding binding;
    /**
     * Expo shown on this screen, taken from the "expoData" extra; its id is the key that
     * getExpoDetails looks for in the refreshed list.
     */
    PropertyHomeActivityResponse.Expo expo;


    @Override
    public int getContentView() {
        // Layout id handed to DataBindingUtil.setContentView in onCreate.
        return R.layout.activity_property_expo_details;
    }

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this); // Enable edge-to-edge mode
        binding = DataBindingUtil.setContentView(this, getContentView());
        binding.btnExpoInterested.setText(preferenceManager.getJSONKeyStringObject("yes_interested"));
        binding.ivExpoBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PropertyExpoDetailsActivity.this.finish();
            }
        });
        // The header title starts hidden and is revealed by the offset listener only once the app
        // bar is fully collapsed.
        binding.txtExpoHeader.setVisibility(View.GONE);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            expo = (PropertyHomeActivityResponse.Expo) b.getSerializable("expoData");
            binding.abExpo.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                // With a scroll range of 300, an offset of -300 shows the header, while 0 or -150
                // hide it; the expanded and in-between branches do the same thing.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // Collapsed
                    binding.txtExpoHeader.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    // Expanded
                    binding.txtExpoHeader.setVisibility(View.GONE);
                } else {
                    // Somewhere in between
                    binding.txtExpoHeader.setVisibility(View.GONE);
                }
            });

            SpannableString commentString = new SpannableString(preferenceManager.getJSONKeyStringObject("view_on_map"));
            commentString.setSpan(new UnderlineSpan(), 0, commentString.length(), 0);
            binding.txtExpoMap.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Builds a map query from the coordinates with the expo name in parentheses as
                    // a label, e.g. latitude 12.5 and longitude 77.6 give "...q=loc:12.5,77.6
                    // (Name)"; ACTION_VIEW hands it to whichever app handles that URI.
                    String url = "http://maps.google.com/maps?q=loc:" + expo.getPropertyExpoLatitude() + "," + expo.getPropertyExpoLongitude() + " (" + expo.getPropertyExpoName() + ")";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    PropertyExpoDetailsActivity.this.startActivity(intent);
                }
            });

            binding.txtExpoHeader.setText("expo details");

            binding.txtDate.setText(preferenceManager.getJSONKeyStringObject("date") + " : ");
            binding.txtTime.setText(preferenceManager.getJSONKeyStringObject("times") + " : ");
            binding.txtTitleAddress.setText(preferenceManager.getJSONKeyStringObject("address"));


            binding.txtAbout.setText(preferenceManager.getJSONKeyStringObject("description"));

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when interest is already registered.
            if (expo.getInterestDone()) {
                binding.btnExpoInterested.setVisibility(View.INVISIBLE);
            } else {
                binding.btnExpoInterested.setVisibility(View.VISIBLE);
            }

            binding.txtExpoName.setText(expo.getPropertyExpoName());

            Tools.displayImage(this, binding.ivExpoImage, expo.getPropertyExpoImage());
            binding.txtExpoStartDate.setText(expo.getPropertyExpoStartDate());
            binding.txtExpoEndDate.setText(expo.getPropertyExpoEndDate());
            binding.txtExpoStartTime.setText(expo.getPropertyExpoStartTime());
            binding.txtExpoEndTime.setText(expo.getPropertyExpoEndTime());
            binding.txtExpoAddress.setText(expo.getPropertyExpoAddress());
            try {
                // URLEncoder turns the HTML into percent-escapes with spaces as "+", and the
                // replace puts real spaces back, so loadData receives no raw '#' or '%'
                // characters; a literal '+' in the description was already escaped to "%2B" and
                // survives.
                String text = URLEncoder.encode(expo.getPropertyExpoDesc(),
                        "utf-8").replaceAll("\\+", " ");
                binding.txtExpoDesc.loadData(text, "text/html; charset=UTF-8", "UTF-8");
                binding.txtExpoDesc.getSettings().setJavaScriptEnabled(false);
                // Transparent background lets the screen behind the description show through the
                // WebView.
                binding.txtExpoDesc.setBackgroundColor(0x00000000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // An empty count string hides the attendance label; any other value is shown after the
            // "Total Visitor :" prefix.
            if (!Objects.equals(expo.getTotalVisitorCount(), "")) {
                binding.txtExpoAttendance.setVisibility(View.VISIBLE);
                binding.txtExpoAttendance.setText("Total Visitor :" + expo.getTotalVisitorCount());
            } else {
                binding.txtExpoAttendance.setVisibility(View.GONE);
            }


            binding.btnExpoInterested.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A fresh dialog is built on each click with this expo's id.
                    VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(expo.getPropertyExpoId(), false);
                    visitorDetailFragment.show(getSupportFragmentManager(), "");

                    // The callback is attached after show; btnHide(true) means interest was
                    // recorded, so the count is refreshed and the button hidden, while false shows
                    // the button again.
                    visitorDetailFragment.setUpInterface(new VisitorDetailFragment.InterfaceInterest() {
                        @Override
                        public void btnHide(boolean b) {
                            if (b) {
                                getExpoDetails();
                                binding.btnExpoInterested.setVisibility(View.INVISIBLE);
                            } else {
                                binding.btnExpoInterested.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Re-fetches the whole home-property list for the current society, language and stored visitor
     * country code and mobile number, then updates only the attendance label of the expo whose id
     * matches this screen's. The loading indicator started here is stopped in onError or onNext.
     */
    public void getExpoDetails() {
        tools.showLoading();
        // Work runs on an io thread and results arrive on a new background thread, which is why
        // both callbacks switch to the UI thread before touching views or showing toasts.
        residentApiNew
                .GetCredaiHomeProperty("getHomeProperty", preferenceManager.getSocietyId(), preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.toast(PropertyExpoDetailsActivity.this, e.getMessage(), Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            String response = (String) o;
                            Gson gson = new Gson();
                            // The raw response string goes through GzipUtils.decrypt before Gson
                            // maps it to PropertyHomeActivityResponse.
                            PropertyHomeActivityResponse homeActivityResponse = gson.fromJson(GzipUtils.decrypt(response), PropertyHomeActivityResponse.class);
                            tools.stopLoading();
                            runOnUiThread(() -> {
                            // Status is compared as the string "200"; any other status, or an
                            // empty expo list, shows the server's message instead.
                            if (homeActivityResponse.getStatus().equalsIgnoreCase("200") && !homeActivityResponse.getExpo().isEmpty()) {
                                for (PropertyHomeActivityResponse.Expo data : homeActivityResponse.getExpo()) {
                                    // Ids are compared ignoring case; if no entry matches, the
                                    // label keeps its current text.
                                    if (expo.getPropertyExpoId().equalsIgnoreCase(data.getPropertyExpoId())) {

                                        binding.txtExpoAttendance.setText("Total Attendance : " + data.getTotalVisitorCount());
                                    }
                                }
                            } else {
                                Tools.toast(PropertyExpoDetailsActivity.this, homeActivityResponse.getMessage(), Toast.LENGTH_LONG);
                            }
                            });
                        } catch (Exception e) {
                            // Any failure while casting, decoding or parsing is rethrown from
                            // onNext wrapped in a RuntimeException.
                            throw new RuntimeException(e);
                        }

                    }
                });
    }


}
