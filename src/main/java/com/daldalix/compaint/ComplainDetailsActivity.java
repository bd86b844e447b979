/*
 * Loads one complaint's history from the society service and lists it. onViewReady reads the
 * complaint from intent extras and wires the controls. onResume and the swipe gesture each call
 * getDetails, which runs the request on background threads, decodes and parses the reply, and
 * hands the result to showDetails on the UI thread. A successful reply is kept in details and
 * shown as track rows, and complainDetailsActivityFabEdit later passes the extras and parts of
 * that reply to EditComplainActivity.
 */
package com.daldalix.compaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.ComplainDetailsResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One complaint: its title, category and every message and status change since it was made. The
 * edit button replies to it or changes its status, unless the society blocked complaints.
 */
public class ComplainDetailsActivity extends BaseActivityClass {

    SwipeRefreshLayout swipe;
    LinearLayout complainDetailsActivityPbar;
    TextView complainDetailsActivityTv_title;
    TextView complainDetailsActivityTv_cat;
    ImageView complainDetailsActivityIv_back;
    View complainDetailsActivityMiddleLine;
    FloatingActionButton complainDetailsActivityFabEdit;
    RecyclerView complainDetailsActivityRvComplainDetails;
    NestedScrollView complainDetailsActivityNest;

    /**
     * Copied from intent extras in onViewReady and passed unchanged to EditComplainActivity;
     * complainId is also the key for each details request.
     */
    private String complainId, complainTitle, complainNo, complainDesc, complainCatId, blockMsg;
    private boolean isBlocked;
    /**
     * The last reply whose status matched SUCCESS_CODE; it stays null until one arrives, and a
     * failed refresh leaves the previous value in place.
     */
    private ComplainDetailsResponse details;

    @Override
    public int getContentView() {
        return R.layout.activity_complain_details;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        Bundle extras = intent.getExtras();
        // Without extras there is no complaint to show, so the screen closes; complainId stays
        // null, which makes onResume skip the request.
        if (extras == null) {
            finish();
            return;
        }
        complainId = extras.getString("complainId");
        complainTitle = extras.getString("complainTitle");
        complainNo = extras.getString("complainNo");
        complainDesc = extras.getString("complainDesc");
        complainCatId = extras.getString("complainCatId");
        // A missing flag means not blocked and a missing message means an empty one, so by default
        // the edit button opens the editor.
        isBlocked = extras.getBoolean("isBlocked", false);
        blockMsg = extras.getString("blockMsg", "");
        // With complainNo "C12" and complainTitle "Leak" the title reads "C12 Leak"; a null
        // complainNo shows the title alone.
        complainDetailsActivityTv_title.setText(complainNo == null ? complainTitle : complainNo + " " + complainTitle);
        complainDetailsActivityTv_cat.setText(extras.getString("complainCatView"));
        complainDetailsActivityIv_back.setOnClickListener(v -> finish());
        complainDetailsActivityRvComplainDetails.setLayoutManager(new LinearLayoutManager(this));
        swipe.setOnRefreshListener(this::getDetails);
    }

    @Override
    public void onResume() {
        // Fetching here rather than once in onViewReady refreshes the history each time the screen
        // returns, for example after EditComplainActivity closes.
        super.onResume();
        if (complainId != null) {
            getDetails();
        }
    }

    private void getDetails() {
        complainDetailsActivityPbar.setVisibility(View.VISIBLE);
        // Results are observed on a new non-UI thread, so every callback below must switch to the
        // UI thread before touching views.
        getCallSociety().getComplainDetails("getComplainDetails", preferenceManager.getSocietyId(), complainId,
                        preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null still stops the refresh spinner and hides the progress bar
                        // before the error toast appears.
                        runOnUiThread(() -> {
                            showDetails(null);
                            Tools.toast(ComplainDetailsActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String encData) {
                        ComplainDetailsResponse response = null;
                        try {
                            // A decode or parse failure is only logged and leaves response null,
                            // which showDetails treats like a failed request.
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), ComplainDetailsResponse.class);
                        } catch (Exception e) {
                            Tools.log("ComplainDetailsActivity", "details: " + e.getLocalizedMessage());
                        }
                        // An effectively final copy is needed because the lambda cannot capture
                        // response, which is reassigned above.
                        ComplainDetailsResponse result = response;
                        runOnUiThread(() -> showDetails(result));
                    }
                });
    }

    private void showDetails(ComplainDetailsResponse response) {
        swipe.setRefreshing(false);
        complainDetailsActivityPbar.setVisibility(View.GONE);
        // A null reply or a status other than SUCCESS_CODE keeps the previous list and details;
        // the spinners above are cleared in every case.
        if (response == null || !VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())) {
            return;
        }
        details = response;
        // A null track becomes an empty list, so the adapter shows no rows instead of failing in
        // getItemCount.
        List<ComplainDetailsResponse.Track> track = response.getComplainTrack() == null ? new ArrayList<>() : response.getComplainTrack();
        // A new adapter is built on each successful load and captures that load's list.
        complainDetailsActivityRvComplainDetails.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complain_track, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ComplainDetailsResponse.Track step = track.get(position);
                View item = holder.itemView;
                ((TextView) item.findViewById(R.id.tvTrackBy)).setText(step.getMsgBy());
                ((TextView) item.findViewById(R.id.tvTrackStatus)).setText(step.getComplainStatusView());
                ((TextView) item.findViewById(R.id.tvTrackMsg)).setText(step.getMsg());
                ((TextView) item.findViewById(R.id.tvTrackDate)).setText(step.getMsgDate());
                ImageView photo = item.findViewById(R.id.imgTrackPhoto);
                // Visibility is set on every bind because rows are reused: a row that once showed
                // a photo must be hidden again when the next step has a null or empty photo path.
                boolean hasPhoto = step.getComplainPhoto() != null && !step.getComplainPhoto().isEmpty();
                photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
                if (hasPhoto) {
                    Tools.displayImage(ComplainDetailsActivity.this, photo, step.getComplainPhoto());
                }
            }

            @Override
            public int getItemCount() {
                return track.size();
            }
        });
    }

    public void complainDetailsActivityFabEdit() {
        // When complaints are blocked, only a dialog with blockMsg and an OK button is shown, and
        // the editor does not open.
        if (isBlocked) {
            FincasysDialog dialog = new FincasysDialog(this, 3);
            dialog.setContentText(blockMsg);
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.setConfirmClickListener(FincasysDialog::dismiss);
            dialog.show();
            return;
        }
        Intent intent = new Intent(this, EditComplainActivity.class);
        intent.putExtra("CId", complainId);
        intent.putExtra("CName", complainTitle);
        intent.putExtra("CDesc", complainDesc);
        intent.putExtra("CCatId", complainCatId);
        intent.putExtra("CNo", complainNo);
        // Before the first successful load, the editor gets only the five intent values, without
        // the audio duration or the status choices.
        if (details != null) {
            intent.putExtra("audioDuration", details.getAudioDuration());
            if (details.getComplaintStatusList() != null) {
                // Copied into an ArrayList, which is Serializable, and cast so putExtra picks its
                // Serializable overload; the List type alone guarantees neither.
                intent.putExtra("complaintHelpers", (Serializable) new ArrayList<>(details.getComplaintStatusList()));
            }
        }
        startActivity(intent);
    }
}
