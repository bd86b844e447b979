/*
 * Turns the results of guest event network requests into screen updates, one integer kind per
 * request outcome: kinds 0 and 3 serve GuestEventDetailsActivity, 1 and 2 the completed events
 * fragment, 4 and 5 the payment activity, 6 and 7 the booked events fragment, 8 and 9 the upcoming
 * events fragment, and any other kind a pass subscriber. GuestEventDetailsActivity posts it with
 * runOnUiThread, so run can touch views. target is cast by kind, either to the screen itself or to
 * a subscriber whose outer field gives the screen, and payload is a Throwable for error kinds and
 * the encrypted response string for success kinds. Success kinds decrypt with GzipUtils.decrypt,
 * parse with Gson and check the status against VariableBag.SUCCESS_CODE, except kind 5, which
 * compares with "200".
 */
package com.daldalix.guestEventBooking;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.networkResponce.EventResponse;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

// Handles network results of the guest event screens on the UI thread, selected by kind.
public final class GuestEventDetailsCallbackRunnable implements Runnable {
    /**
     * GuestEventDetailsActivity for kinds 0 and 3, a subscriber for kinds 1, 2 and 4 to 9, and in
     * the default case the value handed to onNext.
     */
    private final Object target;
    /**
     * Throwable for kinds 0, 1, 4, 7 and 8, response String for kinds 2, 3, 5, 6 and 9, and in the
     * default case the GuestMyEventPassActivity.
     */
    private final Object payload;
    private final int kind;

