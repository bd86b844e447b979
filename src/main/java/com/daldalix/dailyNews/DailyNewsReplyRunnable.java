/*
 * Runs on the UI thread the replies and errors that the daily news subscribers post, turning each
 * into view changes on a DailyNewsTypeFragment or ViewDailyNewsActivity. NewsTypeListSubscriber
 * posts 0 for errors and 1 for replies, NewsDocumentListSubscriber 3 and 2, and
 * NewsDocumentDeleteSubscriber 4. Every reply case decrypts the string with GzipUtils, parses it
 * with Gson into its response type and branches on the status "200". A failure while decoding or
 * handling a reply is wrapped in a RuntimeException and thrown out of run.
 */
package com.daldalix.dailyNews;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.document.DocumentAdapter;
import com.daldalix.document.DocumentTypeAdapter;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.networkResponce.DocumentTypeResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

// Shared Runnable for several subscribers; kind selects the handler.
public final class DailyNewsReplyRunnable implements Runnable {
    /**
     * Set once by the posting subscriber and read only by the switch in run.
     */
    public final int kind;
    /**
     * Gives each case its fragment, activity or action handler; the raw type is cast per case.
     */
    public final Subscriber subscriber;
    /**
     * Holds the reply string for cases 1, 2 and default, and the Throwable for cases 0 and 3.
     */
    public final Serializable value;

    /**
     * The id comes last in the argument list, after the subscriber and value it must match.
     */
    public DailyNewsReplyRunnable(Subscriber subscriber, Serializable serializable, int i) {
        this.kind = i;
        this.subscriber = subscriber;
        this.value = serializable;
    }

