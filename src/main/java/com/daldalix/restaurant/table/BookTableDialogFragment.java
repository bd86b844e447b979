/*
 * Shows a full-screen bottom sheet for booking a table with one service provider: the user picks a
 * date, then a time slot, then a guest count, and then books, or updates or cancels an existing
 * pending booking. onViewCreated binds the views and starts getBookingDate. The date reply fills a
 * date row and loads slots for the first date. A slot tap sets remainingBooking and one of two
 * slot ids, which the book, update and cancel requests read later. Each request runs on an io
 * thread, and its reply is moved to the UI thread only while the fragment is added.
 */
package com.daldalix.restaurant.table;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.TableBookingDateListResponse;
import com.daldalix.networkResponce.TableBookingTimeSlotListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Although it extends the bottom sheet type, onStart stretches its window to fill the screen in
 * both directions.
 */
public class BookTableDialogFragment extends BottomSheetDialogFragment {
    PreferenceManager preferenceManager;
    RestCall call;
    RecyclerView recyDate, ListTime;
    Tools tools;
    LinearLayout lytLoading, lytTime, lytDate, lytInfo, lytGuest, lytPending;
    ImageView imgInfo, removeItem, addItem,ivClose;
    /**
     * table_booking_date is set by getBookingTime. table_slot_id is set when a free slot is tapped
     * and is used only by BookTable. table_slot_booking_id is set when a pending slot is tapped
     * and is used by UpdateBookTable and CancelBookTable. Each stays null until the matching step
     * has run.
     */
    String table_booking_date, table_slot_id, table_slot_booking_id;
    TextView tvMonth, txtInfo, txt_cont, noOfItem, txtGuestTitle, txt_cancel, txt_update, TvBookingPending, TvFull, TvNewBooking, txtMainTitle, txtDate, txtTime;
    /**
     * The displayed guest counter starts at 1. The minus button never takes it below 1, and the
     * plus button has no upper limit of its own.
     */
    int noOfGuest = 1;
    /**
     * Capacity of the last tapped slot. It stays 0 until a slot is tapped, so with the default
     * single guest, book and update only show the remaining-guests toast until then.
     */
    int remainingBooking = 0;
    /**
     * Last date reply, kept in a field because the date-click listener reads getTableDetailsId
     * from it after onNext has returned.
     */
    TableBookingDateListResponse tableBookingDateListResponse = null;
/**
 * Sent as a parameter with every one of the five requests.
 */
String local_service_provider_id;


    /**
     * Android uses this constructor when it recreates the fragment. In that case onCreate reads
     * local_service_provider_id back from the arguments the other constructor set.
     */
    public BookTableDialogFragment() {
    }

