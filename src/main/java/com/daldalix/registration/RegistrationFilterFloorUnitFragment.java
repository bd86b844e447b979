/*
 * Loads the floor and unit list for one block and shows it in a dialog. onViewCreated builds the
 * REST client from the stored base URL and key, fills the legend labels, then initCode starts the
 * request with the progress bar showing. Callbacks arrive on a new thread and post their work to
 * the UI thread, where the JSON is parsed and a FilterFoolUnitAdapter is built with a click
 * listener that reaches back into this fragment's flags and preference manager. The subscription
 * is cancelled when the view is destroyed.
 */
package com.daldalix.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.FilterFoolUnitAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.ToastHelper;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Dialog listing the floors and units of one block. It relies on the values passed to the
 * nine-argument constructor, which are kept in fields and in the saved instance state.
 */
public class RegistrationFilterFloorUnitFragment extends DialogFragment {
    @BindView(R.id.filterFloorUnitFragRecyclerview_filterblock)
    RecyclerView filterFloorUnitFragRecyclerview_filterblock;

    @BindView(R.id.FilterFloorUnitFragLin_root)
    LinearLayout FilterFloorUnitFragLin_root;

    @BindView(R.id.filterFloorUnitFragPs_bar)
    ProgressBar filterFloorUnitFragPs_bar;

    @BindView(R.id.filterFloorUnitFragTv_block_nameunit)
    TextView filterFloorUnitFragTv_block_nameunit;

    @BindView(R.id.filterFloorUnitFragTv_available)
    TextView filterFloorUnitFragTv_available;

    @BindView(R.id.filterFloorUnitFragTvNotAvailableTenant)
    TextView filterFloorUnitFragTvNotAvailableTenant;

    /**
     * Created in onViewCreated, so it is null until the view exists and initCode must not run
     * earlier.
     */
    RestCall call;

    /**
     * Held so onDestroyView can stop delivery of a pending response to a destroyed view.
     */
    private Subscription subscription;

    /**
     * Created in onCreateView; RegistrationFilterUnitClickListener reads this field directly for
     * its dialog texts.
     */
    PreferenceManager preferenceManager;

    private String blockId;
    private String societyId;
    private String blockNam;
    private String baseUrl;
    private String apiKey;

    /**
     * isAddMore, isAddMoreUnit and type are passed to the adapter; the click listener also reads
     * isAddMoreUnit to decide whether a family tap opens the confirmation dialog.
     */
    boolean isAddMore;
    boolean isAddMoreUnit;
    boolean isSociety;

    String type;

