/*
 * Loads the association's "about" entries from the server and shows them in a list, with a
 * progress panel while loading and a no-data panel for errors or empty results. onCreateView binds
 * the views, sets up the list and the no-data icon and text, then starts the request. The response
 * arrives off the main thread, is decrypted and parsed, and the view changes are posted to the UI
 * thread. Tapping a link entry opens it externally, and tapping an image entry opens it in an
 * image dialog. The subscription is cancelled when the view is destroyed.
 */
package com.daldalix.associationAbout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AssociationAboutResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AssociationAboutFragment extends Fragment {
    @BindView(R.id.recy_about)
    RecyclerView recy_about;
    @BindView(R.id.building_details_fragment_progress_bar)
    LinearLayout building_details_fragment_progress_bar;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.nodata)
    TextView nodata;
    /**
     * The service is rebuilt on each callAPI from the stored base URL, API key and user id, plus
     * the value Tools.getCurrentPassword returns for the society id, user id and mobile number.
     */
    RestCall call;
    PreferenceManager preferenceManager;
    AssociationAboutAdapter associationAboutAdapter;
    /**
     * Kept so that onDestroyView can cancel the request. It is null until callAPI runs.
     */
    private Subscription subscription;

    /**
     * Shows only the progress panel, then requests the entries for the stored society and
     * language. preferenceManager and the bound views must already be set, which onCreateView does
     * before calling this.
     */
    private void callAPI() {
        building_details_fragment_progress_bar.setVisibility(View.VISIBLE);
        recy_about.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        subscription = call.getAssociationAbout("getAssociationAbout", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // While the fragment is not visible, errors and results are dropped and
                        // the progress panel is left as it is.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                building_details_fragment_progress_bar.setVisibility(View.GONE);
                                recy_about.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            });
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body arrives as a String, which GzipUtils.decrypt turns into the
                        // JSON that Gson parses.
                        String eventData = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    Gson gson = new Gson();
                                    AssociationAboutResponse response = gson.fromJson(GzipUtils.decrypt(eventData),
                                            AssociationAboutResponse.class);
                                    // Three outcomes show the no-data panel: a status other than
                                    // SUCCESS_CODE, a null or empty entry list, or any exception
                                    // from decrypting or parsing.
                                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                        if (response.getAssociationAbout() != null &&
                                                !response.getAssociationAbout().isEmpty()) {

                                            building_details_fragment_progress_bar.setVisibility(View.GONE);
                                            recy_about.setVisibility(View.VISIBLE);
                                            linLayNoData.setVisibility(View.GONE);

                                            // A new adapter is built for each response, using the
                                            // fragment's current context.
                                            associationAboutAdapter = new AssociationAboutAdapter(getContext(),
                                                    response.getAssociationAbout());
                                            recy_about.setAdapter(associationAboutAdapter);

                                            // Type "2" entries open their hyperlink through
                                            // ACTION_VIEW. All other entries, the image ones, open
                                            // the same link in ImageViewFragment shown as a child
                                            // dialog.
                                            associationAboutAdapter.SetUp((info) -> {
                                                if (info.getAssociationAboutType().equalsIgnoreCase("2")) {
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAboutHyperLink()));
                                                    startActivity(browserIntent);
                                                } else {
                                                    ImageViewFragment imageViewFragment = new ImageViewFragment(info.getAboutHyperLink(), false);
                                                    imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                                                }
                                            });
                                        } else {
                                            building_details_fragment_progress_bar.setVisibility(View.GONE);
                                            recy_about.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        building_details_fragment_progress_bar.setVisibility(View.GONE);
                                        recy_about.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // Decrypt or parse failures show the no-data panel.
                                    building_details_fragment_progress_bar.setVisibility(View.GONE);
                                    recy_about.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_association_about, container, false);
        ButterKnife.bind(this, inflate);

        // Created before callAPI, which reads the URL, key and ids from it.
        preferenceManager = new PreferenceManager(requireActivity());

        recy_about.setHasFixedSize(true);
        recy_about.setLayoutManager(new LinearLayoutManager(getContext()));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        // The no-data message is looked up under the "no_data" key in stored strings.
        nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        callAPI();

        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops later callbacks from touching views after they are gone. The null check
        // covers a request that was never started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }


}
