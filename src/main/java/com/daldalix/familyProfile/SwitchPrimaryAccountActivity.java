/*
 * Lets a user pick an active family member from a cached list, loads that member's other family
 * members from the server, and on OK asks the server to make the picked member the primary one.
 * onViewReady builds the member grid and loads the list for the first member. Each tap in the grid
 * stores the member in current, sets selected and reloads through callApiToSetUp. callApi sends
 * the change only after a tap has set selected and a non-empty list has loaded, and it closes the
 * screen on success. Both network calls keep their Subscription, so a new load can cancel the old
 * one and onDestroy can cancel both.
 */
package com.daldalix.familyProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("Registered")
public class SwitchPrimaryAccountActivity extends BaseActivityClass {

    @BindView(R.id.switchPrimaryAccountActivityTvTitle)
    FincasysTextView switchPrimaryAccountActivityTvTitle;
    @BindView(R.id.switchPrimaryAccountActivitySp)
    AppCompatSpinner switchPrimaryAccountActivitySp;
    @BindView(R.id.switchPrimaryAccountActivityRecyview)
    RecyclerView switchPrimaryAccountActivityRecyview;
    @BindView(R.id.switchPrimaryAccountActivityPsbar)
    ProgressBar switchPrimaryAccountActivityPsbar;
    @BindView(R.id.switchPrimaryAccountActivityTvMsg)
    FincasysTextView switchPrimaryAccountActivityTvMsg;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Replaced with a new adapter on each non-empty load; callApi sends nothing while it is null
     * or its data is empty.
     */
    SwitchPrimaryAccountAdapter switchPrimaryAccountAdapter;

    @BindView(R.id.recy_my_family)
    RecyclerView recy_my_family;

    /**
     * False until the user taps a member in the grid; the OK button checks it, so the preselected
     * first member alone cannot be submitted.
     */
    boolean selected = false;
    @BindView(R.id.fb_ok)
    FincasysButton fb_ok;

    /**
     * The member whose user id is sent as the new primary; it starts as the first active member
     * and follows each tap.
     */
    FamilyMemberResponse.Member current;

    /**
     * Held so a newer load can cancel an older one still running, and so onDestroy can cancel it.
     */
    Subscription setUpSubscription;
    Subscription submitSubscription;