    /**
     * Hides the content and shows the progress bar until one of the callbacks swaps them back.
     */
    private void initCode() {
        filterFloorUnitFragPs_bar.setVisibility(View.VISIBLE);
        FilterFloorUnitFragLin_root.setVisibility(View.GONE);

        // The request runs on the io scheduler and results are delivered on a fresh thread, which
        // is why each callback posts its view work with runOnUiThread.
        subscription = call.getFloorUnitList("getFloorandUnit", societyId, blockId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error that arrives while the dialog is not visible is ignored, and
                        // the views are left as they are.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                // For HTTP errors the body is read as JSON and its message field
                                // is shown; if reading or parsing fails, the exception text is
                                // shown instead.
                                if (e instanceof HttpException) {
                                    HttpException error = (HttpException) e;
                                    String errorBody;
                                    try {
                                        errorBody = error.response().errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);

                                        ToastHelper.showToast(getActivity(), jsonObject.getString("message"), ToastHelper.ToastPosition.BOTTOM_CENTER);
                                        filterFloorUnitFragPs_bar.setVisibility(View.GONE);
                                        FilterFloorUnitFragLin_root.setVisibility(View.VISIBLE);
                                    } catch (Exception ex) {
                                        // Concatenating with an empty string turns a null message
                                        // into the text "null" rather than throwing.
                                        ToastHelper.showToast(getContext(), "" + ex.getMessage(), ToastHelper.ToastPosition.BOTTOM_CENTER);
                                    }
                                } else {
                                    ToastHelper.showToast(getContext(), "" + e.getMessage(), ToastHelper.ToastPosition.BOTTOM_CENTER);
                                }
                                // Runs after either branch, so the progress bar gives way to the
                                // content area even when the toast came from the catch block.
                                filterFloorUnitFragPs_bar.setVisibility(View.GONE);
                                FilterFloorUnitFragLin_root.setVisibility(View.VISIBLE);
                            });
                        }

                    }

                    @Override
                    public void onNext(String response) {
                        // As with errors, a response that arrives while the dialog is not visible
                        // is dropped without building the list.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                FloorUnitResponse responce = new Gson().fromJson(response, FloorUnitResponse.class);
                                FilterFoolUnitAdapter filterBlockAdapter = new FilterFoolUnitAdapter(getContext(), responce, isAddMore, type, isAddMoreUnit);
                                // The listener keeps a reference to this fragment so unit clicks
                                // can read its flags, preferences and activity.
                                filterBlockAdapter.setUpInterface(new RegistrationFilterUnitClickListener(RegistrationFilterFloorUnitFragment.this));
                                filterFloorUnitFragRecyclerview_filterblock.setAdapter(filterBlockAdapter);

                                filterFloorUnitFragPs_bar.setVisibility(View.GONE);
                                FilterFloorUnitFragLin_root.setVisibility(View.VISIBLE);
                            });
                        }
                    }
                });

    }

    /**
     * Legend texts come from the localized string store in preferences under the keys available
     * and occupied.
     */
    private void setData() {
        filterFloorUnitFragTv_available.setText(preferenceManager.getJSONKeyStringObject("available"));
        filterFloorUnitFragTvNotAvailableTenant.setText(preferenceManager.getJSONKeyStringObject("occupied"));
            filterFloorUnitFragTvNotAvailableTenant.setVisibility(View.VISIBLE);
    }

    /**
     * None of these values go into the arguments bundle. An instance the system recreates through
     * the empty constructor takes them back from the saved instance state.
     */
    public RegistrationFilterFloorUnitFragment(String blockId, String societyId, String blockNam, String baseUrl, String apiKey, boolean isSociety, boolean isAddMore, boolean isAddMoreUnit, String type) {
        this.blockId = blockId;
        this.societyId = societyId;
        this.blockNam = blockNam;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.isSociety = isSociety;
        this.isAddMore = isAddMore;
        this.isAddMoreUnit = isAddMoreUnit;
        this.type = type;
    }

    public RegistrationFilterFloorUnitFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores under the same keys that onSaveInstanceState writes; with no saved state, the
        // values set by the constructor stay in place.
        if (savedInstanceState != null) {
            blockId = savedInstanceState.getString("blockId");
            societyId = savedInstanceState.getString("societyId");
            blockNam = savedInstanceState.getString("blockNam");
            baseUrl = savedInstanceState.getString("baseUrl");
            apiKey = savedInstanceState.getString("apiKey");
            isSociety = savedInstanceState.getBoolean("isSociety");
            isAddMore = savedInstanceState.getBoolean("isAddMore");
            isAddMoreUnit = savedInstanceState.getBoolean("isAddMoreUnit");
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("blockId", blockId);
        outState.putString("societyId", societyId);
        outState.putString("blockNam", blockNam);
        outState.putString("baseUrl", baseUrl);
        outState.putString("apiKey", apiKey);
        outState.putBoolean("isSociety", isSociety);
        outState.putBoolean("isAddMore", isAddMore);
        outState.putBoolean("isAddMoreUnit", isAddMoreUnit);
        outState.putString("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fliter_floor_unit, container, false);
        // Binding happens here so the view fields are set before onViewCreated touches them.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreate, after baseUrl and apiKey have been set by the
        // constructor or restored from saved state.
        call = RestClient.createService(RestCall.class, baseUrl, apiKey);
        setData();
        initCode();
        filterFloorUnitFragTv_block_nameunit.setText(blockNam);
    }

    @Override
    public void onDestroyView() {
        // Null if initCode never ran; unsubscribing stops the callbacks from touching views bound
        // to the destroyed layout.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
