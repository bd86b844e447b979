/*
 * Loads the user's checklists and shows either the questions of a single checklist or a list of
 * checklist titles. callApiGetData requests the lists with the floor, block, unit, society, user
 * and language ids and shows a shimmer while waiting. When the response arrives, it picks the
 * adapter. A lone checklist is answered and submitted here, while a tapped title opens
 * AddEditCheckListActivity through waitResultForData. When that screen returns RESULT_OK,
 * onWaitResult calls callApiGetData again, so the list refreshes after each successful submission.
 */
package com.daldalix.checkList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CheckListResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class CheckListActivity extends BaseActivityClass {

  @BindView(R.id.linNoData)
  LinearLayout linNoData;
  @BindView(R.id.imgNoData)
  ImageView imgNoData;
  @BindView(R.id.NodataAvailable)
  TextView NodataAvailable;
  @BindView(R.id.linNewView)
  LinearLayout linNewView;
  @BindView(R.id.recyView)
  ShimmerRecyclerView recyView;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.tv_title)
  FincasysTextView tv_title;
  @BindView(R.id.tvSubmit)
  TextView tvSubmit;

  // Launcher for AddEditCheckListActivity; its results reach onWaitResult through a
  // CheckListCallback.
  ActivityResultLauncher<Intent> waitResultForData;

  // The latest parsed response, replaced on each load; the single-checklist submit reads the first
  // check's id from here at click time.
  CheckListResponse checkListResponse = null;

  @Override
  public int getContentView() {
    return R.layout.activity_ckeck_list;
  }

  @SuppressLint("CheckResult")
  @Override
  public void onViewReady(Bundle savedInstanceState, Intent intent) {
    super.onViewReady(savedInstanceState, intent);
    // Starts with the content view shown and the shimmer running until the first response or error
    // arrives.
    linNoData.setVisibility(View.GONE);
    linNewView.setVisibility(View.VISIBLE);
    recyView.showShimmer();
    tv_title.setText(preferenceManager.getJSONKeyStringObject("check_list"));
    tvSubmit.setText(preferenceManager.getJSONKeyStringObject("submit"));
    Tools.displayImage(this, imgNoData, preferenceManager.getNoDataIcon());
    NodataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
    // Registered once here; the CheckListCallback given to the title adapter launches through this
    // same launcher.
    waitResultForData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CheckListCallback(this));

    back.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        finish();
      }
    });

    callApiGetData();

  }

  private void callApiGetData() {
    // Fetches through getWorkReportTemplate with the "getChecklist" action. The request runs on an
    // IO thread and its callbacks arrive on a new thread, so each callback posts its view work
    // with runOnUiThread.
    getCallSociety().getWorkReportTemplate("getChecklist",
            preferenceManager.getFloorId(),
            preferenceManager.getBlockId(),
            preferenceManager.getUnitId(),
            preferenceManager.getSocietyId(),
            preferenceManager.getRegisteredUserId(),
            preferenceManager.getLanguageId()

        )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.newThread())
        .subscribe(new Subscriber() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // On a failed request the shimmer stops, but the content view stays visible and empty;
            // only a toast reports the error.
            runOnUiThread(() -> {
              recyView.hideShimmer();
              e.printStackTrace();
              Tools.toast(CheckListActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            });

          }

          @Override
          public void onNext(Object o) {
            runOnUiThread(() -> {
              try {

                // The String emission is passed through GzipUtils.decrypt and parsed as a
                // CheckListResponse; any failure here lands in the catch that shows the no-data
                // view.
                checkListResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CheckListResponse.class);

                recyView.hideShimmer();
                if (checkListResponse.getCheckList() != null && checkListResponse.getCheckList().size() > 0) {
                  linNoData.setVisibility(View.GONE);
                  linNewView.setVisibility(View.VISIBLE);
                  recyView.hideShimmer();
                  recyView.setLayoutManager(new LinearLayoutManager(CheckListActivity.this));
                  // A single checklist is answered here; several are listed by title
                  if (checkListResponse.getCheckList().size() == 1 && checkListResponse.getCheckList().get(0).getCheckListQuestion() != null && checkListResponse.getCheckList().get(0).getCheckListQuestion().size() > 0) {
                    // Questions are shown directly only when exactly one checklist came back and
                    // it holds at least one question.
                    CheckListQuestionAdapter adapter = new CheckListQuestionAdapter(CheckListActivity.this, checkListResponse.getCheckList().get(0).getCheckListQuestion());
                    recyView.setAdapter(adapter);
                    // The submit button is made visible only in this single-checklist case.
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setOnClickListener(new OnSingleClickListener() {
                      @Override
                      public void onSingleClick(View v) {
                        tools.showLoading();
                        Gson gson=new Gson();
                        String json=gson.toJson(adapter.getLastAns());
                        // Posts the adapter's current answers as JSON for the first checklist's
                        // id, using the same location and user ids as the fetch.
                        getCallSociety().
                            addChecklist("addChecklist",
                                preferenceManager.getFloorId(),
                                preferenceManager.getBlockId(),
                                preferenceManager.getUnitId(),
                                preferenceManager.getSocietyId(),
                                preferenceManager.getRegisteredUserId(),
                                checkListResponse.getCheckList().get(0).getCheckListId(),
                                new Gson().toJson(adapter.getLastAns()),
                                preferenceManager.getLanguageId()

                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Subscriber() {
                              @Override
                              public void onCompleted() {

                              }

                              @Override
                              public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                  tools.stopLoading();
                                  e.printStackTrace();
                                  Tools.toast(CheckListActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                });
                              }

                              @Override
                              public void onNext(Object o) {
                                runOnUiThread(() -> {
                                  try {
                                    CommonResponse res = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                                    tools.stopLoading();
                                    // On status "200" the server message is shown and the whole
                                    // screen closes instead of reloading.
                                    if (res.getStatus().equalsIgnoreCase("200")) {
                                      Tools.toast(CheckListActivity.this, res.getMessage(), VariableBag.ERROR);
                                      finish();
                                    } else {
                                      Tools.toast(CheckListActivity.this, res.getMessage(), VariableBag.ERROR);
                                    }
                                  } catch (Exception ex) {
                                    // A parse or decrypt failure hides the loader and shows a message.
                                    tools.stopLoading();
                                    Tools.toast(CheckListActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"), VariableBag.ERROR);
                                  }
                                });

                              }
                            });

                      }
                    });

                  } else if (checkListResponse.getCheckList().size() > 1 || checkListResponse.getCheckList().get(0).getCheckListQuestion() != null) {
                    // Reached for two or more checklists, or for one whose question list is
                    // non-null but empty. For example, three checks list three titles, and one
                    // check with an empty list shows its title. One check with null questions
                    // falls to the no-data view below.
                    CheckListTitleAdapter adapter = new CheckListTitleAdapter(CheckListActivity.this, checkListResponse.getCheckList());
                    recyView.setAdapter(adapter);
                    // Taps go to a separate CheckListCallback, which opens the tapped check
                    // through waitResultForData.
                    adapter.SetUp(new CheckListCallback(CheckListActivity.this));
                  } else {
                    // A single checklist whose question list is null is treated as having no data.
                    linNoData.setVisibility(View.VISIBLE);
                    linNewView.setVisibility(View.GONE);
                  }
                } else {
                  // A null or empty checklist list swaps the content view for the no-data view.
                  linNoData.setVisibility(View.VISIBLE);
                  linNewView.setVisibility(View.GONE);
                }

              } catch (Exception ex) {
                // A parse or decrypt failure shows the no-data view.
                ex.printStackTrace();
                recyView.hideShimmer();
                linNoData.setVisibility(View.VISIBLE);
                linNewView.setVisibility(View.GONE);
              }
            });

          }
        });
  }


  // Receives each result of the launched screen. Only RESULT_OK, which is sent after a successful
  // submit, triggers a refetch, so backing out leaves the list as it is.
  void onWaitResult(ActivityResult result) {
    if (result.getResultCode() == RESULT_OK) {
      callApiGetData();
    }
  }
}
