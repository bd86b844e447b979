/*
 * Connects the provider adapter's row events to the detail activity. A selection toggles the row
 * through the activity's toggleSelection, and a tap opens the provider detail screen with that
 * row's data.
 */
package com.daldalix.serviceProviderOld;

import android.content.Intent;
import android.os.Bundle;

import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderDetailAdapter;

class StaffSelectionListener implements ServiceProviderDetailAdapter.SelectStaffClickInterFace {
  private final ServiceProviderDetailActivity activity;

  StaffSelectionListener(final ServiceProviderDetailActivity activity) {
    this.activity = activity;
  }

  public final void onSelect(
      final int position, final ServiceProviderDetailAdapter.selectStaffViewHolder selectStaffViewHolder) {
    activity.toggleSelection(position);
  }

  /**
   * The provider goes in as a Serializable extra under "serviceProviderDetails". Intent extras are
   * serialized, so the detail screen works on a copy, not this row's object.
   */
  public final void onClickService(
      final int position, final ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider) {
    final Intent intent = new Intent(activity, ServiceProviderMoreDetailActivity.class);

    final Bundle args = new Bundle();

    args.putSerializable("serviceProviderDetails", localServiceProvider);

    intent.putExtras(args);

    activity.startActivity(intent);
  }
}
