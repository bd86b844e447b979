/*
 * Handles the server's reply to a unit delete request made from MySocietyListFragment. It acts on
 * the UI thread, and only while that sheet is visible.
 */
package com.daldalix.fragment;

import android.widget.Toast;

import com.daldalix.R;
import com.daldalix.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class UnitSubscriber extends Subscriber {
  public final MySocietyListFragment fragment;

  public UnitSubscriber(MySocietyListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(Throwable e) {
    if (fragment.isVisible()) {
      fragment.requireActivity().runOnUiThread(() -> {
        Tools.log("TAG", e.getMessage());
        Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
      });
    }

  }

  @Override
  public void onNext(Object o) {
    // Each emitted item must be the raw response string. Any other type fails this cast.
    String response = (String) o;
    if (fragment.isVisible()) {
      fragment.requireActivity().runOnUiThread(() -> {
        try {
          JSONObject jsonObjectmain = new JSONObject(response);
          // Success requires is_success to equal true, ignoring case. The listener is then told
          // about the deletion and the sheet closes. Otherwise the server's message is shown as a
          // toast.
          if (jsonObjectmain.optString("is_success").equalsIgnoreCase("true")) {
            if (fragment.onClickListener != null) {
              fragment.onClickListener.onUnitDelete(true);
            }
            fragment.dismiss();
          } else {
            final String messageStr = jsonObjectmain.optString("message");

            if (fragment.isVisible()) {
              fragment.requireActivity().runOnUiThread(() -> Toast.makeText(fragment.requireActivity(), "" + messageStr, Toast.LENGTH_LONG).show());
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
          // An unparseable reply gets the same generic error toast as a failed request.
          Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  @Override
  public void onCompleted() {

  }
}
