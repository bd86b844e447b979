/*
 * Shows one checklist's questions for answering and submits the answers. The check arrives as a
 * serialized extra and its questions back a CheckListQuestionAdapter. The submit button turns the
 * adapter's getLastAns() into JSON and sends it together with the floor, block, unit, society,
 * user and language ids from preferenceManager. A response with status "200" closes the screen
 * with RESULT_OK, which the launching list uses to reload. Any other status keeps the screen open
 * and shows the server's message.
 */
package com.daldalix.checkList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CheckListResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class AddEditCheckListActivity extends BaseActivityClass {

  @BindView(R.id.linNewView)
  LinearLayout linNewView;
  @BindView(R.id.recyView)
  ShimmerRecyclerView recyView;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tvSubmit)
  TextView tvSubmit;

  // The checklist being answered, read from the "checkData" extra; it stays null when the activity
  // is started without extras.
  CheckListResponse.Check checkData;

  @Override
  public int getContentView() {
    return R.layout.activity_add_edit_check_list;
  }

  @Override
  public void onViewReady(Bundle savedInstanceState, Intent intent) {
    super.onViewReady(savedInstanceState, intent);
    Bundle bundle = getIntent().getExtras();
    // Without extras, no adapter, title or submit listener is set up, so only the back button
    // works. With extras, the "checkData" entry must be present, because its questions and title
    // are read right away.
    if (bundle != null) {
      checkData = (CheckListResponse.Check) bundle.getSerializable("checkData");
      recyView.setLayoutManager(new LinearLayoutManager(AddEditCheckListActivity.this));

      CheckListQuestionAdapter checkListTitleAdapter = new CheckListQuestionAdapter(
          AddEditCheckListActivity.this, checkData.getCheckListQuestion());
      recyView.setAdapter(checkListTitleAdapter);
      tv_title.setText(checkData.getCheckListTitle());


      tvSubmit.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

          // The loader shown here is hidden on each outcome below: a network error, a parsed
          // response, or a parse failure.
          tools.showLoading();
          Gson gson = new Gson();
          String checkList = gson.toJson(checkListTitleAdapter.getLastAns());
          // The request runs on an IO thread, and its callbacks arrive on a new background thread.
          getCallSociety().
              addChecklist("addChecklist",
                  preferenceManager.getFloorId(),
                  preferenceManager.getBlockId(),
                  preferenceManager.getUnitId(),
                  preferenceManager.getSocietyId(),
                  preferenceManager.getRegisteredUserId(),
                  checkData.getCheckListId(),
                  new Gson().toJson(checkListTitleAdapter.getLastAns()),
                  preferenceManager.getLanguageId()

              )
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.newThread())
              .subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                // A failure hides the loader and shows a message; the screen stays open.
                @Override
                public void onError(Throwable e) {
                  // Callbacks run off the main thread, so the loader and toast work is posted with
                  // runOnUiThread.
                  runOnUiThread(() -> {
                    tools.stopLoading();
                    Tools.toast(AddEditCheckListActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                  });
                }

                @Override
                public void onNext(Object o) {
                  runOnUiThread(() -> {
                    try {
                      // The String emission is passed through GzipUtils.decrypt and parsed as a
                      // CommonResponse; a non-String emission or a bad payload falls into the
                      // catch below.
                      CommonResponse res = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                      tools.stopLoading();
                      // The status is compared to "200" ignoring case; a null status throws and is
                      // handled by the catch.
                      if (res.getStatus().equalsIgnoreCase("200")) {
                        // RESULT_OK tells the caller the submission went through, so it can fetch
                        // the lists again.
                        setResult(RESULT_OK);
                        finish();
                      } else {
                        Tools.toast(AddEditCheckListActivity.this, res.getMessage(), VariableBag.ERROR);
                      }
                    } catch (Exception ex) {
                      // A parse or decrypt failure hides the loader and shows a message.
                      tools.stopLoading();
                      Tools.toast(AddEditCheckListActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"), VariableBag.ERROR);
                    }
                  });

                }
              });
        }
      });
    }

    // Back closes without setting a result, so the caller receives RESULT_CANCELED and does not
    // reload.
    back.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        finish();
      }
    });


  }
}
