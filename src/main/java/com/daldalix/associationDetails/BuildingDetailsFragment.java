/*
 * Shows an association's building profile: header and logo images, contact rows, builder details,
 * block, unit, population and staff counts, parking usage and a committee list. onViewCreated
 * loads any cached BuildingDetailsResponse from PreferenceManager, then initCode requests fresh
 * data. SubscriberRunnable parses the reply on the UI thread, stores it in
 * oldbuildingDetailsResponse and calls initView, which fills the views and wires the click
 * handlers. That field is the shared state every handler reads at tap time, so it must be set
 * before initView runs. Sharing builds a text summary and, when a logo bitmap loads, attaches it
 * as a PNG through a FileProvider URI.
 */
package com.daldalix.associationDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BuildingDetailsResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Views are bound by ButterKnife in onCreateView. Several fields are package-private because
 * SubscriberRunnable reads and writes them directly.
 */
@SuppressLint({})
public class BuildingDetailsFragment extends Fragment {
    @BindView(R.id.building_details_fragment_main_container)
    NestedScrollView main_container;
    @BindView(R.id.building_details_fragment_tv_appart_name)
    TextView tv_appart_name;
    @BindView(R.id.building_details_fragment_building_img)
    ImageView building_img;
    @BindView(R.id.building_details_fragment_tv_builder_name)
    TextView tv_builder_name;
    @BindView(R.id.building_details_fragment_tv_build_address)
    TextView tv_build_address;
    @BindView(R.id.building_details_fragment_tv_no_of_block)
    TextView tv_no_of_block;
    @BindView(R.id.building_details_fragment_tv_no_of_unit)
    TextView tv_no_of_unit;
    @BindView(R.id.building_details_fragment_tv_no_of_population)
    TextView tv_no_of_population;
    @BindView(R.id.building_details_fragment_tv_no_of_staff)
    TextView tv_no_of_staff;
    @BindView(R.id.building_details_fragment_tv_no_of_car)
    TextView tv_no_of_car;
    @BindView(R.id.building_details_fragment_tv_no_of_bike)
    TextView tv_no_of_bike;
    @BindView(R.id.building_details_fragment_tv_builder_mobile)
    TextView tv_builder_mobile;
    @BindView(R.id.building_details_fragment_tv_builder_address)
    TextView tv_builder_address;
    @BindView(R.id.building_details_fragment_tv_build_website)
    TextView building_details_fragment_tv_build_website;
    @BindView(R.id.building_details_fragment_tv_build_email)
    TextView building_details_fragment_tv_build_email;
    @BindView(R.id.building_details_fragment_tv_build_number)
    TextView building_details_fragment_tv_build_number;
    @BindView(R.id.lin_building_details_fragment_website)
    LinearLayout lin_building_details_fragment_website;
    @BindView(R.id.lin_building_details_fragment_number)
    LinearLayout lin_building_details_fragment_number;
    @BindView(R.id.lin_building_details_fragment_email)
    LinearLayout lin_building_details_fragment_email;
    @BindView(R.id.building_details_fragment_iv_share_address)
    ImageView iv_share_address;
    @BindView(R.id.building_details_fragment_tv_appart_based)
    TextView tv_appart_based;
    @BindView(R.id.building_details_fragment_tv_bilding_info)
    TextView tv_bilding_info;
    @BindView(R.id.cir_logo)
    CircleImageView cir_logo;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    RestCall call;
    // Latest response: first the preference cache, then replaced by each network reply. It stays
    // null if both are missing. initView dereferences it directly, so it must be set before
    // initView runs.
    BuildingDetailsResponse oldbuildingDetailsResponse = null;
    // Created in onCreateView because onViewCreated needs it for the cache read, the request
    // credentials and the label lookups. SubscriberRunnable also uses it to cache replies and
    // fetch messages.
    PreferenceManager preferenceManager;
    @BindView(R.id.building_details_fragment_progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.building_details_fragment_recy_authority)
    RecyclerView recyclerView;
    // Share text assembled by initView and handed to onClickApp when the share icon is tapped.
    private String address;
    // Optional share-text pieces. Each stays empty unless initView finds a non-blank value, and
    // each carries its own leading blank lines so the pieces can be joined directly.
    private String webSite = "", Email = "", Number = "";
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.building_details_fragment_tvaddress)
    TextView building_details_fragment_tvaddress;
    @BindView(R.id.building_details_fragment_tvwebsite)
    TextView building_details_fragment_tvwebsite;
    @BindView(R.id.building_details_fragment_tvemail)
    TextView building_details_fragment_tvemail;
    @BindView(R.id.building_details_fragment_tvpopulation)
    TextView building_details_fragment_tvpopulation;
    @BindView(R.id.building_details_fragment_tvnumber)
    TextView building_details_fragment_tvnumber;
    @BindView(R.id.building_details_fragment_tvName)
    TextView building_details_fragment_tvName;
    @BindView(R.id.building_details_fragment_tvMobileNo)
    TextView building_details_fragment_tvMobileNo;
    @BindView(R.id.building_details_fragment_society_info)
    TextView building_details_fragment_society_info;
    @BindView(R.id.building_details_fragment_tvAdress)
    TextView building_details_fragment_tvAdress;
    @BindView(R.id.building_details_fragment_tvBuilderView)
    TextView building_details_fragment_tvBuilderView;
    @BindView(R.id.building_details_fragment_tvAuthoritiesView)
    TextView building_details_fragment_tvAuthoritiesView;
    @BindView(R.id.building_details_fragment_tvStatisticalView)
    TextView building_details_fragment_tvStatisticalView;
    @BindView(R.id.building_details_fragment_tvBlockName)
    TextView building_details_fragment_tvBlockName;
    @BindView(R.id.building_details_fragment_tvPopulationView)
    TextView building_details_fragment_tvPopulationView;
    @BindView(R.id.building_details_fragment_tvUnitName)
    TextView building_details_fragment_tvUnitName;
    @BindView(R.id.building_details_fragment_tvStaffView)
    TextView building_details_fragment_tvStaffView;
    @BindView(R.id.building_details_fragment_tvCarParkingName)
    TextView building_details_fragment_tvCarParkingName;
    @BindView(R.id.building_details_fragment_tvBikeParkingName)
    TextView building_details_fragment_tvBikeParkingName;
    // Created on the first successful initView. Later calls reuse it through upDate, so the
    // RecyclerView keeps a single adapter and a single row-click listener.
    private CommitieMemberAdapter commitieMemberAdapter;

    // Binds every @BindView field to the inflated layout. The PreferenceManager is created here
    // because onViewCreated uses it before any network call.
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_building_details, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failed cache read is only logged and leaves the field null. The screen is not drawn
        // from the cache here; initView runs only after a successful network reply.
        try {
            oldbuildingDetailsResponse = preferenceManager.getObject("buildingDetailsResponse", BuildingDetailsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCode();
        // Label texts come from getJSONKeyStringObject lookups by key, not from Android string
        // resources. The population key feeds two different labels.
        nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        building_details_fragment_tvaddress.setText(preferenceManager.getJSONKeyStringObject("addresses"));
        building_details_fragment_tvName.setText(preferenceManager.getJSONKeyStringObject("name"));
        building_details_fragment_tvMobileNo.setText(preferenceManager.getJSONKeyStringObject("mobile_no"));
        building_details_fragment_tvnumber.setText(preferenceManager.getJSONKeyStringObject("phone"));
        building_details_fragment_tvwebsite.setText(preferenceManager.getJSONKeyStringObject("website"));
        building_details_fragment_tvemail.setText(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        building_details_fragment_tvAdress.setText(preferenceManager.getJSONKeyStringObject("address"));
        building_details_fragment_tvBuilderView.setText(preferenceManager.getJSONKeyStringObject("builder_details"));
        building_details_fragment_tvAuthoritiesView.setText(preferenceManager.getJSONKeyStringObject("building_authorities"));
        building_details_fragment_tvStatisticalView.setText(preferenceManager.getJSONKeyStringObject("statistical_details"));
        building_details_fragment_tvBlockName.setText(preferenceManager.getJSONKeyStringObject("blocks"));
        building_details_fragment_tvPopulationView.setText(preferenceManager.getJSONKeyStringObject("population"));
        building_details_fragment_tvUnitName.setText(preferenceManager.getJSONKeyStringObject("units"));
        building_details_fragment_tvStaffView.setText(preferenceManager.getJSONKeyStringObject("resources"));
        building_details_fragment_tvCarParkingName.setText(preferenceManager.getJSONKeyStringObject("parking_cars"));
        building_details_fragment_tvBikeParkingName.setText(preferenceManager.getJSONKeyStringObject("parking_bikes"));
        building_details_fragment_society_info.setText(preferenceManager.getJSONKeyStringObject("society_info"));
        building_details_fragment_tvpopulation.setText(preferenceManager.getJSONKeyStringObject("population"));
    }

    // Called by SubscriberRunnable on the UI thread after a success status. It hides the progress
    // bar, shows the content and fills every view from oldbuildingDetailsResponse. The click
    // handlers it installs read that field when tapped, so a later reply changes what they act on.
    @SuppressLint({})
    final void initView() {
        progressBar.setVisibility(View.GONE);
        main_container.setVisibility(View.VISIBLE);
        tv_appart_name.setText("" + oldbuildingDetailsResponse.getSocietyName());

        // Without a cover photo the header falls back to the society logo. An empty string counts
        // as missing, the same as null.
        if (null == oldbuildingDetailsResponse.getCover_photo() || oldbuildingDetailsResponse.getCover_photo().length() <= 0) {
            Tools.displayImage(getActivity(), building_img, oldbuildingDetailsResponse.getSocieaty_logo());
            building_img.setOnClickListener(v -> {
                DialogFragment newFragment = new ImageViewFragment(oldbuildingDetailsResponse.getSocieaty_logo(), false);
                newFragment.show(getChildFragmentManager(), "dialogPop");
            });
        } else {
            Tools.displayImage(getActivity(), building_img, oldbuildingDetailsResponse.getCover_photo());
            building_img.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment = new ImageViewFragment(oldbuildingDetailsResponse.getCover_photo(), false);
                    newFragment.show(getChildFragmentManager(), "dialogPop");

                }
            });
        }
        // A missing logo hides the round badge entirely rather than showing a placeholder.
        if (null == oldbuildingDetailsResponse.getSocieaty_logo() || oldbuildingDetailsResponse.getSocieaty_logo().length() <= 0) {
            cir_logo.setVisibility(View.GONE);
        } else {
            Tools.displayImage(getActivity(), cir_logo, oldbuildingDetailsResponse.getSocieaty_logo());
            cir_logo.setVisibility(View.VISIBLE);
            cir_logo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment = new ImageViewFragment(oldbuildingDetailsResponse.getSocieaty_logo(), false);
                    newFragment.show(getChildFragmentManager(), "dialogPop");

                }
            });
        }
        // Because this is set after the branches above, it replaces the listener they attached to
        // building_img. A tap opens GalleryViewActivity with a one-item list holding the same
        // cover-or-logo choice made for the header.
        building_img.setOnClickListener(view -> {
            List<NewsFeedResponse.FeedImg> gallery = new ArrayList<>();
            NewsFeedResponse.FeedImg feedImg = new NewsFeedResponse.FeedImg();
            feedImg.setFeedImg(null == oldbuildingDetailsResponse.getCover_photo() || oldbuildingDetailsResponse.getCover_photo().length() <= 0 ? oldbuildingDetailsResponse.getSocieaty_logo() : oldbuildingDetailsResponse.getCover_photo());
            gallery.add(feedImg);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGallery", false);
            // The ArrayList is passed as a Serializable under the key images, with isGallery set
            // to false.
            bundle.putSerializable("images", (Serializable) gallery);
            Intent intent = new Intent(requireActivity(), GalleryViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Each contact row is hidden when its value is null or empty. These checks do not trim, so
        // a whitespace-only value still shows a row, while the share text built below trims and
        // leaves it out.
        if (null == oldbuildingDetailsResponse.getAssociationWebsite() || oldbuildingDetailsResponse.getAssociationWebsite().length() <= 0) {
            lin_building_details_fragment_website.setVisibility(View.GONE);
        } else {
            lin_building_details_fragment_website.setVisibility(View.VISIBLE);
            building_details_fragment_tv_build_website.setText("" + oldbuildingDetailsResponse.getAssociationWebsite());
        }
        if (null == oldbuildingDetailsResponse.getAssociationEmail() || oldbuildingDetailsResponse.getAssociationEmail().length() <= 0) {
            lin_building_details_fragment_email.setVisibility(View.GONE);
        } else {
            building_details_fragment_tv_build_email.setText("" + oldbuildingDetailsResponse.getAssociationEmail());
            lin_building_details_fragment_email.setVisibility(View.VISIBLE);
        }
        if (null == oldbuildingDetailsResponse.getAssociationPhoneNumber() || oldbuildingDetailsResponse.getAssociationPhoneNumber().length() <= 0) {
            lin_building_details_fragment_number.setVisibility(View.GONE);
        } else {
            building_details_fragment_tv_build_number.setText("" + oldbuildingDetailsResponse.getAssociationPhoneNumber());
            lin_building_details_fragment_number.setVisibility(View.VISIBLE);
        }

        tv_builder_name.setText(oldbuildingDetailsResponse.getBuilderName());
        tv_build_address.setText("" + oldbuildingDetailsResponse.getSocietyAddress());
        tv_builder_mobile.setText("" + oldbuildingDetailsResponse.getBuilderMobile());
        tv_builder_address.setText("" + oldbuildingDetailsResponse.getBuilderAddress());

        tv_no_of_block.setText("" + oldbuildingDetailsResponse.getNoOfBlocks());
        tv_no_of_unit.setText("" + oldbuildingDetailsResponse.getNoOfUnits());
        tv_no_of_population.setText("" + oldbuildingDetailsResponse.getNoOfPopulation());
        tv_no_of_staff.setText("" + oldbuildingDetailsResponse.getNoOfStaff());
        // Parking is shown as allocated over capacity. For example, 12 allocated and 40 capacity
        // gives 12/40.
        tv_no_of_car.setText(oldbuildingDetailsResponse.getCar_allocate() + "/" + oldbuildingDetailsResponse.getCar_capcity());
        tv_no_of_bike.setText(oldbuildingDetailsResponse.getBike_allocate() + "/" + oldbuildingDetailsResponse.getBike_capcity());

        // Tapping the builder's number hands the raw value to Tools.callDialer.
        tv_builder_mobile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Tools.callDialer(requireActivity(), oldbuildingDetailsResponse.getBuilderMobile());
            }
        });

        String geoLocation = "";
        if (null != oldbuildingDetailsResponse.getSocietyLatitude() && oldbuildingDetailsResponse.getSocietyLatitude().length() > 0) {
            geoLocation = "  https://maps.google.com/?q=" + oldbuildingDetailsResponse.getSocietyLatitude() + "," + oldbuildingDetailsResponse.getSocietyLongitude();
        }
        if (null != oldbuildingDetailsResponse.getAssociationPhoneNumber() && oldbuildingDetailsResponse.getAssociationPhoneNumber().trim().length() > 0)
        {
            // The phone line puts the stored country code directly before the number with no
            // separator. For example, code 34 and number 600111222 give Mobile No: 34600111222.
            Number = "\n\nMobile No: " + preferenceManager.getKeyValueString(VariableBag.Country_Code) + "" + oldbuildingDetailsResponse.getAssociationPhoneNumber();
        }
        if (null != oldbuildingDetailsResponse.getAssociationEmail() && oldbuildingDetailsResponse.getAssociationEmail().trim().length() > 0)
        {
            Email = "\n\nEmail: " + oldbuildingDetailsResponse.getAssociationEmail();
        }
        if (null != oldbuildingDetailsResponse.getAssociationWebsite() && oldbuildingDetailsResponse.getAssociationWebsite().trim().length() > 0)
        {
            webSite = "\n\nWebSite: " + oldbuildingDetailsResponse.getAssociationWebsite();
        }
        // Share text order: the name line, the address line, then phone, website and email (not
        // the order they were built in), then the maps link. The labels come from the same key
        // lookup as the screen.
        address = preferenceManager.getJSONKeyStringObject("society_name") + " : " + oldbuildingDetailsResponse.getSocietyName() + "\n\n" + preferenceManager.getJSONKeyStringObject("address") + " : " + oldbuildingDetailsResponse.getSocietyAddress() +
                Number + webSite + Email + "\n" + geoLocation;

        if (null == oldbuildingDetailsResponse.getSocietyBased() || oldbuildingDetailsResponse.getSocietyBased().trim().length() <= 0) {
            tv_appart_based.setVisibility(View.GONE);
        } else {
            tv_appart_based.setVisibility(View.VISIBLE);
            tv_appart_based.setText(oldbuildingDetailsResponse.getSocietyBased());
        }
        // Writes the current society name and logo into PreferenceManager on every successful
        // load.
        preferenceManager.setSocietyName(oldbuildingDetailsResponse.getSocietyName());
        preferenceManager.setSocietyLogo(oldbuildingDetailsResponse.getSocieaty_logo());
        // A non-empty committee list shows the RecyclerView. A null or empty list shows the
        // no-data layout instead.
        if (null != oldbuildingDetailsResponse.getCommitie() && oldbuildingDetailsResponse.getCommitie().size() > 0) {
            linLayNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The first load sets the layout manager and the adapter and registers the row
            // listener. Later loads only push the new response into the existing adapter.
            if (commitieMemberAdapter != null) {
                commitieMemberAdapter.upDate(oldbuildingDetailsResponse);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                commitieMemberAdapter = new CommitieMemberAdapter(requireActivity(), oldbuildingDetailsResponse);
                recyclerView.setAdapter(commitieMemberAdapter);
                commitieMemberAdapter.setOnClickListener(position -> {
                    onCommitteeItemClick(position);
                });
            }
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Picks the share image: the society logo if present, otherwise the Company_Logo
        // preference, otherwise text only. Glide's submit().get() blocks until the bitmap loads,
        // so it runs on a new Thread, and onClickApp is then called from that thread. A load
        // failure is only logged, and nothing is shared.
        iv_share_address.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (null == oldbuildingDetailsResponse.getSocieaty_logo() || oldbuildingDetailsResponse.getSocieaty_logo().length() <= 0) {

                    if (null != preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim() && preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim().length() > 0) {
                        // Copies the text as it is at tap time, so a reply that runs initView
                        // while the image loads does not change this share.
                        final String mString = address;
                        new Thread(() -> {
                            try {
                                Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim()).submit().get();
                                onClickApp(bitmap, mString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).start();
                    } else
                        onClickApp(null, address);
                } else {
                    final String mString = address;

                    new Thread(() -> {
                        try {
                            Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(oldbuildingDetailsResponse.getSocieaty_logo()).submit().get();
                            onClickApp(bitmap, mString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }
        });
        lin_building_details_fragment_number.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in. No call is placed,
                // and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + oldbuildingDetailsResponse.getAssociationPhoneNumber()));
                startActivity(intent);
            }
        });
        lin_building_details_fragment_website.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Uri.parse does not validate the value. If no app can handle the URI, for example
                // a website without a scheme, startActivity throws and the catch logs it.
                try {
                    Uri uri = Uri.parse(oldbuildingDetailsResponse.getAssociationWebsite());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        lin_building_details_fragment_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // EXTRA_EMAIL prefills the recipient. The chooser is shown with an empty title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{oldbuildingDetailsResponse.getAssociationEmail()});
                startActivity(Intent.createChooser(intent, ""));
            }
        });

    }

    // Builds the RestCall with the base URL, the API key, the user id and a password from
    // Tools.getCurrentPassword(society id, user id, stored mobile). It then requests
    // buildingDetails for the current society and language.
    private void initCode() {
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // subscribeOn(io) runs the request off the main thread, and observeOn(newThread) delivers
        // callbacks on another background thread. That is why results reach the views only through
        // runOnUiThread. onCompleted does nothing.
        call.getBuildingDeatils("buildingDetails", preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(
                new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String body) {
                        // Replies that arrive while the fragment is not visible are dropped. This
                        // also avoids requireActivity after detach, where it throws
                        // IllegalStateException.
                        if (isVisible()) {
                            // Kind 0 makes SubscriberRunnable parse the body as building details
                            // for this fragment.
                            requireActivity().runOnUiThread(new SubscriberRunnable(BuildingDetailsFragment.this, body, 0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            // Kind 2 reaches SubscriberRunnable's default branch, which shows the
                            // no-connection toast.
                            requireActivity().runOnUiThread(new SubscriberRunnable(BuildingDetailsFragment.this, e, 2));
                        }
                    }
                }
        );
    }

    // Row taps from the committee adapter arrive here with the member's index.
    private void onCommitteeItemClick(int position) {
        checkStoragePermission(oldbuildingDetailsResponse, position);
    }

    // Forwards straight to createVCardFile with the same response and position.
    private void checkStoragePermission(BuildingDetailsResponse oldbuildingDetailsResponse, int position) {
        createVCardFile(oldbuildingDetailsResponse, position);
    }

    // Opens the system contact editor prefilled with the member's name, mobile and email, with the
    // phone marked as work. Nothing is saved until the user confirms. An out-of-range position or
    // a missing contacts app is caught and logged.
    private void createVCardFile(BuildingDetailsResponse oldbuildingDetailsResponse, int position) {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, oldbuildingDetailsResponse.getCommitie().get(position).getAdmin_name());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, oldbuildingDetailsResponse.getCommitie().get(position).getAdmin_mobile());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, oldbuildingDetailsResponse.getCommitie().get(position).getAdmin_email());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shares address as text, with bitmap attached when it is non-null. The image is written to
    // images/<app name>.png under the external cache directory, overwriting the previous share. It
    // is exposed through a FileProvider content URI that the receiver is allowed to read. With a
    // null bitmap it falls back to a text-only Shareable.
    public void onClickApp(Bitmap bitmap, String address) {
        Tools.log("$$$", "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        if (null != bitmap) {
            try {
                File cachePath = new File(getActivity().getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so this logs only on first
                // creation. The write below does not depend on the result.
                boolean wasSuccessful = cachePath.mkdirs();
                if (wasSuccessful) {
                    Tools.log("$$$", "created DIR: ");
                }
                String mPath = cachePath + "/" + getString(R.string.app_name) + ".png";
                FileOutputStream stream = new FileOutputStream(mPath); // overwrites this image every time
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                File imageFileToShare = new File(cachePath, getString(R.string.app_name) + ".png");
                Uri fileUri = FileProvider.getUriForFile(
                        requireActivity(),
                        VariableBag.FILE_PROVIDER_AUTHORITY,
                        imageFileToShare);
                if (fileUri != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Without this flag the receiving app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the FileProvider, which derives it from the .png
                    // extension.
                    intent.setDataAndType(fileUri, getActivity().getContentResolver().getType(fileUri));
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, address);
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            new Shareable.Builder(getActivity())
                    .message(address)
                    .socialChannel(0)
                    .build()
                    .share();
    }
}
