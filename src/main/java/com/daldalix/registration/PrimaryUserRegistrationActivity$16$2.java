/*
 * Handles the server's pincode check reply. It decrypts and parses the reply and stops the loading
 * indicator. On success it reveals zipcodeCheckBox. Otherwise it shows the server message and
 * empties the pincode field, so the rejected value is not kept.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$16$2 implements Runnable {
    public final PrimaryUserRegistrationActivity$16 parent;
    public final String encData;

    public PrimaryUserRegistrationActivity$16$2(final PrimaryUserRegistrationActivity$16 parent, final String encData) {
        this.parent = parent;
        this.encData = encData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // A decryption or parsing failure is rethrown as an unchecked exception, with the
            // original as its cause.
            CommonResponse registration = new Gson().fromJson(GzipUtils.decrypt(this.encData), CommonResponse.class);
            this.parent.activity.tools.stopLoading();
            if (registration.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                this.parent.activity.zipcodeCheckBox.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this.parent.activity, registration.getMessage(), Toast.LENGTH_LONG).show();
                this.parent.activity.registrationActivityEt_pincode.setText("");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
