/*
 * Runs one of twelve numbered view updates, or a default, chosen by the kind field when the
 * Runnable is run. Each branch casts the target and payload to the types it expects, so the
 * creator must pair a kind with matching objects or run() fails with a ClassCastException. Most
 * branches handle the outcome of a network call on a fragment: a Throwable payload means the
 * request failed, while a String payload is passed through GzipUtils.decrypt, parsed with Gson and
 * checked against "200" or VariableBag.SUCCESS_CODE. Depending on that status, the branch toggles
 * the fragment's progress, list and no-data views, or hands the parsed data to the fragment or its
 * adapter.
 */
package com.daldalix.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.adapter.BalancesheetAdapter;
import com.daldalix.adapter.ExpensesAdapter;
import com.daldalix.adapter.TranscationAdapter;
import com.daldalix.networkResponce.BalanceSheetCatResponse;
import com.daldalix.networkResponce.BalanceSheetRecodeResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmergencyResponse;
import com.daldalix.networkResponce.ExpensesResponse;
import com.daldalix.networkResponce.FincasysTeamResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

public final /* synthetic */ class PopUpFragment$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 11 have their own case, and any other value falls
     * to the default.
     */
    public final /* synthetic */ int kind;
    /**
     * The object the chosen branch acts on: a view, a fragment, or a helper whose fragment or
     * outer field leads to the fragment.
     */
    public final /* synthetic */ Object target;
    /**
     * The data for the branch: a view, a Throwable, a response object or a body string, depending
     * on kind.
     */
    public final /* synthetic */ Object payload;

    /**
     * Stores the three values without checking them, so a mismatched kind and object pair only
     * shows up when run() casts.
     */
    public /* synthetic */ PopUpFragment$$ExternalSyntheticLambda0(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in return or throw, so no branch falls through into the next one.
        switch (this.kind) {
            // Same steps as the block posted in PopUpFragment.onStart. The target object is the
            // content view and the payload is the bottom sheet.
            case 0:
                View view = (View) this.target;
                View bottomSheet = (View) this.payload;
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) layoutParams.getBehavior();
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                }
                ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
                return;
            // Balance sheet request failed. Stops the refresh spinner, sets the no-data text and
            // shows the no-internet toast as an error.
            case 1:
                BalancesheetSubscriber failedBalancesheetSubscriber = (BalancesheetSubscriber) this.target;
                Throwable throwable = (Throwable) this.payload;
                BalancesheetFragment balancesheetFragment = failedBalancesheetSubscriber.fragment;
                balancesheetFragment.swipe.setRefreshing(false);
                balancesheetFragment.tvNoData.setText(balancesheetFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(balancesheetFragment.requireActivity(), "" + balancesheetFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                // Logged under the retrofitCall tag after the user-visible state is already reset.
                CommonSteps.logWithError(new StringBuilder("onError: "), throwable, "retrofitCall");
                return;
            // Balance sheet success body. The refresh spinner stops only after decrypt and parse
            // succeed; if either fails, the catch block stops it instead.
            case 2:
                BalancesheetSubscriber balancesheetSubscriber = (BalancesheetSubscriber) this.target;
                String body = (String) this.payload;
                BalancesheetFragment balancesheetFragment2 = balancesheetSubscriber.fragment;
                try {
                    BalanceSheetCatResponse balanceSheetCatResponse = new Gson().fromJson(GzipUtils.decrypt(body), BalanceSheetCatResponse.class);
                    balancesheetFragment2.swipe.setRefreshing(false);
                    // Any status other than "200", compared ignoring case, shows the no-data panel
                    // and hides the list.
                    if (!balanceSheetCatResponse.getStatus().equalsIgnoreCase("200")) {
                        balancesheetFragment2.tvNoData.setText(balancesheetFragment2.preferenceManager.getJSONKeyStringObject("no_data"));
                        balancesheetFragment2.lin_ps_load.setVisibility(View.GONE);
                        balancesheetFragment2.linLayNoData.setVisibility(View.VISIBLE);
                        balancesheetFragment2.balanceSheetList.setVisibility(View.GONE);
                        return;
                    }
                    balancesheetFragment2.lin_ps_load.setVisibility(View.GONE);
                    balancesheetFragment2.linLayNoData.setVisibility(View.GONE);
                    balancesheetFragment2.balanceSheetList.setVisibility(View.VISIBLE);
                    // A new layout manager is set on every successful load, including when the
                    // adapter already exists.
                    balancesheetFragment2.balanceSheetList.setLayoutManager(new LinearLayoutManager(balancesheetFragment2.requireActivity()));
                    balancesheetFragment2.balanceSheetList.setHasFixedSize(true);
                    // The first successful load creates the adapter and attaches it. Later loads,
                    // such as a pull-to-refresh, pass the new response to the existing adapter
                    // through UpDateData instead.
                    if (balancesheetFragment2.balancesheetAdapter != null) {
                        balancesheetFragment2.balancesheetAdapter.UpDateData(balanceSheetCatResponse);
                        return;
                    }
                    balancesheetFragment2.balancesheetAdapter = new BalancesheetAdapter(balancesheetFragment2.requireActivity(), balanceSheetCatResponse);
                    balancesheetFragment2.balanceSheetList.setAdapter(balancesheetFragment2.balancesheetAdapter);
                    return;
                } catch (Exception e) {
                    // A decrypt or parse failure stops the refresh and shows the no-data panel.
                    balancesheetFragment2.swipe.setRefreshing(false);
                    balancesheetFragment2.tvNoData.setText(balancesheetFragment2.preferenceManager.getJSONKeyStringObject("no_data"));
                    balancesheetFragment2.lin_ps_load.setVisibility(View.GONE);
                    balancesheetFragment2.linLayNoData.setVisibility(View.VISIBLE);
                    balancesheetFragment2.balanceSheetList.setVisibility(View.GONE);
                    return;
                }
            // Contacts team data is already parsed here and goes straight to the fragment's
            // initview.
            case 3:
                ContactsFincasysFragment$1 contactsFincasysFragment$1 = (ContactsFincasysFragment$1) this.target;
                Gson gson = new Gson();
                FincasysTeamResponse fincasysTeamResponse = (FincasysTeamResponse) this.payload;
                gson.toJson(fincasysTeamResponse);
                contactsFincasysFragment$1.fragment.initview(fincasysTeamResponse);
                return;
            // Failure of the contact-form request: it is logged, the loading indicator stops, and
            // a localized no-internet toast is shown as an error.
            case 4:
                ContactsFincasysFragment$3 contactsFincasysFragment$3 = (ContactsFincasysFragment$3) this.target;
                Throwable throwable2 = (Throwable) this.payload;
                contactsFincasysFragment$3.getClass();
                CommonSteps.logWithError(new StringBuilder("onError: "), throwable2, "retrofitCall");
                ContactsFincasysFragment contactsFincasysFragment = contactsFincasysFragment$3.fragment;
                contactsFincasysFragment.tools.stopLoading();
                Tools.toast(contactsFincasysFragment.getActivity(), contactsFincasysFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            // Contact-form submit result. The stop of loading and the message toast happen for
            // every status.
            case 5:
                ContactsFincasysFragment$3 contactsFincasysFragment$32 = (ContactsFincasysFragment$3) this.target;
                CommonResponse commonResponse = (CommonResponse) this.payload;
                contactsFincasysFragment$32.getClass();
                new Gson().toJson(commonResponse);
                ContactsFincasysFragment contactsFincasysFragment2 = contactsFincasysFragment$32.fragment;
                contactsFincasysFragment2.tools.stopLoading();
                Tools.toast(contactsFincasysFragment2.getActivity(), "" + commonResponse.getMessage(), VariableBag.SUCCESS);
                // Only a status equal to SUCCESS_CODE, ignoring case, clears the subject, the
                // message, the attachment label and the pending file list, so the next submission
                // starts empty. Other statuses leave the form as entered.
                if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    contactsFincasysFragment2.contactsFincasysEtFeedbackMassage.getText().clear();
                    contactsFincasysFragment2.contactsFincasysEtSubject.getText().clear();
                    contactsFincasysFragment2.contactsFincasysTvAttachment.setText(contactsFincasysFragment2.preferenceManager.getJSONKeyStringObject("please_select_attachment_file"));
                    contactsFincasysFragment2.filePathstemp.clear();
                    return;
                }
                return;
            // Emergency numbers body. Unlike the balance sheet branch, a decrypt or parse failure
            // is rethrown unchecked rather than shown as no data.
            case 6:
                EmergencyNumberFragment$3 emergencyNumberFragment$3 = (EmergencyNumberFragment$3) this.target;
                String body2 = (String) this.payload;
                final EmergencyNumberFragment emergencyNumberFragment = emergencyNumberFragment$3.fragment;
                try {
                    EmergencyResponse emergencyResponse = new Gson().fromJson(GzipUtils.decrypt(body2), EmergencyResponse.class);
                    // The parsed response is saved under "emergencyResponse" before its status is
                    // checked, so an unsuccessful or empty response is stored too.
                    emergencyNumberFragment.preferenceManager.setObject("emergencyResponse", emergencyResponse);
                    // Shows the no-data panel and hides the search bar when the status is not
                    // SUCCESS_CODE, the list is null, or the list is empty. For example, a success
                    // status with zero numbers still takes this path.
                    if (!emergencyResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) || emergencyResponse.getEmergencyNumber() == null || emergencyResponse.getEmergencyNumber().size() <= 0) {
                        emergencyNumberFragment.NoData.setText(emergencyNumberFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                        emergencyNumberFragment.progressBar.setVisibility(View.GONE);
                        emergencyNumberFragment.recyclerView.setVisibility(View.GONE);
                        emergencyNumberFragment.linLayNoData.setVisibility(View.VISIBLE);
                        emergencyNumberFragment.relativeSearchCart.setVisibility(View.GONE);
                        return;
                    }
                    // On data, the list is built, then the search clear icon is hidden and the
                    // search text is emptied so the full list is not filtered.
                    emergencyNumberFragment.initView(emergencyResponse);
                    emergencyNumberFragment.imgClose.setVisibility(View.GONE);
                    emergencyNumberFragment.etSearch.getText().clear();
                    return;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            // Expenses body. A new ExpensesAdapter and layout manager are created on every "200"
            // response; there is no adapter reuse here.
            case 7:
                ExpensesBalancesheetFragment$1 expensesBalancesheetFragment$1 = (ExpensesBalancesheetFragment$1) this.target;
                String body3 = (String) this.payload;
                final ExpensesBalancesheetFragment expensesBalancesheetFragment = expensesBalancesheetFragment$1.fragment;
                try {
                    ExpensesResponse expensesResponse = new Gson().fromJson(GzipUtils.decrypt(body3), ExpensesResponse.class);
                    if (expensesResponse.getStatus().equalsIgnoreCase("200")) {
                        expensesBalancesheetFragment.ps_bar.setVisibility(View.GONE);
                        expensesBalancesheetFragment.recy_expenses.setVisibility(View.VISIBLE);
                        expensesBalancesheetFragment.tv_no_data.setVisibility(View.GONE);
                        ExpensesAdapter expensesAdapter = new ExpensesAdapter(expensesBalancesheetFragment.getActivity(), expensesResponse);
                        expensesBalancesheetFragment.recy_expenses.setLayoutManager(new LinearLayoutManager(expensesBalancesheetFragment.getActivity()));
                        expensesBalancesheetFragment.recy_expenses.setAdapter(expensesAdapter);
                        return;
                    }
                    expensesBalancesheetFragment.tv_no_data.setText(expensesBalancesheetFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    expensesBalancesheetFragment.ps_bar.setVisibility(View.GONE);
                    expensesBalancesheetFragment.recy_expenses.setVisibility(View.GONE);
                    expensesBalancesheetFragment.tv_no_data.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e3) {
                    // A decrypt or parse failure is rethrown wrapped in a RuntimeException.
                    throw new RuntimeException(e3);
                }
            // Income body. Only the first balance sheet entry is read, and an empty balance sheet
            // list throws at get(0), which is then rethrown from the catch.
            case 8:
                IncomeBalanceSheetFragment$1 incomeBalanceSheetFragment$1 = (IncomeBalanceSheetFragment$1) this.target;
                String body4 = (String) this.payload;
                final IncomeBalanceSheetFragment incomeBalanceSheetFragment = incomeBalanceSheetFragment$1.fragment;
                try {
                    BalanceSheetRecodeResponse balanceSheetRecodeResponse = new Gson().fromJson(GzipUtils.decrypt(body4), BalanceSheetRecodeResponse.class);
                    if (balanceSheetRecodeResponse.getStatus().equalsIgnoreCase("200")) {
                        BalanceSheetRecodeResponse.Balancesheet balancesheet = (BalanceSheetRecodeResponse.Balancesheet) balanceSheetRecodeResponse.getBalancesheet().get(0);
                        // The row count of the receive-maintenance-bill list decides between list
                        // and no-data. With zero rows the no-data view is shown without setting
                        // its text, which is only set in the non-"200" path.
                        if (balancesheet.getReceiveMaintenanceBillMaster().size() > 0) {
                            incomeBalanceSheetFragment.ps_bar.setVisibility(View.GONE);
                            incomeBalanceSheetFragment.recy_mb_bsheet.setVisibility(View.VISIBLE);
                            incomeBalanceSheetFragment.tv_no_data.setVisibility(View.GONE);
                            // As in the balance sheet branch, an existing adapter receives the new
                            // response; the layout manager is set only when the adapter is first
                            // created.
                            TranscationAdapter transcationAdapter = incomeBalanceSheetFragment.transcationAdapter;
                            if (transcationAdapter != null) {
                                transcationAdapter.upDateData(balanceSheetRecodeResponse);
                                return;
                            }
                            incomeBalanceSheetFragment.transcationAdapter = new TranscationAdapter(incomeBalanceSheetFragment.getActivity(), balanceSheetRecodeResponse);
                            incomeBalanceSheetFragment.recy_mb_bsheet.setLayoutManager(new LinearLayoutManager(incomeBalanceSheetFragment.getActivity()));
                            incomeBalanceSheetFragment.recy_mb_bsheet.setAdapter(incomeBalanceSheetFragment.transcationAdapter);
                            return;
                        }
                        incomeBalanceSheetFragment.ps_bar.setVisibility(View.GONE);
                        incomeBalanceSheetFragment.recy_mb_bsheet.setVisibility(View.GONE);
                        incomeBalanceSheetFragment.tv_no_data.setVisibility(View.VISIBLE);
                        return;
                    }
                    incomeBalanceSheetFragment.tv_no_data.setText(incomeBalanceSheetFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    incomeBalanceSheetFragment.ps_bar.setVisibility(View.GONE);
                    incomeBalanceSheetFragment.recy_mb_bsheet.setVisibility(View.GONE);
                    incomeBalanceSheetFragment.tv_no_data.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e4) {
                    throw new RuntimeException(e4);
                }
            // Failure of the unit delete request started from the spinner adapter.
            // Objects.toString turns a null message into the text "null" before logging.
            case 9:
                MySocietyListFragment$CustomSpinnerAdapter$1$1 mySocietyListFragment$CustomSpinnerAdapter$1$1 = (MySocietyListFragment$CustomSpinnerAdapter$1$1) this.target;
                Throwable throwable3 = (Throwable) this.payload;
                mySocietyListFragment$CustomSpinnerAdapter$1$1.getClass();
                String message3 = Objects.toString(throwable3.getMessage());
                Tools.log("***Error - ", message3);
                // The outer, adapter and fragment chain reaches the dialog fragment whose loading
                // indicator must stop.
                mySocietyListFragment$CustomSpinnerAdapter$1$1.outer.adapter.fragment.tools.stopLoading();
                return;
            // Unit delete response. Loading stops before the status is read, so the indicator
            // clears on every parsed response.
            case 10:
                MySocietyListFragment$CustomSpinnerAdapter$1$1 mySocietyListFragment$CustomSpinnerAdapter$1$12 = (MySocietyListFragment$CustomSpinnerAdapter$1$1) this.target;
                String body5 = (String) this.payload;
                MySocietyListFragment$CustomSpinnerAdapter$1 mySocietyListFragment$CustomSpinnerAdapter$1 = mySocietyListFragment$CustomSpinnerAdapter$1$12.outer;
                try {
                    CommonResponse commonResponse2 = new Gson().fromJson(GzipUtils.decrypt(body5), CommonResponse.class);
                    MySocietyListFragment.CustomSpinnerAdapter customSpinnerAdapter = mySocietyListFragment$CustomSpinnerAdapter$1.adapter;
                    customSpinnerAdapter.fragment.tools.stopLoading();
                    // On "200" the success message is shown. Only when a listener is set is it
                    // told true and the dialog dismissed, so with no listener the dialog stays
                    // open.
                    if (commonResponse2.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(customSpinnerAdapter.getContext(), commonResponse2.getMessage(), VariableBag.SUCCESS);
                        if (customSpinnerAdapter.fragment.onClickListener != null) {
                            customSpinnerAdapter.fragment.onClickListener.onUnitDelete(true);
                            customSpinnerAdapter.fragment.dismiss();
                            return;
                        }
                        return;
                    }
                    // On any other status the listener, if set, is told false and the server
                    // message is shown as an error.
                    if (customSpinnerAdapter.fragment.onClickListener != null) {
                        customSpinnerAdapter.fragment.onClickListener.onUnitDelete(false);
                    }
                    Tools.toast(customSpinnerAdapter.getContext(), commonResponse2.getMessage(), VariableBag.ERROR);
                    return;
                } catch (Exception e5) {
                    throw new RuntimeException(e5);
                }
            // Notice board failure. The swipe layout stays visible and its spinner stops, while
            // the notice list is swapped for the no-data panel and text.
            case 11:
                NoticeBoardFragment$5 noticeBoardFragment$5 = (NoticeBoardFragment$5) this.target;
                Throwable throwable4 = (Throwable) this.payload;
                NoticeBoardFragment noticeBoardFragment = noticeBoardFragment$5.fragment;
                noticeBoardFragment.swipeRefreshLayout.setRefreshing(false);
                noticeBoardFragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                noticeBoardFragment.lin_ps_load.setVisibility(View.GONE);
                noticeBoardFragment.linLayNoData.setVisibility(View.VISIBLE);
                noticeBoardFragment.tv_no_data.setVisibility(View.VISIBLE);
                noticeBoardFragment.recy_notice.setVisibility(View.GONE);
                Tools.toast(noticeBoardFragment.getActivity(), "" + noticeBoardFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                // Logged with the error tag using logWithErrorMessage rather than logWithError.
                CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), throwable4, "error");
                return;
            // Any id outside 0 to 11 is passed to AdvertismentDialogFragment with the target object
            // as the fragment and the payload as a string.
            default:
                ((AdvertismentDialogFragment) this.target).downloadImageBitmap((String) this.payload);
                return;
        }
    }
}
