/*
 * Shows a bottom-sheet dialog that loads the buy/sell plans from the server, shows them in a
 * two-column grid, and opens the payment screen for the plan the user taps. onCreateView binds the
 * views, builds the REST client from values stored in preferences, sets the titles and starts the
 * request. onStart then sizes the sheet from the window height. The request's subscription is kept
 * in a field so that onDestroyView can cancel it. Each reply is decoded, parsed with Gson and
 * applied to the views on the UI thread.
 */
package com.daldalix.buysell.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.buysell.adapter.BuySellPlanAdapter;
import com.daldalix.buysell.response.BuySellPlanResponse;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class BuySellPaymentPlanFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rvPlan)
    RecyclerView rvPlan;
    @BindView(R.id.lyt_loading)
    LinearLayout lyt_loading;
    @BindView(R.id.tvMainTitle)
    FincasysTextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    FincasysTextView tvSubTitle;


    PreferenceManager preferenceManager;
    private RestCall restCall;
    BuySellPlanAdapter buySellPlanAdapter;
    /**
     * Set by GetAllPlan and cancelled in onDestroyView, so the pending request stops delivering to
     * views that no longer exist.
     */
    private Subscription subscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called here, before the dialog is created, for the custom bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_sell_payment_plan, container, false);
        // Fills the annotated view fields from v; everything below that touches rvPlan,
        // lyt_loading or the titles depends on this running first.
        ButterKnife.bind(this, v);
        preferenceManager = new PreferenceManager(requireActivity());
        // The client carries the base URL, API key, user id and a password derived from the
        // society id, user id and stored mobile value, all read from preferences; it must exist
        // before GetAllPlan runs.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tvMainTitle.setText(preferenceManager.getJSONKeyStringObject("buy_sell_plan_title"));
        tvSubTitle.setText(preferenceManager.getJSONKeyStringObject("buy_sell_plan_sub_title"));
        // Started only after restCall and the views are ready; the loading layout stays visible
        // until a reply is handled.
        GetAllPlan();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        int height;
        // API 30 and later read the window bounds from WindowMetrics; older versions fall back to
        // the Display height. Both give pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // New API
            WindowMetrics windowMetrics = requireActivity().getSystemService(WindowManager.class).getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            height = bounds.height();
        } else {
            // Old API
            height = requireActivity().getWindowManager().getDefaultDisplay().getHeight();
        }

        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Sheet height is the window height divided by 1.6, truncated by the cast; for
            // example, a 2000 px window gives 1250 px, or 62.5% of the screen.
            bottomSheet.getLayoutParams().height = (int) (height / 1.6);
        }
        final View view = getView();
        final int height2 = height;
        // Posted so it runs after layout, when the fragment view's parent is the bottom-sheet
        // container whose CoordinatorLayout params hold the BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Peek height equals the height set above, so the sheet opens showing its full
                // size instead of a partly collapsed strip.
                bottomSheetBehavior.setPeekHeight((int) (height2 / 1.6));
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            // Cancels the plan request if it is still running when the view goes away.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void GetAllPlan() {
        // The first argument names the server action; the rest are the stored society, block,
        // floor, unit, user and language ids. Network work runs on an io thread and results arrive
        // on a new background thread, which is why every view change below goes through
        // runOnUiThread.
        subscription = restCall.getBuySellPlanList("getBuySellPlanList", preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(),
                preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getActivity is null once the fragment is detached; in that case the
                        // error is dropped silently.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                lyt_loading.setVisibility(View.GONE);
                                Toast.makeText(activity, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                            });
                        }
                    }

                    @Override
                    public void onNext(Object nextString) {
                        // The reply body is an encoded string; GzipUtils.decrypt turns it into the
                        // JSON that Gson maps onto BuySellPlanResponse.
                        String encData = (String) nextString;
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            try {
                                BuySellPlanResponse buySellPlanResponse = new Gson().fromJson(GzipUtils.decrypt(encData), BuySellPlanResponse.class);
                                // A null or empty plan list shows the server's message in a toast
                                // instead, and the loading layout stays on screen in that case.
                                if (buySellPlanResponse.getBuySellPlan() != null && buySellPlanResponse.getBuySellPlan().size() > 0) {
                                    lyt_loading.setVisibility(View.GONE);
                                    rvPlan.setVisibility(View.VISIBLE);
                                    rvPlan.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                    buySellPlanAdapter = new BuySellPlanAdapter(getContext(), buySellPlanResponse.getBuySellPlan());
                                    rvPlan.setAdapter(buySellPlanAdapter);
                                    // The click listener is attached after the adapter is set;
                                    // each tap builds a fresh payload from the tapped plan only.
                                    buySellPlanAdapter.SetUpInterface(new BuySellPlanAdapter.PayClick() {
                                        @Override
                                        public void btnPayClick(BuySellPlanResponse.BuySellPlan buySellPlan) {
                                            Intent intent1 = new Intent(BuySellPaymentPlanFragment.this.getActivity(), PaymentFetchDataActivity.class);
                                            PaymentPayload paymentPayload = new PaymentPayload();
                                            paymentPayload.setPaymentTypeFor(VariableBag.BUY_SELL_PLAN);
                                            paymentPayload.setPaymentForName("" + buySellPlan.getPlanName());
                                            paymentPayload.setFacilityName("" + buySellPlan.getPlanName());
                                            paymentPayload.setPaymentDesc(Tools.capitalize(buySellPlan.getPlanDescription()));
                                            // The plan amount is used for the payment amount, the
                                            // transaction amount and the package amount alike.
                                            paymentPayload.setPaymentAmount(buySellPlan.getPlanAmount());
                                            paymentPayload.setPaymentTransactionsAmount(buySellPlan.getPlanAmount());
                                            paymentPayload.setPaymentFor("Buysell Plan");
                                            paymentPayload.setPacakgeId(buySellPlan.getBuySellPlanId());
                                            paymentPayload.setPacakgeAmount(buySellPlan.getPlanAmount());
                                            paymentPayload.setPaymentBalanceSheetId(buySellPlan.getBalancesheet_id());
                                            Bundle bundle = new Bundle();
                                            // The whole payload goes to the payment screen as one
                                            // Serializable extra under the key "paymentPayload".
                                            bundle.putSerializable("paymentPayload", paymentPayload);
                                            intent1.putExtras(bundle);
                                            BuySellPaymentPlanFragment.this.startActivity(intent1);
                                        }
                                    });
                                } else {
                                    Toast.makeText(getContext(), "" + buySellPlanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

}
