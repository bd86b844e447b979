/*
 * Shows an association's details screen: it fetches the committee details once when the view is
 * created, parses the reply into AssociationDetailsResponse and then fills the name, address,
 * contact rows, images, committee-type tabs and member list. Control runs onCreateView → initCode
 * → the network subscriber → initView, which wires every click handler; initView, filterData and
 * those handlers all read the shared oldbuildingDetailsResponse field, so none of them may run
 * before a parsed reply has been stored there. Tapping a committee type rebuilds the member list
 * through filterData, tapping a member opens the contacts insert screen, and the share icon hands
 * a text summary, with a logo image when one loads, to onClickApp.
 */
package com.daldalix.associationDetails;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AssociationDetailsResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AssociationDetailsFragment extends Fragment {


    /**
     * Share text built in initView and read by the share-icon click; it stays null until a reply
     * has been parsed.
     */
    String address;
    @BindView(R.id.building_details_fragment_iv_share_address)
    ImageView iv_share_address;
    @BindView(R.id.building_details_fragment_tv_build_address)
    TextView tv_build_address;
    @BindView(R.id.building_details_fragment_tv_appart_name)
    TextView tv_appart_name;
    @BindView(R.id.building_details_fragment_progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.building_details_fragment_recy_authority)
    RecyclerView recyclerView;
    @BindView(R.id.building_details_fragment_building_img)
    ImageView building_img;
    @BindView(R.id.building_details_fragment_main_container)
    NestedScrollView main_container;
    @BindView(R.id.building_details_fragment_tvnumber)
    TextView building_details_fragment_tvnumber;
    @BindView(R.id.building_details_fragment_tvAuthoritiesView)
    TextView building_details_fragment_tvAuthoritiesView;
    @BindView(R.id.building_details_fragment_tvwebsite)
    TextView building_details_fragment_tvwebsite;
    @BindView(R.id.building_details_fragment_tvemail)
    TextView building_details_fragment_tvemail;
    @BindView(R.id.building_details_fragment_tvaddress)
    TextView building_details_fragment_tvaddress;

    @BindView(R.id.building_details_fragment_tv_build_email)
    TextView building_details_fragment_tv_build_email;
    @BindView(R.id.building_details_fragment_tv_build_number)
    TextView building_details_fragment_tv_build_number;
    @BindView(R.id.building_details_fragment_tv_build_website)
    TextView building_details_fragment_tv_build_website;

    @BindView(R.id.lin_building_details_fragment_website)
    LinearLayout lin_building_details_fragment_website;
    @BindView(R.id.lin_building_details_fragment_email)
    LinearLayout lin_building_details_fragment_email;
    @BindView(R.id.lin_building_details_fragment_number)
    LinearLayout lin_building_details_fragment_number;
    @BindView(R.id.cir_logo)
    CircleImageView cir_logo;
    @BindView(R.id.nodata)
    TextView nodata;
    /**
     * Parsed server reply, written on the UI thread in onNext and read by initView, filterData and
     * every click listener set up there.
     */
    AssociationDetailsResponse oldbuildingDetailsResponse;
    @BindView(R.id.recy_commiteeMember)
    RecyclerView recy_commiteeMember;
    /**
     * Retrofit-style service built in initCode with the stored credentials; the reference is kept
     * but only used for the single committee request.
     */
    RestCall call;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    PreferenceManager preferenceManager;

    /**
     * Share-text fragments that start empty, so when a contact field is missing its concatenation
     * into address adds nothing; initView overwrites each one only when the matching value has
     * non-blank text.
     */
    private String webSite = "";
    private String Email = "";
    private String Number = "";

    List<AssociationDetailsResponse.CommitteeType> committeeTypes = new ArrayList<>();


    public AssociationDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, binds views, sets every static label from keyed strings held by
     * PreferenceManager, then starts the request; preferenceManager must be assigned before
     * initCode because the request reads credentials from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_association_details, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(getContext());
        nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        building_details_fragment_tvaddress.setText(preferenceManager.getJSONKeyStringObject("addresses"));
        building_details_fragment_tvnumber.setText(preferenceManager.getJSONKeyStringObject("phone"));
        building_details_fragment_tvwebsite.setText(preferenceManager.getJSONKeyStringObject("website"));
        building_details_fragment_tvemail.setText(preferenceManager.getJSONKeyStringObject("email_id"));
        building_details_fragment_tvAuthoritiesView.setText(preferenceManager.getJSONKeyStringObject("building_authorities"));

        initCode();

        return view;
    }


    /**
     * Opens the system contacts insert screen prefilled with the member's name, mobile and email,
     * tagging the phone as a work number. Any exception, including no installed app handling
     * ACTION_INSERT, is printed and swallowed, so a tap then does nothing visible.
     */
    private void createVCardFile(AssociationDetailsResponse.Commitie aa) {


        try {

            Intent intent = new Intent(Intent.ACTION_INSERT);

            // Setting the RawContacts content type lets the contacts app accept the insert intent.
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, aa.getAdminName());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, aa.getAdminMobile());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, aa.getAdminEmail());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Starts the one asynchronous request for this screen; the UI update happens later in the
     * subscriber, not when this method returns.
     */
    private void initCode() {

        // Credentials come from stored preferences: base URL, API key, user id, and a password
        // that Tools.getCurrentPassword derives from the society id, user id and stored mobile
        // number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The request runs on the io scheduler, but results arrive on a new background thread,
        // which is why each callback below hops to the UI thread before touching views.
        call.getCommitteeDetails("getCommitteeDetails", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // isVisible guards against the fragment being hidden or detached when the
                        // error arrives; in that case nothing changes and the progress bar is left
                        // as it was.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new Runnable() {
                                public final void run() {
                                    progressBar.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }

                    @Override
                    public final void onNext(final Object o) {
                        // The raw service result is treated as a String; any other type would
                        // throw ClassCastException here, outside the try block below.
                        final String result = (String) o;

                        // If the fragment is not visible when the reply lands, the reply is
                        // dropped and nothing requests it again, so the screen keeps its loading
                        // state.
                        if (isVisible()) {

                            requireActivity().runOnUiThread(new Runnable() {
                                public final void run() {

                                    Tools.log("getCommitteeDetails==>", "" + result);
                                    try {

                                        Gson gson = new Gson();
                                        // TypeToken gives Gson the full target type; for a
                                        // non-generic class this is equivalent to passing
                                        // AssociationDetailsResponse.class.
                                        Type type = new TypeToken<AssociationDetailsResponse>() {
                                        }.getType();
                                        // The reply is first passed through GzipUtils.decrypt, and
                                        // only the output of that call is valid JSON for Gson.
                                        oldbuildingDetailsResponse = gson.fromJson(GzipUtils.decrypt(result), type);
                                        initView();
                                    } catch (Exception e) {
                                        // Parse or initView failures are only logged, so the
                                        // progress bar stays visible and the main container stays
                                        // hidden.
                                        Tools.log("====>", "getCommitteeDetails failed");
                                    }
                                }
                            });
                        }
                    }
                });

    }


    @SuppressLint("SetTextI18n")
    final void initView() {
        progressBar.setVisibility(View.GONE);
        main_container.setVisibility(View.VISIBLE);

        // String concatenation turns a null society name into the literal text "null" instead of
        // throwing.
        tv_appart_name.setText("" + oldbuildingDetailsResponse.getSocietyName());


        String URl_latLong = "";
        if (oldbuildingDetailsResponse.getSocietyLatitude() != null && oldbuildingDetailsResponse.getSocietyLatitude().length() > 0) {
            URl_latLong = "  https://maps.google.com/?q=" + oldbuildingDetailsResponse.getSocietyLatitude() + "," + oldbuildingDetailsResponse.getSocietyLongitude();
        }

        if (oldbuildingDetailsResponse.getAssociationPhoneNumber() != null && oldbuildingDetailsResponse.getAssociationPhoneNumber().trim().length() > 0) {
            // The stored country code is placed directly in front of the number with no separator;
            // for a code of +91 and a number of 98765 the fragment is "\n\nMobile No: +9198765".
            Number = "\n\nMobile No: " + preferenceManager.getKeyValueString(VariableBag.Country_Code) + "" + oldbuildingDetailsResponse.getAssociationPhoneNumber();

        }
        if (oldbuildingDetailsResponse.getAssociationEmail() != null && oldbuildingDetailsResponse.getAssociationEmail().trim().length() > 0) {
            Email = "\n\nEmail: " + oldbuildingDetailsResponse.getAssociationEmail();

        }
        if (oldbuildingDetailsResponse.getAssociationWebsite() != null && oldbuildingDetailsResponse.getAssociationWebsite().trim().length() > 0) {
            webSite = "\n\nWebSite: " + oldbuildingDetailsResponse.getAssociationWebsite();

        }


        // Assembles the share text: localized society-name and address labels with their values,
        // then the optional number, website and email fragments in that order, then a newline and
        // the map link, which may be empty.
        address = (preferenceManager.getJSONKeyStringObject("society_name") + " : " + oldbuildingDetailsResponse.getSocietyName() + "\n\n" +
                preferenceManager.getJSONKeyStringObject("address") + " : " + oldbuildingDetailsResponse.getSocietyAddress() + Number + webSite + Email + "\n" + URl_latLong);


        // The cover photo is preferred for the large image; when it is missing or empty the
        // society logo is shown there instead, which may itself be null.
        if (oldbuildingDetailsResponse.getCoverPhoto() != null && oldbuildingDetailsResponse.getCoverPhoto().length() > 0) {
            Tools.displayImage(getActivity(), building_img, oldbuildingDetailsResponse.getCoverPhoto());
            building_img.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DialogFragment dialogFragment = new ImageViewFragment(oldbuildingDetailsResponse.getCoverPhoto(), false);
                    dialogFragment.show(getChildFragmentManager(), "dialogPop");

                }
            });
        } else {
            Tools.displayImage(getActivity(), building_img, oldbuildingDetailsResponse.getSocieatyLogo());
            building_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment dialogFragment = new ImageViewFragment(oldbuildingDetailsResponse.getSocieatyLogo(), false);
                    dialogFragment.show(getChildFragmentManager(), "dialogPop");

                }
            });
        }


        // The round logo is shown only when a logo URL exists; otherwise the view is removed from
        // layout with GONE.
        if (oldbuildingDetailsResponse.getSocieatyLogo() != null && oldbuildingDetailsResponse.getSocieatyLogo().length() > 0) {
            Tools.displayImage(getActivity(), cir_logo, oldbuildingDetailsResponse.getSocieatyLogo());
            cir_logo.setVisibility(View.VISIBLE);
            cir_logo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DialogFragment dialogFragment = new ImageViewFragment(oldbuildingDetailsResponse.getSocieatyLogo(), false);
                    dialogFragment.show(getChildFragmentManager(), "dialogPop");

                }
            });
        } else {
            cir_logo.setVisibility(View.GONE);
        }


        // A View holds one click listener, so this replaces whichever one was set for building_img
        // above; a tap therefore opens GalleryViewActivity, not the dialog.
        building_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<NewsFeedResponse.FeedImg> images = new ArrayList<>();

                // Picks the same image as the display logic above: the cover photo if non-empty,
                // otherwise the logo.
                String url = oldbuildingDetailsResponse.getCoverPhoto() != null && oldbuildingDetailsResponse.getCoverPhoto().length() > 0 ? oldbuildingDetailsResponse.getCoverPhoto() : oldbuildingDetailsResponse.getSocieatyLogo();


                NewsFeedResponse.FeedImg feedImg = new NewsFeedResponse.FeedImg();

                feedImg.setFeedImg(url);

                images.add(feedImg);
                Bundle bundle = new Bundle();
                // The gallery receives a one-item list wrapped as a FeedImg, with isGallery false.
                bundle.putBoolean("isGallery", false);
                bundle.putSerializable("images", images);
                Intent intent = new Intent(requireActivity(), GalleryViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        tv_build_address.setText("" + oldbuildingDetailsResponse.getSocietyAddress());

        // Each contact row is shown only when its value exists; website and phone use the
        // untrimmed length here, unlike the trimmed checks used for the share text, so a
        // blank-only value shows a row here but adds nothing to the share text.
        if (oldbuildingDetailsResponse.getAssociationWebsite() != null && oldbuildingDetailsResponse.getAssociationWebsite().length() > 0) {
            lin_building_details_fragment_website.setVisibility(View.VISIBLE);
            building_details_fragment_tv_build_website.setText("" + oldbuildingDetailsResponse.getAssociationWebsite());
            building_details_fragment_tv_build_website.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Uri.parse does not add a scheme, so a website stored without one may match
                    // no browser; that case lands in the catch and is only printed.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(oldbuildingDetailsResponse.getAssociationWebsite()));
                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });


        } else {
            lin_building_details_fragment_website.setVisibility(View.GONE);

        }


        if (oldbuildingDetailsResponse.getAssociationEmail() != null && oldbuildingDetailsResponse.getAssociationEmail().length() > 0) {
            building_details_fragment_tv_build_email.setText("" + oldbuildingDetailsResponse.getAssociationEmail());
            String url = "mailto: " + oldbuildingDetailsResponse.getAssociationEmail();
            lin_building_details_fragment_email.setVisibility(View.VISIBLE);

        } else {

            lin_building_details_fragment_email.setVisibility(View.GONE);
        }


        if (oldbuildingDetailsResponse.getAssociationPhoneNumber() != null && oldbuildingDetailsResponse.getAssociationPhoneNumber().length() > 0) {
            building_details_fragment_tv_build_number.setText("" + oldbuildingDetailsResponse.getAssociationPhoneNumber());
            lin_building_details_fragment_number.setVisibility(View.VISIBLE);

        } else {
            lin_building_details_fragment_number.setVisibility(View.GONE);
        }

        // Share handler: a bitmap is fetched first when a logo URL is available, so the image can
        // go with the text, otherwise only text is shared.
        iv_share_address.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                Thread thread;
                // Captures the current share text in a final local so the background thread can
                // use it.
                final String shareText = address;
                if (oldbuildingDetailsResponse.getSocieatyLogo() != null && oldbuildingDetailsResponse.getSocieatyLogo().length() > 0) {
                    thread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Glide's submit().get() blocks until the image loads, which is
                                // why it runs on a separate thread; if the load fails, the
                                // exception is printed and nothing is shared.
                                onClickApp(Glide.with(getActivity()).asBitmap().load(oldbuildingDetailsResponse.getSocieatyLogo()).submit().get(), shareText);
                            } catch (final Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    thread.start();

                } else {
                    // Falls back to the company logo URL stored in preferences when the
                    // association has no logo.
                    if (preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim() != null && preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim().length() > 0) {
                        thread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    onClickApp(Glide.with(getActivity()).asBitmap().load(preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim()).submit().get(), shareText);
                                } catch (final Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                        thread.start();


                    } else {
                        // With no logo URL at all, text-only sharing runs right away on the UI
                        // thread.
                        onClickApp(null, address);
                    }

                }

            }
        });

        // With at least one committee type, the first one is shown by default; with none, the
        // no-data layout is shown and the type strip hidden.
        if (oldbuildingDetailsResponse.getCommitteeType() != null && oldbuildingDetailsResponse.getCommitteeType().size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            // A single type needs no selector, so the horizontal strip is hidden but its members
            // are still listed.
            if (oldbuildingDetailsResponse.getCommitteeType() != null && oldbuildingDetailsResponse.getCommitteeType().size() == 1) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);

            }

            // Clears every active flag before marking the first, so exactly one type is active
            // after a fresh load.
            for (int i = 0; i < oldbuildingDetailsResponse.getCommitteeType().size(); i++) {
                oldbuildingDetailsResponse.getCommitteeType().get(i).setActive(false);
            }

            oldbuildingDetailsResponse.getCommitteeType().get(0).setActive(true);

            // Fills the member list for the first type before the adapter is attached; for types
            // with ids 3, 5 and 7, members of type 3 appear first.
            filterData(oldbuildingDetailsResponse.getCommitteeType().get(0).getCommitteeTypeId());

            AssociationCategoryAdapter adapter = new AssociationCategoryAdapter(getContext(),
                    oldbuildingDetailsResponse.getCommitteeType());
            recyclerView.setAdapter(adapter);
            // Each tab tap rebuilds the member list for the tapped type; keeping the active flags
            // in sync is left to the adapter.
            adapter.SetUpClick(new AssociationCategoryAdapter.ClickData() {
                @Override
                public void DataClick(AssociationDetailsResponse.CommitteeType model) {
                    filterData(model.getCommitteeTypeId());

                }
            });
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }

    }

    /**
     * Builds a new list of members whose committee type id matches, ignoring case, keeping their
     * order from the reply, and attaches a fresh adapter each call. Example: with ids "a", "A" and
     * "b" and an argument of "a", the first two members are kept. A member with a null type id
     * would throw here.
     */
    public void filterData(String committeeTypeId) {
        ArrayList<AssociationDetailsResponse.Commitie> committeeList = new ArrayList<>();
        for (int i = 0; i < oldbuildingDetailsResponse.getCommitie().size(); i++) {
            if (oldbuildingDetailsResponse.getCommitie().get(i).getCommitteeTypeId().equalsIgnoreCase(committeeTypeId)) {

                committeeList.add(oldbuildingDetailsResponse.getCommitie().get(i));
            }

        }
        // A new layout manager and adapter are created on every call, so no list state carries
        // over between tab taps.
        recy_commiteeMember.setLayoutManager(new LinearLayoutManager(requireActivity()));
        AssociationCommitteeMemberAdapter adapter = new AssociationCommitteeMemberAdapter(requireActivity(), committeeList);
        recy_commiteeMember.setAdapter(adapter);

        // Tapping a member opens the prefilled contact insert screen for that member.
        adapter.setOnClickListener(new AssociationCommitteeMemberAdapter.OnClickListener() {
            @Override
            public void ItemClick(AssociationDetailsResponse.Commitie commitie) {
                createVCardFile(commitie);
            }
        });
    }

    /**
     * Shares message with an optional image. With a bitmap, it is written as a PNG named after the
     * app into the external cache's images folder, overwriting the previous file, and sent through
     * a FileProvider URI with a chooser. Without one, Shareable sends the text alone.
     */
    public void onClickApp(Bitmap bitmap, String message) {

        // Relax the VM policy so the shared file URI is not rejected
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        File file;
        if (bitmap != null) {
            try {
                file = new File(getActivity().getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line appears
                // only when the folder is first created.
                if (file.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }

                // Quality 100 is ignored for PNG, which is lossless; if compress or close throws
                // IOException, it is printed and nothing is shared.
                FileOutputStream out = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                File pictureFileParent = file;
                // Rebuilds a File for the same path just written, because FileProvider needs a
                // File object.
                File file2 = new File(pictureFileParent, getString(R.string.app_name) + ".png");

                // The authority must match the FileProvider declared for the app; a file outside
                // its configured paths makes getUriForFile throw IllegalArgumentException, which
                // this catch does not handle.
                Uri uri = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, file2);
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Grants the receiving app read access to the content URI, without which it
                    // cannot open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    // The MIME type is taken from the provider, which derives it from the .png
                    // extension.
                    intent.setDataAndType(uri, contentResolver.getType(uri));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // The builder is given socialChannel(0); the channel this selects is set inside
            // Shareable.
            Shareable shareable = new Shareable.Builder(getActivity())
                    .message(message)
                    .socialChannel(0).build();
            shareable.share();
        }

    }
}