    @Override
    public int getContentView() {
        return R.layout.activity_switch_primary_account;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // setSupportActionBar has just run, so an action bar is expected here; a null one fails at
        // once.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("family_members_primary_switch"));
        switchPrimaryAccountActivityTvTitle.setText(preferenceManager.getJSONKeyStringObject("select_member_to_switch_primary_account"));
        fb_ok.setText(preferenceManager.getJSONKeyStringObject("ok"));

        List<FamilyMemberResponse.Member> members = null;

        try {
            // The active members (user status "1") of the response cached in preferences under the
            // FamilyMemberResponse class name. Any read failure leaves members null, which leads to
            // the error toast and finish.
            List<FamilyMemberResponse.Member> active = new ArrayList<>();
            for (FamilyMemberResponse.Member member : preferenceManager.getObject(FamilyMemberResponse.class.getName(), FamilyMemberResponse.class).getMember()) {
                if (member.getUserStatus().equalsIgnoreCase("1")) {
                    active.add(member);
                }
            }
            members = active;
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (members != null && members.size() > 0) {
            members.size();

            // The first active member is loaded at once so the lower list is filled on entry;
            // selected stays false, so OK still asks for a tap.
            callApiToSetUp(members.get(0));
            current = members.get(0);
            selected = false;

            SelectMemberFamilyAdapter selectMemberFamilyAdapter = new SelectMemberFamilyAdapter(SwitchPrimaryAccountActivity.this, members);
            // Three columns of member cards. The adapter shares the members list, so its clicked
            // flags live in these same objects.
            recy_my_family.setLayoutManager(new GridLayoutManager(SwitchPrimaryAccountActivity.this, 3));
            recy_my_family.setAdapter(selectMemberFamilyAdapter);
            // Hidden until a tap, but a successful load also makes it visible; a press before any
            // tap then shows the prompt toast.
            fb_ok.setVisibility(View.GONE);
            selectMemberFamilyAdapter.setUp((status, currentSelect) -> {
                // The adapter has already moved the clicked flag to currentSelect, so redrawing
                // here highlights only that card; current and the lower list then follow the tap.
                selectMemberFamilyAdapter.update();
                current = currentSelect;
                callApiToSetUp(currentSelect);
                selected = true;
                fb_ok.setVisibility(View.VISIBLE);
            });

        } else {
            // The members list could not be read or had no active member, so the screen closes
            // without loading anything.
            Tools.toast(SwitchPrimaryAccountActivity.this, "Something went wrong !", VariableBag.ERROR);
            finish();
        }


        fb_ok.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The prompt reuses the screen's localized title text and no request is made.
                if (!selected) {
                    Tools.toast(SwitchPrimaryAccountActivity.this, new StringBuilder("").append(preferenceManager.getJSONKeyStringObject("select_member_to_switch_primary_account")).toString(), VariableBag.ERROR);

                } else {
                    callApi();
                }
            }
        });


    }

    private void callApi() {
        // Nothing is sent and no message is shown when no lower list has loaded or when it came
        // back empty.
        if (switchPrimaryAccountAdapter != null) {
            List<FamilyMemberResponse.Member> members = switchPrimaryAccountAdapter.getData();
            if (members != null && members.size() > 0) {
                tools.showLoading();
                // The loading indicator shown above is hidden in both onError and onNext, so it
                // does not stay up after a reply or a failure.
                submitSubscription = getCallSociety()
                        .changePrimaryMember(
                                "setNewPrimaryMember",
                                preferenceManager.getSocietyId(),  // society id
                                preferenceManager.getUnitId(),  // unit id
                                preferenceManager.getRegisteredUserId(),  // old primary
                                preferenceManager.getUserName(),   // user name
                                current.getUserId(),          // current user selected
                                preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.schedulers.Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results arrive on a new background thread rather than the main one, so
                        // every view change is posted with runOnUiThread.
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            Tools.toast(SwitchPrimaryAccountActivity.this, e.getLocalizedMessage(), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only a status equal to SUCCESS_CODE closes the screen; any other shows
                        // the server's message. A reply that cannot be read goes to onError.
                        CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            if (VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())) {
                                finish();
                            } else {
                                Tools.toast(SwitchPrimaryAccountActivity.this, response.getMessage(), VariableBag.ERROR);
                            }
                        });
                    }
                });

            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running so its callback cannot touch this activity's views
        // after it is gone.
        if (setUpSubscription != null) setUpSubscription.unsubscribe();
        if (submitSubscription != null) submitSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow hides the keyboard and closes the screen; the call still goes on to the
            // superclass.
            Tools.hideSoftKeyboard(SwitchPrimaryAccountActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    private void callApiToSetUp(FamilyMemberResponse.Member member) {
        // Each load starts by showing only the progress bar; onNext or onError then shows either
        // the list or the message.
        switchPrimaryAccountActivityRecyview.setVisibility(View.GONE);
        switchPrimaryAccountActivityPsbar.setVisibility(View.VISIBLE);
        switchPrimaryAccountActivityTvMsg.setVisibility(View.GONE);
        // Cancels a load for an earlier tap, so a late reply for that member cannot replace the
        // list for the newer one.
        if (setUpSubscription != null) setUpSubscription.unsubscribe();
        // Replies are observed on the main thread, so the callbacks below change views directly,
        // unlike in callApi.
        setUpSubscription = getCallSociety()
                .getOtherFamilyMember(
                        "getOtherFamilyMmeber", preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), member.getUserId(),
                        preferenceManager.getKeyValueString("userType"), preferenceManager.getUnitId(), preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onError(Throwable e) {
                        // A failed load hides the list and the OK button and shows the error text
                        // in their place.
                        switchPrimaryAccountActivityRecyview.setVisibility(View.GONE);
                        switchPrimaryAccountActivityPsbar.setVisibility(View.GONE);
                        fb_ok.setVisibility(View.GONE);
                        switchPrimaryAccountActivityTvMsg.setVisibility(View.VISIBLE);
                        switchPrimaryAccountActivityTvMsg.setText(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        String data = (String) o;
                        try {
                            FamilyMemberResponse adminAddFamilyMember = new Gson().fromJson(GzipUtils.decrypt(data), FamilyMemberResponse.class);
                            List<FamilyMemberResponse.Member> familyMemberList = adminAddFamilyMember.getMember();
                            // A non-empty reply builds a fresh adapter and layout manager for that
                            // member's list and shows OK. A null or empty member list shows the
                            // localized no-data text instead.
                            if (familyMemberList != null && adminAddFamilyMember.getMember().size() > 0) {
                                switchPrimaryAccountActivityRecyview.setVisibility(View.VISIBLE);
                                fb_ok.setVisibility(View.VISIBLE);
                                switchPrimaryAccountActivityPsbar.setVisibility(View.GONE);
                                switchPrimaryAccountActivityTvMsg.setVisibility(View.GONE);
                                switchPrimaryAccountAdapter = new SwitchPrimaryAccountAdapter(SwitchPrimaryAccountActivity.this, adminAddFamilyMember.getMember());
                                switchPrimaryAccountActivityRecyview.setLayoutManager(new LinearLayoutManager(SwitchPrimaryAccountActivity.this));
                                switchPrimaryAccountActivityRecyview.setAdapter(switchPrimaryAccountAdapter);
                            } else {
                                switchPrimaryAccountActivityRecyview.setVisibility(View.GONE);
                                switchPrimaryAccountActivityPsbar.setVisibility(View.GONE);
                                fb_ok.setVisibility(View.GONE);
                                switchPrimaryAccountActivityTvMsg.setVisibility(View.VISIBLE);
                                switchPrimaryAccountActivityTvMsg.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                // The dialog shows the server's message; its confirm and cancel
                                // buttons both just dismiss it, and it is marked not cancelable.
                                FincasysDialog pDialog = new FincasysDialog(SwitchPrimaryAccountActivity.this, 0);
                                pDialog.setTitleText(adminAddFamilyMember.getMessage());
                                pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                pDialog.setCancelable(false);
                                pDialog.setCancelClickListener(FincasysDialog::dismissWithAnimation);
                                pDialog.setConfirmClickListener(FincasysDialog::dismissWithAnimation);
                                pDialog.show();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be decrypted or parsed is rethrown wrapped in a
                            // RuntimeException.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
}