    /**
     * Argument order is kind, target, payload, unlike GuestEventDispatchRunnable, which takes
     * target first.
     */
    public GuestEventDetailsCallbackRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Details request failed: whatever the error, only a localized no-internet toast and a
            // log follow.
            case 0: {
                GuestEventDetailsActivity outer = (GuestEventDetailsActivity) target;
                Throwable throwable = (Throwable) payload;
                Tools.toast(outer, "" + outer.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Tools.logNetwork("error", "onError: " + throwable);
                return;
            }
            // Completed list failed: show the empty state with the no-data text; the toast text
            // here comes from string resources, unlike the preference lookups used elsewhere.
            case 1: {
                GuestCompletedEventsSubscriber listener = (GuestCompletedEventsSubscriber) target;
                Throwable throwable = (Throwable) payload;
                GuestCompletedEventsFragment outer = listener.outer;
                outer.recy_up_event.setVisibility(View.GONE);
                outer.lin_ps_load.setVisibility(View.GONE);
                outer.linLayNoData.setVisibility(View.VISIBLE);
                outer.CompletedEventsFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(outer.getActivity(), "" + outer.getString(R.string.no_internet_connection), VariableBag.ERROR);
                Tools.logNetwork("retrofitCall", "onError: " + throwable);
                return;
            }
            case 2: {
                GuestCompletedEventsSubscriber listener = (GuestCompletedEventsSubscriber) target;
                String response = (String) payload;
                GuestCompletedEventsFragment outer = listener.outer;
                try {
                    // The response must pass GzipUtils.decrypt before Gson can parse it. Any
                    // failure, including a null status, shows the no-data state like the error
                    // branch.
                    EventResponse eventResponse = new Gson().fromJson(GzipUtils.decrypt(response), EventResponse.class);
                    // The list is shown before the status is known; each branch below then settles
                    // the final visibility.
                    outer.recy_up_event.setVisibility(View.VISIBLE);
                    outer.lin_ps_load.setVisibility(View.GONE);
                    outer.linLayNoData.setVisibility(View.GONE);
                    if (eventResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (eventResponse.getEventCompleted() != null && eventResponse.getEventCompleted().size() > 0) {
                            outer.eventAdapter = new GuestEventAdapter(outer.getActivity(), eventResponse.getEventCompleted(), false);
                            outer.recy_up_event.setAdapter(outer.eventAdapter);
                            outer.linLayNoData.setVisibility(View.GONE);
                            outer.recy_up_event.setVisibility(View.VISIBLE);
                        } else {
                            // An empty or null completed list shows the empty state but leaves its
                            // text as it was.
                            outer.recy_up_event.setVisibility(View.GONE);
                            outer.linLayNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        outer.CompletedEventsFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                        outer.lin_ps_load.setVisibility(View.GONE);
                        outer.recy_up_event.setVisibility(View.GONE);
                        outer.linLayNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    outer.CompletedEventsFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                    outer.lin_ps_load.setVisibility(View.GONE);
                    outer.recy_up_event.setVisibility(View.GONE);
                    outer.linLayNoData.setVisibility(View.VISIBLE);
                    Tools.logNetwork("retrofitCall", "onSuccess: " + exception);
                }
                return;
            }
            // Details success: the first event is stored before display because
            // setUPDataFromResponce relies on eventDataIntent. A non-success status or an empty
            // list changes nothing, leaving the loading bar shown.
            case 3: {
                GuestEventDetailsActivity outer = (GuestEventDetailsActivity) target;
                String response = (String) payload;
                try {
                    EventDetailsDataResponse eventDetailsDataResponse = new Gson().fromJson(GzipUtils.decrypt(response), EventDetailsDataResponse.class);
                    if (eventDetailsDataResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (eventDetailsDataResponse.getEvent() != null && eventDetailsDataResponse.getEvent().size() > 0) {
                            outer.eventDataIntent = eventDetailsDataResponse.getEvent().get(0);
                            outer.setUPDataFromResponce(eventDetailsDataResponse.getEvent().get(0));
                        }
                    }
                } catch (Exception exception) {
                    // Any decryption, parse or display exception, including a null status, is
                    // rethrown unchecked on the UI thread instead of being shown, unlike kind 2.
                    throw new RuntimeException(exception);
                }
                return;
            }
            // Payment failed: stop the loading indicator and toast the throwable's own message.
            case 4: {
                GuestEventPaymentSubscriber listener = (GuestEventPaymentSubscriber) target;
                Throwable throwable = (Throwable) payload;
                GuestEventPaymentActivity outer = listener.outer;
                outer.tools.stopLoading();
                Tools.logNetwork("retrofitCall", "onError: " + throwable.getLocalizedMessage());
                Tools.toast(outer, throwable.getMessage(), VariableBag.ERROR);
                return;
            }
            // Payment response: status "200" sets the isEventPayment preference, which makes
            // GuestEventDetailsActivity finish itself on its next onResume, and closes this
            // screen; any other status toasts the server message.
            case 5: {
                GuestEventPaymentSubscriber listener = (GuestEventPaymentSubscriber) target;
                String response = (String) payload;
                GuestEventPaymentActivity outer = listener.outer;
                try {
                    EventResponse eventResponse = new Gson().fromJson(GzipUtils.decrypt(response), EventResponse.class);
                    outer.tools.stopLoading();
                    if (eventResponse.getStatus().equalsIgnoreCase("200")) {
                        outer.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        outer.finish();
                    } else {
                        Tools.toast(outer, eventResponse.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception exception) {
                    // The loading indicator must be stopped here too, because the success path
                    // stops it only after a parse succeeds.
                    outer.tools.stopLoading();
                    Tools.logNetwork("retrofitCall", "onSuccess: " + exception);
                    Tools.toast(outer, exception.getMessage(), VariableBag.ERROR);
                }
                return;
            }
            // Booked events success: a non-empty list gets a GuestMyEventAdapter whose interface
            // is a GuestCancelPassListener of kind 1 built on this subscriber.
            case 6: {
                GuestBookedEventsSubscriber listener = (GuestBookedEventsSubscriber) target;
                String response = (String) payload;
                GuestMyBookedEventFragment outer = listener.outer;
                try {
                    MyEventResponse myEventResponse = new Gson().fromJson(GzipUtils.decrypt(response), MyEventResponse.class);
                    outer.recy_up_event.setVisibility(View.VISIBLE);
                    outer.lin_ps_load.setVisibility(View.GONE);
                    outer.linLayNoData.setVisibility(View.GONE);
                    if (myEventResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (myEventResponse.getEvent() != null && myEventResponse.getEvent().size() > 0) {
                            GuestMyEventAdapter myEventAdapter = new GuestMyEventAdapter(outer.getActivity(), myEventResponse.getEvent());
                            outer.recy_up_event.setAdapter(myEventAdapter);
                            myEventAdapter.SetUpInterface(new GuestCancelPassListener(listener, 1));
                        } else {
                            outer.recy_up_event.setVisibility(View.GONE);
                            outer.linLayNoData.setVisibility(View.VISIBLE);
                            // An empty list uses the no_booking_available text, while a
                            // non-success status below uses no_data.
                            outer.MyBookedEventFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_booking_available"));
                        }
                    } else {
                        outer.MyBookedEventFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                        outer.recy_up_event.setVisibility(View.GONE);
                        outer.linLayNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    // Exceptions here are rethrown unchecked rather than turned into the empty
                    // state.
                    throw new RuntimeException(exception);
                }
                return;
            }
            // Booked events failed: toast first, then show the no-data empty state.
            case 7: {
                GuestBookedEventsSubscriber listener = (GuestBookedEventsSubscriber) target;
                Throwable throwable = (Throwable) payload;
                GuestMyBookedEventFragment outer = listener.outer;
                Tools.toast(outer.getActivity(), "" + outer.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                outer.recy_up_event.setVisibility(View.GONE);
                outer.lin_ps_load.setVisibility(View.GONE);
                outer.linLayNoData.setVisibility(View.VISIBLE);
                outer.MyBookedEventFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.logNetwork("retrofitCall", "onError: " + throwable);
                return;
            }
            // Upcoming events failed; requireActivity throws IllegalStateException if the fragment
            // is no longer attached.
            case 8: {
                GuestUpcomingEventsSubscriber listener = (GuestUpcomingEventsSubscriber) target;
                Throwable throwable = (Throwable) payload;
                GuestUpcomingEventsFragment outer = listener.outer;
                outer.recy_up_event.setVisibility(View.GONE);
                outer.lin_ps_load.setVisibility(View.GONE);
                outer.linLayNoData.setVisibility(View.VISIBLE);
                outer.UpcomingEventsFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(outer.requireActivity(), "" + outer.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Tools.logNetwork("retrofitCall", "onError: " + throwable);
                return;
            }
            // Upcoming events success, following the same flow as kind 2 but with the upcoming
            // list and requireActivity; exceptions are rethrown instead of handled.
            case 9: {
                GuestUpcomingEventsSubscriber listener = (GuestUpcomingEventsSubscriber) target;
                String response = (String) payload;
                GuestUpcomingEventsFragment outer = listener.outer;
                try {
                    EventResponse eventResponse = new Gson().fromJson(GzipUtils.decrypt(response), EventResponse.class);
                    outer.recy_up_event.setVisibility(View.VISIBLE);
                    outer.lin_ps_load.setVisibility(View.GONE);
                    outer.linLayNoData.setVisibility(View.GONE);
                    if (eventResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (eventResponse.getEventUpcoming() != null && eventResponse.getEventUpcoming().size() > 0) {
                            outer.eventAdapter = new GuestEventAdapter(outer.requireActivity(), eventResponse.getEventUpcoming(), false);
                            outer.recy_up_event.setAdapter(outer.eventAdapter);
                            outer.linLayNoData.setVisibility(View.GONE);
                            outer.recy_up_event.setVisibility(View.VISIBLE);
                        } else {
                            outer.recy_up_event.setVisibility(View.GONE);
                            outer.linLayNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        outer.UpcomingEventsFragment_tv_no_Event.setText(outer.preferenceManager.getJSONKeyStringObject("no_data"));
                        outer.lin_ps_load.setVisibility(View.GONE);
                        outer.recy_up_event.setVisibility(View.GONE);
                        outer.linLayNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
                return;
            }
            // Every other kind swaps the roles: payload is the GuestMyEventPassActivity and target
            // is the value passed to its subscriber's onNext.
            default:
                new GuestMyEventPassSubscriber((GuestMyEventPassActivity) payload).onNext(target);
        }
    }
}
