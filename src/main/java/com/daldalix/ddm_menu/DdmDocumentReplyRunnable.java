/*
 * Applies a document-list network result to ViewDdmDocumentActivity on the UI thread, reaching the
 * activity through the subscriber. kind 2 only shows the no-data view and an error toast. Every
 * other kind first decrypts value with GzipUtils and parses it with Gson: kind 3 as the document
 * list, which installs a new adapter, and any other kind as a delete reply, which reloads the list
 * through initCode when the status is "200".
 */
package com.daldalix.ddm_menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DDMDocumentResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * Document list replies of ViewDdmDocumentActivity, run on the UI thread; subscriber is the
 * DdmDocumentListSubscriber subscriber. kind 2 is the list error (value a Throwable), 3 the list
 * reply, 4 the delete reply (value the encrypted reply).
 */
public final class DdmDocumentReplyRunnable implements Runnable {
    public final int kind;
    public final DdmDocumentListSubscriber subscriber;
    public final Object value;

    /**
     * The subscriber is cast here, so passing any Subscriber other than DdmDocumentListSubscriber
     * throws ClassCastException at construction.
     */
    public DdmDocumentReplyRunnable(Subscriber subscriber, Object value, int kind) {
        this.kind = kind;
        this.subscriber = (DdmDocumentListSubscriber) subscriber;
        this.value = value;
    }

    @Override
    public final void run() {
        ViewDdmDocumentActivity activity = this.subscriber.activity;
        // The error case returns early and never reads value as a String, because for kind 2 value
        // holds a Throwable.
        if (this.kind == 2) {
            activity.lin_ps_load.setVisibility(View.GONE);
            activity.recy_doc.setVisibility(View.GONE);
            activity.linLayNoData.setVisibility(View.VISIBLE);
            activity.tv_no_data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
            Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            return;
        }
        // Any failure in decrypting, parsing or reading the status falls to the catch below, so a
        // malformed reply leaves the current list as it is.
        try {
            String json = GzipUtils.decrypt((String) this.value);
            if (this.kind == 3) {
                DDMDocumentResponse response = new Gson().fromJson(json, DDMDocumentResponse.class);
                activity.lin_ps_load.setVisibility(View.GONE);
                if (response.getStatus().equalsIgnoreCase("200")) {
                    activity.linLayNoData.setVisibility(View.GONE);
                    activity.recy_doc.setVisibility(View.VISIBLE);
                    activity.relativeSearchCart.setVisibility(View.VISIBLE);
                    activity.recy_doc.setLayoutManager(new LinearLayoutManager(activity));
                    // A new adapter is created on every successful reply, and it needs the row
                    // listener below before rows are tapped.
                    activity.documentAdapter = new DDMDocumentAdapter(activity, response, activity.preferenceManager.getRegisteredUserId());
                    activity.recy_doc.setAdapter(activity.documentAdapter);
                    activity.documentAdapter.setInterface(new DdmDocumentRowListener(this.subscriber));
                } else {
                    activity.tv_no_data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                    activity.linLayNoData.setVisibility(View.VISIBLE);
                    activity.recy_doc.setVisibility(View.GONE);
                    activity.relativeSearchCart.setVisibility(View.GONE);
                }
                return;
            }
            // Delete reply: the server message is always toasted with VariableBag.ERROR, whatever
            // the status. Only a status equal to "200", ignoring case, refreshes the list.
            CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
            activity.tools.stopLoading();
            Tools.toast(activity, response.getMessage(), VariableBag.ERROR);
            if (response.getStatus().equalsIgnoreCase("200")) {
                activity.initCode();
            }
        } catch (Exception e) {
            // Clears the loading state that matches the kind: kind 3 showed the inline loader,
            // while deletes used the tools loading dialog.
            if (this.kind == 3) {
                activity.lin_ps_load.setVisibility(View.GONE);
            } else {
                activity.tools.stopLoading();
            }
        }
    }
}
