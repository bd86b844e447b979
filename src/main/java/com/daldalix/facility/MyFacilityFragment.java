/*
 * Lists the facility bookings returned by the getMyFacility call in a pull-to-refresh
 * RecyclerView, switching between a progress bar, the list and a no-data panel. Views are bound in
 * onCreateView. onViewCreated then builds the RestCall service and shows at once any cached
 * response that has bookings. Each onResume and each refresh calls initCode, whose subscriber
 * posts the result through FacilityRunnable back onto the UI thread. There, initView either fills
 * a new adapter or updates the current one. Booking clicks from the adapter come back through
 * FacilityListener to showInvoice.
 */
package com.daldalix.facility;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.Booking;
import com.daldalix.networkResponce.MyFacilityResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyFacilityFragment extends Fragment {
    // region Fragment lifecycle and UI

    @BindView(R.id.TvNoFacilitiesAvailable)
    TextView TvNoFacilitiesAvailable;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.recy_Myfacility_list)
    RecyclerView recy_Myfacility_list;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.ps_barem)
    ProgressBar ps_barem;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private RestCall call;
    private MyFacilityAdapter myFacilityAdapter;
    /**
     * Package-private like the bound views, since FacilityRunnable reads these fields directly.
     */
    PreferenceManager preferenceManager;

    public MyFacilityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_my_facility, container, false);
        ButterKnife.bind(this, root_view);
        // Must be set here, because onViewCreated and onResume, which run after onCreateView, both
        // read it.
        preferenceManager = new PreferenceManager(requireActivity());

        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated has built call, so the service exists; fetching on every resume
        // reloads the list each time the fragment comes back to the foreground.
        initCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The RestCall service below gets the stored base URL, API key and user id, plus a
        // password that Tools.getCurrentPassword derives from society id, user id and mobile
        // number.
        super.onViewCreated(view, savedInstanceState);

        // Initialize Retrofit service
        call = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                )
        );

        // Setup RecyclerView
        recy_Myfacility_list.setHasFixedSize(true);
        recy_Myfacility_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A pull-to-refresh gesture reaches refreshData through FacilityListener.
        swipe.setOnRefreshListener(new FacilityListener(this));
        // Initial UI state
        ps_barem.setVisibility(View.VISIBLE);
        // Start in the loading state, with only the progress bar shown until cached data or the
        // network result replaces it.
        linLayNoData.setVisibility(View.GONE);
        recy_Myfacility_list.setVisibility(View.GONE);

        try {
            MyFacilityResponse cacheData = preferenceManager.getObject("myFacilityResponse", MyFacilityResponse.class);
            // The cache is shown only when it holds at least one booking. For example, a cached
            // response with an empty booking list leaves the progress bar up until initCode's
            // result arrives.
            if (cacheData != null && cacheData.getBooking() != null && cacheData.getBooking().size() > 0) {
                initView(cacheData);
            }
        } catch (Exception e) {
            // A failed cache read is only printed; the network fetch started from onResume still
            // runs.
            e.printStackTrace();
        }
    }

    // endregion

    // region Retrofit flow

    private void initCode() {

        Tools.log("##", preferenceManager.getUnitId());
        Tools.log("##", preferenceManager.getRegisteredUserId());

        // observeOn(Schedulers.newThread()) delivers callbacks off the main thread, which is why
        // FacilitySubscriber posts its work with runOnUiThread.
        call.getMyFacility(
                "getFacility",
                preferenceManager.getSocietyId(),
                preferenceManager.getUnitId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId()

        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new FacilitySubscriber(this));
    }

    /**
     * Static nested class with an explicit fragment reference, which FacilityRunnable reads.
     * Results are passed on with kind 0 for an error and 3 for a response.
     */
    static class FacilitySubscriber extends Subscriber<String> {

        final MyFacilityFragment fragment;

        FacilitySubscriber(MyFacilityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCompleted() {
            // No-op
        }

        @Override
        public final void onError(Throwable e) {
            // Results for a fragment that is not visible are dropped, so requireActivity is not
            // called when the fragment is detached and has no activity.
            if (fragment.isVisible()) {
                fragment.requireActivity().runOnUiThread(new FacilityRunnable(this, e, 0));
            }
        }

        @Override
        public final void onNext(String response) {
            if (fragment.isVisible()) {
                fragment.requireActivity().runOnUiThread(new FacilityRunnable(this, response, 3));
            }
        }
    }

    // endregion

    // region UI mapping

    @SuppressLint("NotifyDataSetChanged")
    final void initView(MyFacilityResponse myFacilityResponse) {

        ps_barem.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        recy_Myfacility_list.setVisibility(View.VISIBLE);

        // The adapter is reused only if it is the one set on the current RecyclerView. After the
        // view is recreated, the field can still hold the adapter of the old view, so a new one is
        // created and set.
        if (myFacilityAdapter != null && recy_Myfacility_list.getAdapter() == myFacilityAdapter) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) recy_Myfacility_list.getLayoutManager();

            // set data and list adapter
            myFacilityAdapter.Updatedata(myFacilityResponse);
            if (layoutManager != null) {
                try {
                    // After the update, the list is scrolled back to the item that was first
                    // visible, keeping the user's place.
                    recy_Myfacility_list.scrollToPosition(layoutManager.findFirstVisibleItemPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // set data and list adapter
            myFacilityAdapter = new MyFacilityAdapter(getActivity(), myFacilityResponse);
            recy_Myfacility_list.setAdapter(myFacilityAdapter);
        }


        // The click listener is registered again on every call, whichever branch was taken.
        myFacilityAdapter.setUpInterFace(new FacilityListener(this));
    }

    // endregion

    @SuppressLint("NotifyDataSetChanged")
    void showInvoice(Booking booking) {
        // The booking's invoice URL is shown in a dialog on the child fragment manager under the
        // tag "invoiceDialog".
        InvoiceFragment invoiceFragment = new InvoiceFragment(booking.getInvoiceUrl());
        invoiceFragment.show(getChildFragmentManager(), "invoiceDialog");
    }

    @SuppressLint("NotifyDataSetChanged")
    void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    void refreshData() {
        swipe.setRefreshing(true);
        initCode();
        // stop the refresh indicator after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        // The indicator stops on a fixed 2500 ms timer, not when the request finishes, so the
        // response can arrive either before or after it hides.
        handler.postDelayed(this::stopRefreshing, 2500);
    }
}