    /**
     * Stores the id in the field and also in the arguments Bundle, so onCreate can restore it
     * after Android recreates the fragment through the empty constructor.
     */
    public BookTableDialogFragment(String local_service_provider_id) {
        this.local_service_provider_id = local_service_provider_id;
        Bundle args = new Bundle();
        args.putString("local_service_provider_id", local_service_provider_id);
        setArguments(args);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built without arguments, the id stays null and requests send null.
        if (getArguments() != null) {
            local_service_provider_id = getArguments().getString("local_service_provider_id");
        }
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyleTrans);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_table_book_dialog, container, false);
        return v;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart. requireNonNull throws if the window is
        // missing instead of skipping the resize.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(getActivity());
        // The REST client is built from stored preferences. Its last argument comes from
        // Tools.getCurrentPassword, which takes the society id, the user id and the stored mobile
        // number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        ivClose = view.findViewById(R.id.ivClose);
        recyDate = view.findViewById(R.id.recyDate);
        ListTime = view.findViewById(R.id.ListTime);
        tvMonth = view.findViewById(R.id.tvMonth);
        lytDate = view.findViewById(R.id.lytDate);
        lytTime = view.findViewById(R.id.lytTime);
        lytLoading = view.findViewById(R.id.lytLoading);
        lytInfo = view.findViewById(R.id.lytInfo);
        imgInfo = view.findViewById(R.id.imgInfo);
        txtInfo = view.findViewById(R.id.txtInfo);
        txt_cont = view.findViewById(R.id.txt_cont);
        lytGuest = view.findViewById(R.id.lytGuest);
        txtGuestTitle = view.findViewById(R.id.txtGuestTitle);
        noOfItem = view.findViewById(R.id.noOfItem);
        removeItem = view.findViewById(R.id.removeItem);
        addItem = view.findViewById(R.id.addItem);
        txtMainTitle = view.findViewById(R.id.txtMainTitle);
        txtDate = view.findViewById(R.id.txtDate);
        txtTime = view.findViewById(R.id.txtTime);
        TvBookingPending = view.findViewById(R.id.TvBookingPending);
        TvFull = view.findViewById(R.id.TvFull);
        TvNewBooking = view.findViewById(R.id.TvNewBooking);
        lytPending = view.findViewById(R.id.lytPending);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_update = view.findViewById(R.id.txt_update);
        // Every label text is looked up by key through getJSONKeyStringObject instead of from
        // string resources.
        txtMainTitle.setText(preferenceManager.getJSONKeyStringObject("select_booking_date_time"));
        txtDate.setText(preferenceManager.getJSONKeyStringObject("select_date"));
        txtTime.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
        txt_cont.setText(preferenceManager.getJSONKeyStringObject("book_now"));
        txtGuestTitle.setText(preferenceManager.getJSONKeyStringObject("no_of_Guests"));
        TvBookingPending.setText(preferenceManager.getJSONKeyStringObject("booking_pending"));
        TvFull.setText(preferenceManager.getJSONKeyStringObject("booking_full"));
        TvNewBooking.setText(preferenceManager.getJSONKeyStringObject("new_booking"));
        txt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        txt_update.setText(preferenceManager.getJSONKeyStringObject("update"));

        // Concatenation with an empty string turns the int into text, for example 1 becomes "1".
        noOfItem.setText("" + noOfGuest);

        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the display is updated here. The limit against remainingBooking is checked
                // when book or update is pressed.
                noOfGuest++;
                noOfItem.setText("" + noOfGuest);
            }
        });

        removeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the count at a minimum of 1. A press at 1 does nothing.
                if (noOfGuest > 1) {
                    noOfGuest--;
                    noOfItem.setText("" + noOfGuest);
                }
            }
        });


        txt_cont.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Books only if the guest count fits the slot. For example, with remainingBooking
                // 4 and noOfGuest 5, no request is sent and the toast shows the remaining-guests
                // label followed by " 4".
                if (noOfGuest <= remainingBooking) {
                    BookTable();
                } else {
                    Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("remaining_no_of_guest") + " " + remainingBooking, Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_update.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same capacity check as booking, applied to changing a pending booking.
                if (noOfGuest <= remainingBooking) {
                    UpdateBookTable();
                } else {
                    Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("remaining_no_of_guest") + " " + remainingBooking, Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancel needs no guest check and acts on the table_slot_booking_id of the tapped
                // pending slot.
                CancelBookTable();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Dates scroll in one horizontal row, and time slots are laid out in a grid of three
        // columns.
        recyDate.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        ListTime.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Must come after every findViewById above, because the reply callbacks change the
        // visibility of these views.
        getBookingDate();

    }

    /**
     * Fetches the dates open for booking and shows them. It then either shows the closed panel or
     * loads the time slots for the first date.
     */
    public void getBookingDate() {
        lytLoading.setVisibility(View.VISIBLE);
        // The request carries society, user, unit, provider and language ids. The reply arrives as
        // a raw String.
        rx.Observable<String> service = call.GetTableBookingDate("GetTableBookingDate", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),local_service_provider_id, preferenceManager.getLanguageId());
        // Replies are delivered on a new background thread, not the main thread, so each callback
        // posts its view work with runOnUiThread.
        service.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Skips the reply if the dialog is no longer added, for example after it
                        // was dismissed. This also means getActivity is attached when the runnable
                        // is posted.
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final String response) {
                        // Same isAdded guard as in onError, so no views are touched after the
                        // dialog is gone.
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        TableBookingDateListResponse dateListResponse;
                                        Gson gson = new Gson();
                                        // The reply String is passed through GzipUtils.decrypt and
                                        // then parsed by Gson into the date list response.
                                        dateListResponse = gson.fromJson(GzipUtils.decrypt(response), TableBookingDateListResponse.class);
                                        tableBookingDateListResponse = dateListResponse;
                                        // A null reply, a missing date list or an empty date list
                                        // all go to the "not available" branch below.
                                        if (tableBookingDateListResponse != null && tableBookingDateListResponse.getBookingDates() != null && tableBookingDateListResponse.getBookingDates().size() > 0) {
                                            lytInfo.setVisibility(View.GONE);
                                            lytDate.setVisibility(View.VISIBLE);
                                            // The slot area stays hidden until getBookingTime has
                                            // a reply to show.
                                            lytTime.setVisibility(View.GONE);
                                            HorizontalDateListAdapter mAdapter = new HorizontalDateListAdapter(requireActivity(), tableBookingDateListResponse.getBookingDates());
                                            recyDate.setAdapter(mAdapter);
                                            // The first date is handled as if it had been tapped.
                                            // The loader is hidden here only for a holiday,
                                            // because otherwise getBookingTime keeps it visible
                                            // until its own reply arrives.
                                            if(tableBookingDateListResponse.getBookingDates().get(0).getIsHoliday()) {
                                                lytLoading.setVisibility(View.GONE);
                                                lytTime.setVisibility(View.GONE);
                                                lytInfo.setVisibility(View.VISIBLE);
                                                txt_cont.setVisibility(View.GONE);
                                                lytGuest.setVisibility(View.GONE);
                                                tools.displayImageOriginal(getActivity(), imgInfo, R.drawable.store_close);
                                                txtInfo.setText(preferenceManager.getJSONKeyStringObject("restaurant_closed"));
                                            }else{
                                                getBookingTime(tableBookingDateListResponse.getBookingDates().get(0).getFullDate(),tableBookingDateListResponse.getTableDetailsId());
                                            }
                                            // Later date taps repeat the same choice: show the
                                            // closed panel for a holiday, or fetch slots for the
                                            // tapped date with the table details id kept from this
                                            // reply.
                                            mAdapter.setUpInterFace(new HorizontalDateListAdapter.OnAdapterItemClick() {
                                                @Override
                                                public void click(TableBookingDateListResponse.BookingDate date) {
                                                    if(date.getIsHoliday()){
                                                        lytLoading.setVisibility(View.GONE);
                                                        lytTime.setVisibility(View.GONE);
                                                        lytInfo.setVisibility(View.VISIBLE);
                                                        txt_cont.setVisibility(View.GONE);
                                                        lytGuest.setVisibility(View.GONE);
                                                        tools.displayImageOriginal(getActivity(), imgInfo, R.drawable.store_close);
                                                        txtInfo.setText(preferenceManager.getJSONKeyStringObject("restaurant_closed"));

                                                    }else {
                                                        getBookingTime(date.getFullDate(),tableBookingDateListResponse.getTableDetailsId());
                                                    }

                                                }
                                            });

                                        } else {
                                            // With no dates at all, the date row is hidden as
                                            // well, leaving only the info panel with the "not
                                            // available" text.
                                            lytLoading.setVisibility(View.GONE);
                                            lytInfo.setVisibility(View.VISIBLE);
                                            lytDate.setVisibility(View.GONE);
                                            lytTime.setVisibility(View.GONE);
                                            txt_cont.setVisibility(View.GONE);
                                            lytGuest.setVisibility(View.GONE);
                                            tools.displayImageOriginal(getActivity(), imgInfo, R.drawable.store_close);
                                            txtInfo.setText(preferenceManager.getJSONKeyStringObject("table_booking_not_available"));
                                        }
                                    } catch (Exception e) {
                                        // Any parse or view failure in this runnable is wrapped as
                                        // an unchecked exception and thrown on the main thread.
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Stores the date for the later booking calls, then hides the slot, info, guest and book areas
     * behind the loader until the reply decides which of them to show again.
     */
    public void getBookingTime(String table_booking_date, String tableDetailsId) {
        this.table_booking_date = table_booking_date;
        lytLoading.setVisibility(View.VISIBLE);
        lytTime.setVisibility(View.GONE);
        lytInfo.setVisibility(View.GONE);
        lytGuest.setVisibility(View.GONE);
        txt_cont.setVisibility(View.GONE);
        // The request adds the chosen date and the table details id to the common parameters.
        rx.Observable<String> service = call.GetTableTimeSlot("GetTableTimeSlot", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),local_service_provider_id, table_booking_date,tableDetailsId, preferenceManager.getLanguageId());
        service.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final String response) {
                        if (isAdded()) {
                            // requireActivity here matches getActivity in the other callbacks,
                            // because isAdded has just confirmed the activity is attached.
                            requireActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        TableBookingTimeSlotListResponse timeSlotResponse;
                                        Gson gson = new Gson();
                                        timeSlotResponse = gson.fromJson(GzipUtils.decrypt(response), TableBookingTimeSlotListResponse.class);
                                        // The loader is hidden before the branch, so it is cleared
                                        // whether slots are found or not.
                                        lytLoading.setVisibility(View.GONE);
                                        // A null reply or an empty slot list shows the "no time
                                        // slot" panel instead.
                                        if (timeSlotResponse != null && timeSlotResponse.getTimeSlot() != null && timeSlotResponse.getTimeSlot().size() > 0) {
                                            lytTime.setVisibility(View.VISIBLE);
                                            lytInfo.setVisibility(View.GONE);
                                            // A new adapter is set for each fetched date,
                                            // replacing the grid and the listener from the
                                            // previous date.
                                            TimeSlotListAdapter mAdapter = new TimeSlotListAdapter(requireActivity(), timeSlotResponse.getTimeSlot());
                                            ListTime.setAdapter(mAdapter);
                                            mAdapter.setUpInterFace(new TimeSlotListAdapter.OnAdapterItemClick() {
                                                @Override
                                                public void click(TableBookingTimeSlotListResponse.TimeSlot slot) {
                                                    // A pending slot already has a booking: show update/cancel instead of book
                                                    if (slot.isPending()){
                                                        lytGuest.setVisibility(View.VISIBLE);
                                                        noOfItem.setText(slot.getPendingNoOfGuest());
                                                        lytPending.setVisibility(View.VISIBLE);
                                                        txt_cont.setVisibility(View.GONE);
                                                        // getRemainingBooking must be a decimal integer
                                                        // string, because Integer.parseInt throws otherwise.
                                                        // The value replaces the capacity taken from any
                                                        // slot tapped before.
                                                        remainingBooking = Integer.parseInt(slot.getRemainingBooking());
                                                        table_slot_booking_id = slot.getTableSlotBookingId();
                                                    }else {
                                                        // For a free slot, the pending row is hidden and the
                                                        // book button is shown. The guest counter keeps its
                                                        // current value.
                                                        lytPending.setVisibility(View.GONE);
                                                        lytGuest.setVisibility(View.VISIBLE);
                                                        txt_cont.setVisibility(View.VISIBLE);
                                                        // Only table_slot_id is set here. A
                                                        // table_slot_booking_id from an earlier pending tap
                                                        // is kept.
                                                        remainingBooking = Integer.parseInt(slot.getRemainingBooking());
                                                        table_slot_id = slot.getTableSlotId();
                                                    }
                                                }
                                            });
                                        } else {
                                            // The date row stays visible so the user can try
                                            // another date.
                                            txt_cont.setVisibility(View.GONE);
                                            lytGuest.setVisibility(View.GONE);
                                            lytTime.setVisibility(View.GONE);
                                            lytInfo.setVisibility(View.VISIBLE);
                                            tools.displayImageOriginal(getActivity(), imgInfo, R.drawable.ic_baseline_history_24);
                                            txtInfo.setText(preferenceManager.getJSONKeyStringObject("no_time_slot_available_for_this_date"));
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Sends a new booking for table_booking_date and table_slot_id. The guest count is read from
     * the noOfItem text, so it sends what is displayed.
     */
    private void BookTable() {
        // The loader is stopped in both the error path and the reply path, each time on the UI
        // thread.
        tools.showLoading();
        // The observable emits Object, so onNext casts the reply to String before decoding it.
        rx.Observable<Object> service = call.BookTable("BookTable", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),local_service_provider_id, table_booking_date, table_slot_id, noOfItem.getText().toString(), preferenceManager.getLanguageId());
        service.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    tools.stopLoading();
                                    // Any failure of the request is shown with the no-connection
                                    // message, whatever the actual cause.
                                    Toast.makeText(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final Object response) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        CommonResponse common;
                                        Gson gson = new Gson();
                                        // The cast reply goes through GzipUtils.decrypt and is
                                        // then parsed by Gson into a response holding a status and
                                        // a message.
                                        common = gson.fromJson(GzipUtils.decrypt((String) response), CommonResponse.class);
                                        tools.stopLoading();
                                        // The server message is shown for every status, both
                                        // success and failure.
                                        Toast.makeText(getActivity(), common.getMessage(), Toast.LENGTH_SHORT).show();
                                        // Closes the sheet only when the status matches
                                        // SUCCESS_CODE, ignoring case. On any other status the
                                        // sheet stays open for another try.
                                        if (common.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            dismiss();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Changes the guest count of the pending booking identified by table_slot_booking_id on
     * table_booking_date. The count is taken from the displayed noOfItem text.
     */
    private void UpdateBookTable() {
        tools.showLoading();
        rx.Observable<Object> service = call.UpdateBookTable("UpdateBookTable", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), local_service_provider_id,table_booking_date, table_slot_booking_id, noOfItem.getText().toString(), preferenceManager.getLanguageId());
        service.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // The loader is stopped before the toast, so the sheet can be
                                    // used again after a failed request.
                                    tools.stopLoading();
                                    Toast.makeText(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final Object response) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        CommonResponse common;
                                        Gson gson = new Gson();
                                        // Decoded and parsed the same way as the BookTable reply.
                                        common = gson.fromJson(GzipUtils.decrypt((String) response), CommonResponse.class);
                                        tools.stopLoading();
                                        Toast.makeText(getActivity(), common.getMessage(), Toast.LENGTH_SHORT).show();
                                        // As with booking, only a status matching SUCCESS_CODE
                                        // closes the sheet.
                                        if (common.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            dismiss();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Cancels the pending booking identified by table_slot_booking_id. Unlike book and update, it
     * sends no guest count.
     */
    private void CancelBookTable() {
        tools.showLoading();
        rx.Observable<Object> service = call.CancelBookTable("CancelBookTable", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),local_service_provider_id, table_booking_date, table_slot_booking_id, preferenceManager.getLanguageId());
        service.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // Same failure handling as the other two booking requests.
                                    tools.stopLoading();
                                    Toast.makeText(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final Object response) {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        CommonResponse common;
                                        Gson gson = new Gson();
                                        // Decoded and parsed the same way as the other booking
                                        // replies.
                                        common = gson.fromJson(GzipUtils.decrypt((String) response), CommonResponse.class);
                                        tools.stopLoading();
                                        Toast.makeText(getActivity(), common.getMessage(), Toast.LENGTH_SHORT).show();
                                        // On success the sheet closes. Otherwise the server
                                        // message stays on screen and the pending controls remain
                                        // shown.
                                        if (common.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            dismiss();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
