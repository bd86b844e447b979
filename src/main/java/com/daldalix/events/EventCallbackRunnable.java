/*
 * Carries one network outcome, either a response body or an error, together with the screen it
 * belongs to, so the outcome can be handled on the UI thread through runOnUiThread. The int type
 * selects the screen and the outcome: cases 0, 2, 5, 6, 8 and the default handle bodies, and cases
 * 1, 3, 4, 7 and 9 handle errors. Each body is run through GzipUtils.decrypt and parsed by Gson,
 * and the status field then decides whether a list, an adapter or the details view is filled or an
 * empty-data panel is shown. The target is either the activity itself or a subscriber whose owner
 * field leads to the fragment or activity.
 */
package com.daldalix.events;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.adapter.MyEventAdapter;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.networkResponce.EventResponse;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

public final class EventCallbackRunnable implements Runnable {
    /**
     * Selects the switch branch, and with it how payload and target are cast. A type that does not
     * match what the poster supplied fails with ClassCastException in run. Any value outside 0 to
     * 9 falls to the default pass branch.
     */
    public final int type;
    /**
     * Holds a String response body for the success cases and a Throwable for the error cases.
     */
    public final Serializable payload;
    /**
     * Holds the receiving screen for cases 0, 3 and the default, and the screen's subscriber for
     * all other cases. For a subscriber, the screen is reached through its owner field.
     */
    public final Object target;

    /**
     * Takes its arguments in the order target, payload, type, which is not the order the fields
     * are declared in. For example, new EventCallbackRunnable(activity, body, 0) delivers a
     * details response.
     */
    public EventCallbackRunnable(Object target, Serializable serializable, int i) {
        this.type = i;
        this.target = target;
        this.payload = serializable;
    }

