/*
 * Shows the tracked steps of one request, loaded from the society service, and opens the edit
 * screen for that request. onViewReady reads the request fields from the intent extras, wires up
 * the views and the edit-result launcher, and then calls getRequestDetails.
 * RequestDetailsSubscriber and RequestReplyRunnable handle the reply: they fill rvRequestDetails,
 * set audioDuration and show the edit button. When the edit screen returns RESULT_OK,
 * reloadAfterEdit fetches the steps again.
 */
package com.daldalix.requests;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;

import rx.schedulers.Schedulers;

/**
 * One request to the society with every message and status change since it was made; the edit
 * button adds a reply or changes it, and the list reloads when that screen saves.
 */
public class RequestDetailsActivity extends BaseActivityClass {

    FloatingActionButton fabEdit;
    ProgressBar pBar;
    RecyclerView rvRequestDetails;
    NestedScrollView nest;
    RequestDetailsAdapter requestDetailsAdapter;
    /**
     * Taken from the details reply as a string. It stays null until that reply arrives.
     */
    String audioDuration;
    private String requestId, requestTitle, requestNo, requestDesc;
    private ActivityResultLauncher<Intent> waitResultForEdit;

    @Override
    public int getContentView() {
        return R.layout.activity_request_details;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        fabEdit = findViewById(R.id.fabEdit);
        pBar = findViewById(R.id.pBar);
        rvRequestDetails = findViewById(R.id.rvRequestDetails);
        nest = findViewById(R.id.nest);
        Bundle extras = intent.getExtras();
        // Without extras there is no request id to load, so the screen closes. The return stops
        // the rest of setup from running on a finishing activity.
        if (extras == null) {
            finish();
            return;
        }
        requestId = extras.getString("requestId");
        requestTitle = extras.getString("requestTitle");
        requestNo = extras.getString("requestNo");
        requestDesc = extras.getString("requestDesc");
        ((TextView) findViewById(R.id.tv_title)).setText(requestNo == null ? requestTitle : requestNo + " " + requestTitle);
        ((TextView) findViewById(R.id.tvRequestDesc)).setText(requestDesc);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rvRequestDetails.setLayoutManager(new LinearLayoutManager(this));
        // The edit button stays hidden until the details reply shows it, so editing starts only
        // after audioDuration has been set.
        fabEdit.hide();
        fabEdit.setOnClickListener(v -> editRequest());
        // registerForActivityResult must be called during setup, before the activity reaches
        // STARTED. Kind 0 routes the result to reloadAfterEdit.
        waitResultForEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new RequestResultCallback(this, 0));
        getRequestDetails();
    }

    void getRequestDetails() {
        pBar.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler, but the subscriber is observed on a new background
        // thread, not the main one. That is why each subscriber callback posts its work with
        // runOnUiThread.
        getCallSociety().getRequestDetails("getRequestDetails", preferenceManager.getSocietyId(), requestId,
                        preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new RequestDetailsSubscriber(this));
    }

    private void editRequest() {
        Intent intent = new Intent(this, EditRequestActivity.class);
        intent.putExtra("RId", requestId);
        intent.putExtra("RName", requestTitle);
        intent.putExtra("RDesc", requestDesc);
        intent.putExtra("RNo", requestNo);
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so a
            // missing value, or one such as "1:30", is sent as 0.
            intent.putExtra("audioDuration", Integer.parseInt(audioDuration));
        } catch (NumberFormatException e) {
            intent.putExtra("audioDuration", 0);
        }
        waitResultForEdit.launch(intent);
    }

    /** Opens a step's photo in the viewer the device offers. */
    void openPhoto(String photoUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(photoUrl)));
    }

    /** The edit screen saved: the steps are loaded again. */
    public static void reloadAfterEdit(RequestDetailsActivity activity, ActivityResult result) {
        // Any other result code, such as a cancel from the back button, leaves the steps as they
        // are.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.getRequestDetails();
        }
    }
}
