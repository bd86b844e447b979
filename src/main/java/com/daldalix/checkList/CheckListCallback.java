/*
 * Serves both as the title adapter's click handler and as the activity result callback of
 * CheckListActivity, and holds that activity as its owner.
 */
package com.daldalix.checkList;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.networkResponce.CheckListResponse;

// Opens a checklist for answering and reloads the list once it was submitted
final class CheckListCallback implements CheckListTitleAdapter.OnAdapterItemClick, ActivityResultCallback {
  /**
   * Must be a CheckListActivity, since both callbacks cast it to that type.
   */
  private final Object owner;

  @Override
  public void onClick(int position, CheckListResponse.Check check) {
    CheckListActivity checkListActivity = (CheckListActivity) this.owner;
    // A null check, or one with null or empty questions, is ignored, so nothing opens for it.
    if (check != null && check.getCheckListQuestion() != null && check.getCheckListQuestion().size() > 0) {
      Intent intent = new Intent(checkListActivity, AddEditCheckListActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("checkData", check);
      intent.putExtras(bundle);
      checkListActivity.waitResultForData.launch(intent);
    }
  }

  public CheckListCallback(Object owner) {
    this.owner = owner;
  }

  /**
   * Casts the raw result to ActivityResult and forwards it to onWaitResult.
   */
  @Override
  public void onActivityResult(Object result) {
    ((CheckListActivity) this.owner).onWaitResult((ActivityResult) result);
  }
}
