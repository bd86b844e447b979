/*
 * Loads the society's event albums from the backend and shows them in a shimmer list, with
 * pull-to-refresh and a month picker. onCreateView builds the REST client from stored preferences
 * and starts the first load. getAlbums sends the request on an IO thread and moves each result
 * onto the UI thread, where showAlbums decodes it and setAlbumData fills or refreshes the adapter.
 * The shimmer is shown only on the first load, and the refresh spinner is reset on every outcome,
 * so both indicators end hidden whether the call succeeds, returns a failure status or errors.
 */
package com.daldalix.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.GalleryAlbumResponse;
import com.daldalix.networkResponce.GalleryResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The society's photo albums, newest first as the backend sends them, each with its pictures. A month
 * picked with the date button narrows the list to albums uploaded in that month.
 */
public class NewGalleryFragment extends Fragment {

    /**
     * Shows a shimmer placeholder while the first load runs; it is hidden again in showAlbums or
     * in the error callback.
     */
    ShimmerRecyclerView albumRecyclerview;
    LinearLayout lin_ps_load;
    SwipeRefreshLayout swipe;
    TextView tv_no_data;
    TextView clearDateFilter;
    FloatingActionButton fabSelectDate;
    ImageView imgIcon;
    LinearLayout linLayNoData;
    /**
     * Created on the first successful reply and reused afterwards, so null means no albums have
     * arrived yet.
     */
    NewGalleryAdapter albumAdapter;
    private PreferenceManager preferenceManager;
    private RestCall call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_gallery, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireContext());
        // Built once per view from the stored base URL, key and user id, plus a password derived
        // from society, user and mobile; every album request made by this view reuses it.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.displayImage(requireContext(), imgIcon, preferenceManager.getNoDataIcon());
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        clearDateFilter.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.GONE);
        albumRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Both the swipe and the date picker report through GalleryFilterCallbacks; the picker's
        // instance is given a NewGalleryFragment$2 wrapping this fragment rather than the fragment
        // itself.
        swipe.setOnRefreshListener(new GalleryFilterCallbacks(this));
        fabSelectDate.setOnClickListener(v -> new DateSelectDialogFragment(new GalleryFilterCallbacks(new NewGalleryFragment$2(this)))
                .show(getChildFragmentManager(), "MonthSelect"));
        // The first load passes true so the shimmer covers the list while it is still empty.
        getAlbums(true);
        return view;
    }

    public void clearDateFilter() {
        clearDateFilter.setVisibility(View.GONE);
        // Before any albums arrive there is no adapter and nothing to unfilter, so only the label
        // is hidden.
        if (albumAdapter != null) {
            albumAdapter.search("", linLayNoData, albumRecyclerview);
        }
    }

    /**
     * showAlbums calls this on the UI thread after a success reply; the first call creates and
     * attaches the adapter, later calls hand the new list to the existing one.
     */
    void setAlbumData(List<GalleryResponse.Event> events) {
        if (albumAdapter == null) {
            albumAdapter = new NewGalleryAdapter(requireContext(), events);
            albumRecyclerview.setAdapter(albumAdapter);
        } else {
            albumAdapter.updateData(events);
        }
        clearDateFilter.setVisibility(View.GONE);
    }

    /** Pull-to-refresh reloads the albums without the shimmer. */
    public static void onRefreshAlbums(NewGalleryFragment fragment) {
        fragment.getAlbums(false);
    }

    private void getAlbums(boolean isLoading) {
        if (isLoading) {
            albumRecyclerview.showShimmer();
        }
        // subscribeOn runs the request on an IO thread and observeOn delivers the callbacks on a
        // new background thread, so both callbacks must hop to the UI thread before touching any
        // view.
        call.getEventAlbum("getEventAlbum", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isAdded guards against an error arriving after the fragment was
                        // detached, when requireActivity would throw.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                albumRecyclerview.hideShimmer();
                                swipe.setRefreshing(false);
                                // An error leaves the list hidden and the no-data view shown, even
                                // after a pull-to-refresh that had albums before.
                                albumRecyclerview.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            });
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        if (isAdded()) {
                            // isLoading is forwarded so that showAlbums hides only a shimmer this
                            // call started.
                            requireActivity().runOnUiThread(() -> showAlbums(encData, isLoading));
                        }
                    }
                });
    }

    private void showAlbums(String encData, boolean isLoading) {
        if (isLoading) {
            albumRecyclerview.hideShimmer();
        }
        // The refresh spinner is stopped for every reply, whether or not it was pulled.
        swipe.setRefreshing(false);
        try {
            // The reply is decoded with GzipUtils.decrypt and then parsed as JSON; either step
            // throwing lands in the catch below.
            GalleryAlbumResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), GalleryAlbumResponse.class);
            // Success needs a non-null response, the SUCCESS_CODE status and a non-null album
            // list; an empty list still counts as success and shows an empty list rather than the
            // no-data view.
            if (response != null && VariableBag.SUCCESS_CODE.equals(response.getStatus()) && response.getEventAlbum() != null) {
                albumRecyclerview.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                setAlbumData(response.getEventAlbum());
            } else {
                albumRecyclerview.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Decode or parse failures are only logged; the user sees the same no-data view as for
            // a failure status.
            Tools.log("NewGalleryFragment", "albums: " + e.getLocalizedMessage());
            albumRecyclerview.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.VISIBLE);
        }
    }
}