    // Handles a network result or error on the UI thread for the screen selected by type
    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        Serializable payload = this.payload;
        switch (type) {
            case 0:
                String detailsBody = (String) payload;
                EventDetailsActivity detailsActivity = (EventDetailsActivity) target;
                try {
                    // Any failure in decoding or parsing is wrapped in a RuntimeException by the
                    // catch below. A null status reaches that catch as a NullPointerException.
                    EventDetailsDataResponse detailsResponse = new Gson().fromJson(GzipUtils.decrypt(detailsBody), EventDetailsDataResponse.class);
                    // The response is applied only when the status matches SUCCESS_CODE and at
                    // least one event is present. Any other case returns without touching the
                    // screen, so it keeps whatever it showed before.
                    if (detailsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && detailsResponse.getEvent() != null && detailsResponse.getEvent().size() > 0) {
                        // The field must be assigned before setUPDataFromResponce runs, because
                        // initCode reads the event days and images from eventDataIntent rather
                        // than from its argument. The image, gallery and receipt click handlers
                        // also check this field before acting.
                        detailsActivity.eventDataIntent = (EventDetailsDataResponse.EventData) detailsResponse.getEvent().get(0);
                        detailsActivity.setUPDataFromResponce((EventDetailsDataResponse.EventData) detailsResponse.getEvent().get(0));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 1:
                CompletedEventsFragment.EventsSubscriber completedErrorSubscriber = (CompletedEventsFragment.EventsSubscriber) target;
                Throwable completedError = (Throwable) payload;
                CompletedEventsFragment completedErrorFragment = completedErrorSubscriber.owner;
                // On a failed completed-events request, the list and the loader are hidden and the
                // empty panel is shown with the no_data text. A no-internet toast follows, and the
                // error is logged under the tag retrofitCall.
                completedErrorFragment.recy_up_event.setVisibility(View.GONE);
                completedErrorFragment.lin_ps_load.setVisibility(View.GONE);
                completedErrorFragment.linLayNoData.setVisibility(View.VISIBLE);
                completedErrorFragment.CompletedEventsFragment_tv_no_Event.setText(completedErrorFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(completedErrorFragment.getActivity(), completedErrorFragment.getString(R.string.no_internet_connection), VariableBag.ERROR);
                CommonSteps.logWithError(new StringBuilder("onError: "), completedError, "retrofitCall");
                return;
            case 2:
                CompletedEventsFragment.EventsSubscriber completedSubscriber = (CompletedEventsFragment.EventsSubscriber) target;
                String completedBody = (String) payload;
                CompletedEventsFragment completedFragment = completedSubscriber.owner;
                try {
                    EventResponse completedResponse = new Gson().fromJson(GzipUtils.decrypt(completedBody), EventResponse.class);
                    // The list is made visible and the loader hidden before the status is checked.
                    // Each branch below then corrects visibility for its own outcome, so the
                    // loader is gone on every path that parses successfully.
                    completedFragment.recy_up_event.setVisibility(View.VISIBLE);
                    completedFragment.lin_ps_load.setVisibility(View.GONE);
                    completedFragment.linLayNoData.setVisibility(View.GONE);
                    if (completedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // A null or empty completed list shows the empty panel without replacing
                        // the adapter. Any adapter from an earlier load stays attached behind the
                        // hidden list.
                        if (completedResponse.getEventCompleted() == null || completedResponse.getEventCompleted().isEmpty()) {
                            completedFragment.recy_up_event.setVisibility(View.GONE);
                            completedFragment.linLayNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The new adapter is kept in the fragment's eventAdapter field, so the
                        // fragment can reach it after the request ends.
                        completedFragment.eventAdapter = new EventAdapter(completedFragment.getActivity(), completedResponse.getEventCompleted(), false, true);
                        completedFragment.recy_up_event.setAdapter(completedFragment.eventAdapter);
                        completedFragment.linLayNoData.setVisibility(View.GONE);
                        completedFragment.recy_up_event.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A non-success status shows the no_data text and hides both the loader and
                    // the list.
                    completedFragment.CompletedEventsFragment_tv_no_Event.setText(completedFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    completedFragment.lin_ps_load.setVisibility(View.GONE);
                    completedFragment.recy_up_event.setVisibility(View.GONE);
                    completedFragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 3:
                Throwable detailsError = (Throwable) payload;
                EventDetailsActivity errorActivity = (EventDetailsActivity) target;
                // Prefixing "" turns a null value from getJSONKeyStringObject into the text "null"
                // instead of passing null to the toast.
                Tools.toast(errorActivity, "" + errorActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), detailsError, "error");
                return;
            case 4:
                EventPaymentActivity.PaymentSubscriber paymentErrorSubscriber = (EventPaymentActivity.PaymentSubscriber) target;
                Throwable paymentError = (Throwable) payload;
                EventPaymentActivity paymentErrorActivity = paymentErrorSubscriber.owner;
                // The builder returned by CommonSteps.stopLoadingAndStartMessage gets the error's
                // localized message appended, and the result is logged under retrofitCall. The
                // toast then shows getMessage, which may differ from the logged text.
                Tools.logNetwork("retrofitCall", CommonSteps.stopLoadingAndStartMessage(paymentErrorActivity.tools, "onError: ").append(paymentError.getLocalizedMessage()).toString());
                Tools.toast(paymentErrorActivity, paymentError.getMessage(), VariableBag.ERROR);
                return;
            case 5:
                EventPaymentActivity.PaymentSubscriber paymentSubscriber = (EventPaymentActivity.PaymentSubscriber) target;
                String paymentBody = (String) payload;
                EventPaymentActivity paymentActivity = paymentSubscriber.owner;
                try {
                    EventResponse paymentResponse = new Gson().fromJson(GzipUtils.decrypt(paymentBody), EventResponse.class);
                    // Loading is stopped before the status branch, so it ends on both the success
                    // path and the failure path once parsing succeeds.
                    paymentActivity.tools.stopLoading();
                    // This case compares against the literal "200" rather than
                    // VariableBag.SUCCESS_CODE.
                    if (paymentResponse.getStatus().equalsIgnoreCase("200")) {
                        // Sets the isEventPayment flag that EventDetailsActivity.onResume checks,
                        // so the details screen also closes when the user returns to it after a
                        // successful payment.
                        paymentActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        // Passes 0 as the toast kind for the success message, where failures pass
                        // VariableBag.ERROR.
                        Tools.toast(paymentActivity, "" + paymentResponse.getMessage(), 0);
                        paymentActivity.finish();
                    } else {
                        Tools.toast(paymentActivity, paymentResponse.getMessage(), VariableBag.ERROR);
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 6:
                MyBookedEventFragment.BookingsSubscriber bookedSubscriber = (MyBookedEventFragment.BookingsSubscriber) target;
                String bookedBody = (String) payload;
                MyBookedEventFragment bookedFragment = bookedSubscriber.owner;
                try {
                    MyEventResponse bookedResponse = new Gson().fromJson(GzipUtils.decrypt(bookedBody), MyEventResponse.class);
                    bookedFragment.recy_up_event.setVisibility(View.VISIBLE);
                    bookedFragment.lin_ps_load.setVisibility(View.GONE);
                    bookedFragment.linLayNoData.setVisibility(View.GONE);
                    if (bookedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (bookedResponse.getEvent() != null && bookedResponse.getEvent().size() > 0) {
                            MyEventAdapter bookedAdapter = new MyEventAdapter(bookedFragment.getActivity(), bookedResponse.getEvent());
                            bookedFragment.recy_up_event.setAdapter(bookedAdapter);
                            // The cancel listener is attached to the adapter after it is
                            // installed, and it is built from this subscriber with the code 1.
                            bookedAdapter.SetUpInterface(new CancelPassListener(bookedSubscriber, 1));
                            return;
                        }
                        // A success status with no bookings shows the no_booking_available text. A
                        // non-success status, handled below, shows no_data instead.
                        bookedFragment.recy_up_event.setVisibility(View.GONE);
                        bookedFragment.linLayNoData.setVisibility(View.VISIBLE);
                        bookedFragment.MyBookedEventFragment_tv_no_Event.setText(bookedFragment.preferenceManager.getJSONKeyStringObject("no_booking_available"));
                        return;
                    }
                    bookedFragment.MyBookedEventFragment_tv_no_Event.setText(bookedFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    bookedFragment.recy_up_event.setVisibility(View.GONE);
                    bookedFragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    // Unlike the other body cases, a decode or parse failure here only shows the
                    // exception message as a toast. Because the visibility calls come after
                    // parsing, the views keep their earlier state, including the loader.
                    Tools.toast(bookedFragment.getActivity(), e.getMessage(), VariableBag.ERROR);
                    return;
                }
            case 7:
                MyBookedEventFragment.BookingsSubscriber bookedErrorSubscriber = (MyBookedEventFragment.BookingsSubscriber) target;
                Throwable bookedError = (Throwable) payload;
                MyBookedEventFragment bookedErrorFragment = bookedErrorSubscriber.owner;
                // On a failed bookings request, the no-internet toast is shown first, then the
                // empty panel with no_data, and the error is logged under retrofitCall.
                Tools.toast(bookedErrorFragment.getActivity(), bookedErrorFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                bookedErrorFragment.recy_up_event.setVisibility(View.GONE);
                bookedErrorFragment.lin_ps_load.setVisibility(View.GONE);
                bookedErrorFragment.linLayNoData.setVisibility(View.VISIBLE);
                bookedErrorFragment.MyBookedEventFragment_tv_no_Event.setText(bookedErrorFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                CommonSteps.logWithError(new StringBuilder("onError: "), bookedError, "retrofitCall");
                return;
            case 8:
                UpcomingEventsFragment.EventsSubscriber upcomingSubscriber = (UpcomingEventsFragment.EventsSubscriber) target;
                String upcomingBody = (String) payload;
                UpcomingEventsFragment upcomingFragment = upcomingSubscriber.owner;
                try {
                    EventResponse upcomingResponse = new Gson().fromJson(GzipUtils.decrypt(upcomingBody), EventResponse.class);
                    upcomingFragment.recy_up_event.setVisibility(View.VISIBLE);
                    upcomingFragment.lin_ps_load.setVisibility(View.GONE);
                    upcomingFragment.linLayNoData.setVisibility(View.GONE);
                    if (upcomingResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // A null or non-positive size counts as no upcoming events and shows the
                        // empty panel.
                        if (upcomingResponse.getEventUpcoming() == null || upcomingResponse.getEventUpcoming().size() <= 0) {
                            upcomingFragment.recy_up_event.setVisibility(View.GONE);
                            upcomingFragment.linLayNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached, where the completed-events case uses getActivity.
                        upcomingFragment.eventAdapter = new EventAdapter(upcomingFragment.requireActivity(), upcomingResponse.getEventUpcoming(), false, true);
                        upcomingFragment.recy_up_event.setAdapter(upcomingFragment.eventAdapter);
                        upcomingFragment.linLayNoData.setVisibility(View.GONE);
                        upcomingFragment.recy_up_event.setVisibility(View.VISIBLE);
                        return;
                    }
                    upcomingFragment.UpcomingEventsFragment_tv_no_Event.setText(upcomingFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    upcomingFragment.lin_ps_load.setVisibility(View.GONE);
                    upcomingFragment.recy_up_event.setVisibility(View.GONE);
                    upcomingFragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 9:
                UpcomingEventsFragment.EventsSubscriber upcomingErrorSubscriber = (UpcomingEventsFragment.EventsSubscriber) target;
                Throwable upcomingError = (Throwable) payload;
                UpcomingEventsFragment upcomingErrorFragment = upcomingErrorSubscriber.owner;
                // Mirrors case 1 for upcoming events, except that the toast text comes from the
                // no_internet_connection preference key.
                upcomingErrorFragment.recy_up_event.setVisibility(View.GONE);
                upcomingErrorFragment.lin_ps_load.setVisibility(View.GONE);
                upcomingErrorFragment.linLayNoData.setVisibility(View.VISIBLE);
                upcomingErrorFragment.UpcomingEventsFragment_tv_no_Event.setText(upcomingErrorFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(upcomingErrorFragment.requireActivity(), "" + upcomingErrorFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                CommonSteps.logWithError(new StringBuilder("onError: "), upcomingError, "retrofitCall");
                return;
            default:
                ((MyEventPassActivity) target).handlePassResponse((String) payload, (MyEventPassActivity) target);
                return;
        }
    }

    /**
     * Fixes type to 10, so run always takes the default branch and hands the response to the pass
     * activity.
     */
    public EventCallbackRunnable(String response, MyEventPassActivity myEventPassActivity) {
        this.type = 10;
        this.payload = response;
        this.target = myEventPassActivity;
    }
}
