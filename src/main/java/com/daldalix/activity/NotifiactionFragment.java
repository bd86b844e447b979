/*
 * Shows the user's notifications inside a fragment. onCreateView binds the views, builds a
 * RestCall from stored credentials and calls getNotification. Replies are decrypted off the main
 * thread and passed to showNotifications on the UI thread. showNotifications fills or refreshes
 * the adapter and routes row taps to openNotification and delete taps to confirmDelete, which asks
 * first, sends the delete and then reloads the list. Each callback checks isAdded() before using
 * the activity, so a reply that arrives after the fragment has left its activity is dropped.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The user's notifications as a dashboard tab: pull to reload, tap a row to open what it is about,
 * use its delete icon to remove it.
 */
public class NotifiactionFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayout lin_ps_load;
    private LinearLayout lin_nodata;
    private TextView tv_no_Data;
    private SwipeRefreshLayout swipe;
    /**
     * Created on the first non-empty reply and reused after that; it stays null while every reply
     * is empty.
     */
    private NotificationAdapter notificationAdapter;
    private PreferenceManager preferenceManager;
    /**
     * Set in onCreateView, so getNotification and confirmDelete depend on the view having been
     * created.
     */
    private RestCall call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notification, container, false);
        recyclerView = view.findViewById(R.id.recycler_notification);
        lin_ps_load = view.findViewById(R.id.lin_ps_load);
        lin_nodata = view.findViewById(R.id.lin_nodata);
        tv_no_Data = view.findViewById(R.id.tv_no_Data);
        swipe = view.findViewById(R.id.swipe);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        preferenceManager = new PreferenceManager(requireContext());
        // Built once per view from the saved base URL, API key and user id, plus a password that
        // Tools derives from society id, user id and mobile number; later changes to these values
        // only take effect in a new view.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A pull reloads with the society id read at that moment; showNotifications clears the
        // refresh spinner whatever the outcome.
        swipe.setOnRefreshListener(() -> getNotification(preferenceManager.getSocietyId()));
        // Starting state: only the progress view is visible until the first reply arrives.
        lin_ps_load.setVisibility(View.VISIBLE);
        lin_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        getNotification(preferenceManager.getSocietyId());
        return view;
    }

    /** Loads the notifications of this user and unit in the given society. */
    public void getNotification(String societyId) {
        // Results are observed on a new background thread, not the main thread, which is why every
        // callback hops to the UI thread through runOnUiThread.
        call.getNotificationList("getNotification", preferenceManager.getRegisteredUserId(), "1", societyId,
                        preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // requireActivity() throws IllegalStateException once the fragment is
                        // detached, so the isAdded() check must come first.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showNotifications(null));
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        // A decrypt or parse failure is only logged and leaves response null,
                        // which showNotifications treats as no data.
                        NotificationResponse response = null;
                        try {
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), NotificationResponse.class);
                        } catch (Exception e) {
                            Tools.log("NotifiactionFragment", "notifications: " + e.getLocalizedMessage());
                        }
                        // Copied into a variable that is not reassigned so the lambda can capture
                        // it.
                        NotificationResponse result = response;
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showNotifications(result));
                        }
                    }
                });
    }

    /**
     * Receives null for both a request error and an unreadable reply, and shows the no-data view
     * for both.
     */
    private void showNotifications(NotificationResponse response) {
        lin_ps_load.setVisibility(View.GONE);
        swipe.setRefreshing(false);
        // Null response, non-success status, null list and empty list each fall to the no-data
        // branch; the null check comes first to avoid calling getStatus() on null.
        if (response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())
                && response.getNotification() != null && !response.getNotification().isEmpty()) {
            lin_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (notificationAdapter == null) {
                notificationAdapter = new NotificationAdapter(response, requireContext(), false);
                recyclerView.setAdapter(notificationAdapter);
            } else {
                notificationAdapter.updateData(response);
            }
            // Set again on every successful load, replacing the listener from the previous load.
            notificationAdapter.setUpInterFace(new NotificationAdapter.RecyclerOnclickInterFace() {
                @Override
                public void ClickNext(int position, String userNotificationId) {
                    confirmDelete(userNotificationId);
                }

                @Override
                public void ClickAction(int position, String action, String id, NotificationResponse.Notification notification) {
                    openNotification(action, notification);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            lin_nodata.setVisibility(View.VISIBLE);
            tv_no_Data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        }
    }

    /**
     * A null or empty action does nothing; "custom_notification" opens a detail screen with the
     * row's logo, title, description and date.
     */
    private void openNotification(String action, NotificationResponse.Notification notification) {
        if (action == null || action.isEmpty()) {
            return;
        }
        if (action.equalsIgnoreCase("custom_notification")) {
            Intent intent = new Intent(requireContext(), CustomNotificationActivity.class);
            intent.putExtra("img", notification.getNotificationLogo());
            intent.putExtra("title", notification.getNotificationTitle());
            intent.putExtra("desc", notification.getNotificationDesc());
            intent.putExtra("time", notification.getNotificationDate());
            startActivity(intent);
        } else if (getActivity() instanceof DashBoardActivity) {
            preferenceManager.setNoDataIcon(notification.getNotificationLogo());
            ((DashBoardActivity) getActivity()).forwardNotification(action);
        }
    }

    private void confirmDelete(String userNotificationId) {
        FincasysDialog dialog = new FincasysDialog(requireContext(), 4);
        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        // The dialog is dismissed before the request starts, so the user gets no progress
        // indicator while the delete runs.
        dialog.setConfirmClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            call.getDeleteNotification("DeleteUserNotification", userNotificationId, preferenceManager.getSocietyId(),
                            preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isAdded()) {
                                // A request error shows the Throwable as a toast and does not
                                // reload the list.
                                requireActivity().runOnUiThread(() -> Tools.toast(requireContext(), e, VariableBag.ERROR));
                            }
                        }

                        @Override
                        public void onNext(String encData) {
                            NotificationResponse response = null;
                            try {
                                response = new Gson().fromJson(GzipUtils.decrypt(encData), NotificationResponse.class);
                            } catch (Exception e) {
                                Tools.log("NotifiactionFragment", "delete: " + e.getLocalizedMessage());
                            }
                            // Worked out before posting to the UI thread; if parsing failed,
                            // status is null and the toast reads "DeleteUserNotification: null".
                            boolean deleted = response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus());
                            String status = response != null ? response.getStatus() : null;
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    if (!deleted) {
                                        Tools.toast(requireContext(), new IllegalStateException("DeleteUserNotification: " + status), VariableBag.ERROR);
                                    }
                                    // Reloads after both success and failure, so the list reflects
                                    // what the server now holds.
                                    getNotification(preferenceManager.getSocietyId());
                                });
                            }
                        }
                    });
        });
        dialog.show();
    }
}
