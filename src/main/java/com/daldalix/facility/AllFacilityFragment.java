/*
 * Lists the society's facilities. onCreateView wires up the views and shows a cached list when it
 * holds at least one facility. Each onResume and each pull-to-refresh requests a fresh list, and
 * FacilityListSubscriber moves the reply back to the UI thread. initView switches between the list
 * and the no-data panel and builds the adapter. The spinner stays visible until initView first
 * runs. Tapping a row opens FacilityDetails with that facility's id, name and description.
 */
package com.daldalix.facility;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.FacilityResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * The society's facilities, each opening its details and booking screen. The last list is cached
 * under "facilityResponce" and shown until the fresh one arrives; FacilityRunnable applies replies.
 */
public class AllFacilityFragment extends Fragment {

    RecyclerView recy_facility_list;
    ProgressBar ps_bare;
    LinearLayout linLayNoData;
    TextView TvAll_no_facilities_avaliable;
    PreferenceManager preferenceManager;
    private SwipeRefreshLayout swipe;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_facility, container, false);
        recy_facility_list = view.findViewById(R.id.recy_facility_list);
        ps_bare = view.findViewById(R.id.ps_bare);
        linLayNoData = view.findViewById(R.id.linLayNoData);
        TvAll_no_facilities_avaliable = view.findViewById(R.id.TvAll_no_facilities_avaliable);
        swipe = view.findViewById(R.id.swipe);
        preferenceManager = new PreferenceManager(requireActivity());
        Tools.displayImage(getContext(), (ImageView) view.findViewById(R.id.imgIcon), preferenceManager.getNoDataIcon());
        recy_facility_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The screen starts in a loading state: spinner shown, list and no-data panel hidden until
        // initView runs.
        ps_bare.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_facility_list.setVisibility(View.GONE);
        swipe.setOnRefreshListener(() -> {
            // The swipe indicator goes off at once; the reload runs in the background and does not
            // show the spinner again.
            swipe.setRefreshing(false);
            initCode();
        });
        // A failure reading the cache is only logged, so a bad cached value just means the screen
        // waits for the network.
        try {
            FacilityResponse cache = preferenceManager.getObject("facilityResponce", FacilityResponse.class);
            // A missing or empty cached list is not shown, so the no-data panel never appears from
            // cache alone; only a fresh reply can show it.
            if (cache != null && cache.getFacility() != null && !cache.getFacility().isEmpty()) {
                initView(cache);
            }
        } catch (Exception e) {
            Tools.log("AllFacilityFragment", "cache: " + e.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume means coming back from FacilityDetails reloads the list.
        initCode();
    }

    private void initCode() {
        // A new client is built for each request from stored values: base url, api key, user id,
        // and a password computed from the society id, user id and mobile number.
        RestCall call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        call.getFacilityList("getFacilityList", preferenceManager.getSocietyId(), preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new FacilityListSubscriber(this));
    }

    final void initView(FacilityResponse facilityResponse) {
        // The spinner is hidden whether or not any facilities came back.
        ps_bare.setVisibility(View.GONE);
        List<FacilityResponse.Facility> facilities = facilityResponse.getFacility();
        boolean any = facilities != null && !facilities.isEmpty();
        recy_facility_list.setVisibility(any ? View.VISIBLE : View.GONE);
        linLayNoData.setVisibility(any ? View.GONE : View.VISIBLE);
        // With null or empty facilities, the text comes from the stored "no_data" string and no
        // adapter is set, so any earlier adapter stays on the now hidden list.
        if (!any) {
            TvAll_no_facilities_avaliable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
            return;
        }
        // Each call sets a new adapter that holds the list object it was given and reports that
        // list's size as its item count.
        recy_facility_list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty subclass is needed because RecyclerView.ViewHolder is abstract; the
                // row's views are looked up by id on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_facility, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FacilityResponse.Facility facility = facilities.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvFacilityName)).setText(facility.getFacilityName());
                ((TextView) holder.itemView.findViewById(R.id.tvFacilityDescription)).setText(facility.getFacilityDescription());
                Tools.displayImage(holder.itemView.getContext(), (ImageView) holder.itemView.findViewById(R.id.imgFacility), facility.getFacilityPhoto());
                // The listener is set again on every bind, so a recycled row opens the facility it
                // shows now.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(requireContext(), FacilityDetails.class);
                    intent.putExtra("facility_id", facility.getFacilityId());
                    intent.putExtra("facility_name", facility.getFacilityName());
                    intent.putExtra("facility_description", facility.getFacilityDescription());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return facilities.size();
            }
        });
    }
}
