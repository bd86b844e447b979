/*
 * Shows the user's wallet: a header with profile picture, name and labels, then the balance, a
 * remark and a list of transactions fetched from the server. onViewReady fills the header from
 * preferenceManager, hides the content behind the progress bar and calls getTransection. The
 * refresh icon spins and calls getTransection again. Each reply is decoded with GzipUtils.decrypt,
 * parsed by Gson into WalletResponse and applied on the UI thread. A success status puts a fresh
 * WalletHomeAdapter on the list; any other status, a null result or a reply that fails to parse
 * shows the no-data panel instead.
 */
package com.daldalix.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.WalletResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * View fields are assigned by id in WalletHomeActivity_ViewBinding and nulled again when it
 * unbinds.
 */
public class WalletHomeActivity extends BaseActivityClass {

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.rel_main_data)
    RelativeLayout rel_main_data;
    @BindView(R.id.recy_transection)
    RecyclerView recy_transection;
    @BindView(R.id.cir_user_pic_wallet)
    CircularImageView cir_user_pic_wallet;
    @BindView(R.id.tv_user_name_wallet)
    TextView tv_user_name_wallet;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_clear_bal)
    TextView tv_clear_bal;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    public int getContentView() {
        return R.layout.activity_wallet_home;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // requireNonNull makes a missing action bar fail here with a NullPointerException; the
        // second getSupportActionBar call relies on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Tools.capitalize(preferenceManager.getJSONKeyStringObject("my_wallet")));
        recy_transection.setLayoutManager(new LinearLayoutManager(this));
        Tools.displayImageURL(this, cir_user_pic_wallet, preferenceManager.getKeyValueString("userProfile"));
        tv_user_name_wallet.setText(preferenceManager.getUserName());
        tv_clear_bal.setText(preferenceManager.getJSONKeyStringObject("clear_balance"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        // Content stays hidden with only the spinner showing until a reply arrives; every path
        // through onNext makes rel_main_data visible and hides the spinner.
        rel_main_data.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        getTransection();
        iv_refresh.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AnimationSet s = new AnimationSet(true);
                s.setInterpolator(new DecelerateInterpolator());
                s.setFillAfter(true);
                s.setFillEnabled(true);

                // The pivot at 0.5 of the icon's own width and height spins it about its centre,
                // 290 degrees counterclockwise over 1500 ms; fillAfter keeps it at that angle, and
                // each new tap starts again from 0.
                final RotateAnimation animation = new RotateAnimation(0, -290,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1500);
                animation.setFillAfter(true);

                s.addAnimation(animation);
                iv_refresh.startAnimation(s);
                // The request is sent at once, not when the animation ends, and the spinner is not
                // shown again, so the old list stays on screen until the reply replaces it.
                getTransection();
            }
        });
    }

    /**
     * Sends the "getTransaction" action with society id, registered user id, country code, mobile
     * number and unit id. The request runs on an io scheduler and callbacks arrive on a new
     * thread, which is why each callback posts its view changes through runOnUiThread.
     */
    private void getTransection() {
        getCallSociety().getMyTransaction("getTransaction", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getKeyValueString(VariableBag.USER_Mobile), preferenceManager.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError only shows a toast and changes no visibility, so if the first
                        // load fails the spinner keeps showing and the content stays hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.toast(WalletHomeActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });
                    }

                    @SuppressLint({"SetTextI18n"})
                    @Override
                    public void onNext(String encData) {
                        runOnUiThread(new Runnable() {
                            @SuppressLint({"NotifyDataSetChanged"})
                            @Override
                            public void run() {
                                try {
                                    // An exception from either GzipUtils.decrypt or the Gson parse
                                    // falls to the catch below.
                                    WalletResponse responseData = new Gson().fromJson(GzipUtils.decrypt(encData), WalletResponse.class);
                                    if (responseData != null) {
                                        // The status is compared case-insensitively with
                                        // VariableBag.SUCCESS_CODE; a null status takes the else
                                        // branch.
                                        if (responseData.getStatus() != null && responseData.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            rel_main_data.setVisibility(View.VISIBLE);
                                            ps_bar.setVisibility(View.GONE);
                                            recy_transection.setVisibility(View.VISIBLE);
                                            lin_no_data.setVisibility(View.GONE);
                                            // A new adapter is built for every successful reply,
                                            // so a refresh replaces the list rather than adding to
                                            // it.
                                            WalletHomeAdapter walletHomeAdapter = new WalletHomeAdapter(responseData.getTansaction());
                                            recy_transection.setAdapter(walletHomeAdapter);
                                            // The stored currency string is joined directly to the
                                            // balance: a currency of "X" and a balance of "250"
                                            // show as "X250".
                                            tv_total_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + responseData.getAvailableBalance());
                                            tv_remark.setText(responseData.getTillMsg());
                                        } else {
                                            // On a non-success status the balance is still
                                            // written, but tv_remark keeps its previous text and
                                            // the list is swapped for the no-data panel.
                                            tv_total_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + responseData.getAvailableBalance());
                                            rel_main_data.setVisibility(View.VISIBLE);
                                            ps_bar.setVisibility(View.GONE);
                                            recy_transection.setVisibility(View.GONE);
                                            lin_no_data.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A null parse result shows the no-data panel without
                                        // writing the amount or the remark.
                                        rel_main_data.setVisibility(View.VISIBLE);
                                        ps_bar.setVisibility(View.GONE);
                                        recy_transection.setVisibility(View.GONE);
                                        lin_no_data.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to decode or parse is shown as no data.
                                    e.printStackTrace();
                                    rel_main_data.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    recy_transection.setVisibility(View.GONE);
                                    lin_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard and finishes the activity, yet the call still falls
        // through to super, and the method returns super's result for every item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