    @Override
    public final void run() {
        // Left unassigned here; the compiler accepts the final log call because every case that
        // skips assigning these two ends in return or throw.
        Throwable e;
        StringBuilder builder;
        // Each case casts subscriber and value to its own types. The id given to the constructor must match
        // the pair passed in, or a ClassCastException follows.
        switch (this.kind) {
            // Error path for the type list. Like case 3, it breaks to the shared log call at the
            // end after setting builder and e.
            case 0:
                {
                    NewsTypeListSubscriber subscriber = (NewsTypeListSubscriber) this.subscriber;
                    e = (Throwable) this.value;
                    DailyNewsTypeFragment fragment = subscriber.fragment;
                    // Only the text and a toast change here; no visibility is switched, so the
                    // loader, list and no-data panel keep whatever state they had.
                    fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    Tools.toast(fragment.getActivity(),
                            fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    // The log call at the end receives this "onError: " prefix, the Throwable and
                    // the tag "error".
                    builder = new StringBuilder("onError: ");
                    break;
                }
            case 1:
                {
                    NewsTypeListSubscriber subscriber = (NewsTypeListSubscriber) this.subscriber;
                    String data = (String) this.value;
                    DailyNewsTypeFragment fragment = subscriber.fragment;
                    try {
                        // Gson returns null for empty input, and a null response or status then
                        // fails with a NullPointerException that the catch below wraps like any
                        // parse error.
                        DocumentTypeResponse response = new Gson()
                                .fromJson(GzipUtils.decrypt(data), DocumentTypeResponse.class);
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            fragment.lin_ps_load.setVisibility(View.GONE);
                            fragment.linLayNoData.setVisibility(View.GONE);
                            fragment.recy_doc.setVisibility(View.VISIBLE);
                            fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                            fragment.recy_doc.setHasFixedSize(true);
                            // A new two-column GridLayoutManager replaces the old one on every
                            // successful load.
                            fragment.recy_doc.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
                            // Later loads reuse the adapter through UpdateData; only the first
                            // load creates it with the registered user id, attaches it and binds
                            // NewsTypeClickHandler to this subscriber.
                            if (fragment.documentTypeAdapter != null) {
                                fragment.documentTypeAdapter.UpdateData(response);
                            } else {
                                fragment.documentTypeAdapter = new DocumentTypeAdapter(fragment.getActivity(), response,
                                        fragment.preferenceManager.getRegisteredUserId());
                                fragment.recy_doc.setAdapter(fragment.documentTypeAdapter);
                                fragment.documentTypeAdapter.setInterface(new NewsTypeClickHandler(subscriber));
                            }
                            // Each successful load empties the search box and hides its clear
                            // icon.
                            fragment.etSearch.setText("");
                            fragment.imgClose.setVisibility(View.GONE);
                        } else {
                            // A non-200 status hides the loader, list and search bar and shows the
                            // no-data panel.
                            fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                            fragment.lin_ps_load.setVisibility(View.GONE);
                            fragment.linLayNoData.setVisibility(View.VISIBLE);
                            fragment.recy_doc.setVisibility(View.GONE);
                            fragment.relativeSearchCart.setVisibility(View.GONE);
                        }
                        // The return skips the trailing log call, which needs builder and e, and
                        // only the error cases assign those.
                        return;
                    } catch (Exception ex) {
                        // Nothing in run catches this, so it propagates out of the Runnable on the
                        // UI thread.
                        throw new RuntimeException(ex);
                    }
                }
            case 2:
                {
                    NewsDocumentListSubscriber subscriber = (NewsDocumentListSubscriber) this.subscriber;
                    String data = (String) this.value;
                    ViewDailyNewsActivity activity = subscriber.activity;
                    try {
                        DocumentResponse response = new Gson()
                                .fromJson(GzipUtils.decrypt(data), DocumentResponse.class);
                        // Unlike the type list, the failure branch here leaves relativeSearchCart
                        // as it was.
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            activity.lin_ps_load.setVisibility(View.GONE);
                            activity.linLayNoData.setVisibility(View.GONE);
                            activity.recy_doc.setVisibility(View.VISIBLE);
                            activity.relativeSearchCart.setVisibility(View.VISIBLE);
                            activity.recy_doc.setHasFixedSize(true);
                            // Documents use a single-column list, not the two-column grid used for
                            // types.
                            activity.recy_doc.setLayoutManager(new LinearLayoutManager(activity));
                            // Local copy of the field, tested to choose between updating the
                            // adapter and creating it.
                            DocumentAdapter documentAdapter = activity.documentAdapter;
                            if (documentAdapter != null) {
                                documentAdapter.UpdateData(response);
                            } else {
                                // The new adapter is stored in the activity field, so later loads
                                // update it and its interface is attached only once.
                                DocumentAdapter adapter = activity.documentAdapter = new DocumentAdapter(activity,
                                        response, activity.preferenceManager.getRegisteredUserId());
                                activity.recy_doc.setAdapter(adapter);
                                // activity.documentAdapter is the same object as adapter here,
                                // since both were assigned together just above.
                                activity.documentAdapter.setInterface(new NewsDocumentActionHandler(subscriber));
                            }
                            activity.etSearch.setText("");
                            activity.imgClose.setVisibility(View.GONE);
                        } else {
                            // A non-200 status hides the loader and list and shows the no-data
                            // panel.
                            activity.tv_no_data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                            activity.lin_ps_load.setVisibility(View.GONE);
                            activity.linLayNoData.setVisibility(View.VISIBLE);
                            activity.recy_doc.setVisibility(View.GONE);
                        }
                        return;
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
            case 3:
                {
                    NewsDocumentListSubscriber subscriber = (NewsDocumentListSubscriber) this.subscriber;
                    e = (Throwable) this.value;
                    ViewDailyNewsActivity activity = subscriber.activity;
                    activity.tv_no_data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                    Tools.toast(activity,
                            "" + activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    builder = new StringBuilder("onError: ");
                    break;
                }
            // Handles any id above 3: the reply to a request made from the document list listener.
            // On status 200 it reloads the activity's list. Otherwise it shows the server message.
            // Loading stops in both branches.
            default:
                {
                    // Reaches the activity through handler.subscriber.activity, the list
                    // subscriber the action handler was built with.
                    NewsDocumentDeleteSubscriber callback = (NewsDocumentDeleteSubscriber) this.subscriber;
                    String data = (String) this.value;
                    NewsDocumentActionHandler listener = callback.handler;
                    try {
                        CommonResponse response = new Gson()
                                .fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            // Loading stops before initCode runs, so the loader is cleared
                            // whatever initCode does next.
                            listener.subscriber.activity.tools.stopLoading();
                            listener.subscriber.activity.initCode();
                        } else {
                            listener.subscriber.activity.tools.stopLoading();
                            // Shows the server's message from the reply as an error toast.
                            Tools.toast(listener.subscriber.activity, response.getMessage(), VariableBag.ERROR);
                        }
                        return;
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
        }
        // Reached only from cases 0 and 3, the only paths that assign builder and e.
        CommonSteps.logWithErrorMessage(builder, e, "error");
    }
}
