package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Tools;

/**
 * Where a signed-in user lands after login: unless a VPN is active it opens the dashboard and
 * closes. While a VPN is active it says so and offers to check again.
 */
public class HomeActivity extends BaseActivityClass {

    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        checkVpnConnection();
    }

    public void checkVpnConnection() {
        if (Tools.vpn(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(preferenceManager.getJSONKeyStringObject("vpn_connection"))
                    .setPositiveButton("Retry", (dialog, which) -> {
                        dialog.cancel();
                        checkVpnConnection();
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        startActivity(new Intent(this, DashBoardActivity.class));
        finish();
    }
}
