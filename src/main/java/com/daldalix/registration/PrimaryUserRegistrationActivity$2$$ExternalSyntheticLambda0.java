/*
 * Turns four kinds of events into effects on the registration screens: a picked date fills the
 * joining or sanad date field, a tapped package becomes the selected package, a dialog button
 * closes the dialog and its activity, and a tapped block opens member registration for that block.
 */
package com.daldalix.registration;

import android.content.Intent;

import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.paypackage.PackageAdapter;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

/**
 * One class serves four listener types; owner must be the matching outer object for whichever method
 * is called, or the cast throws ClassCastException.
 */
public final /* synthetic */ class PrimaryUserRegistrationActivity$2$$ExternalSyntheticLambda0 implements DateSelectDialogFragment.OnDateSelectListener, PackageAdapter.PayClick, FincasysDialog.FincasysDialogListener, SelectBlockAdapter.BlockInterface {
    /**
     * Set once in the constructor and final, so one instance always targets the same date field.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object owner;

    /**
     * The id is stored as kind and only onDateSelect reads it; the other methods ignore it.
     */
    public /* synthetic */ PrimaryUserRegistrationActivity$2$$ExternalSyntheticLambda0(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onDateSelect(String date) {
        // kind 0 means owner is the joining-date host; any other value means it is the
        // sanad-date host.
        switch (this.kind) {
            case 0:
                PrimaryUserRegistrationActivity primaryUserRegistrationActivity = ((PrimaryUserRegistrationActivity$2) this.owner).activity;
                // setError(null) drops any error shown on the field before the reformatted date
                // replaces its text.
                primaryUserRegistrationActivity.registrationActivityEt_joining_date.setError(null);
                primaryUserRegistrationActivity.registrationActivityEt_joining_date.setText(Tools.getFormattedDate(date));
                return;
            default:
                PrimaryUserRegistrationActivity primaryUserRegistrationActivity2 = ((PrimaryUserRegistrationActivity$3) this.owner).activity;
                primaryUserRegistrationActivity2.registrationActivityEt_sanad_date.setError(null);
                primaryUserRegistrationActivity2.registrationActivityEt_sanad_date.setText(Tools.getFormattedDate(date));
                return;
        }
    }

    public final void btnPayClick(MyUnitResponse.Package pkg) {
        PrimaryUserRegistrationActivity$28$1 planCallback = (PrimaryUserRegistrationActivity$28$1) this.owner;
        // This only records the choice and sends or shows nothing, so later code must read
        // selectedPackage.
        planCallback.parent.activity.selectedPackage = pkg;
    }

    public void onClick(FincasysDialog fincasysDialog) {
        PrimaryUserRegistrationActivity$33 finishCallback = (PrimaryUserRegistrationActivity$33) this.owner;
        // Dismissing before finish closes the dialog while its window is still attached to the
        // activity.
        fincasysDialog.dismiss();
        finishCallback.activity.finish();
    }

    public void blockClick(String strData, String blockName, String blockId, int adapterPos) {
        SelectBlockRegistrationActivity selectBlockRegistrationActivity = ((SelectBlockRegistrationActivity$1) this.owner).activity;
        // The values are stored on the block activity first and then read back into the intent, so
        // its fields also hold the last tapped block.
        selectBlockRegistrationActivity.strData = strData;
        selectBlockRegistrationActivity.blockId1 = blockId;
        selectBlockRegistrationActivity.blockName1 = blockName;
        Intent intent = new Intent(selectBlockRegistrationActivity, PrimaryUserRegistrationActivity.class);
        intent.putExtra("BlockNo", selectBlockRegistrationActivity.strData);
        intent.putExtra("blockId", selectBlockRegistrationActivity.blockId1);
        intent.putExtra("blockName", selectBlockRegistrationActivity.blockName1);
        // Floor and unit are sent as "0" and isFamily as false, because only the block is chosen
        // at this step.
        intent.putExtra("floorId", "0");
        intent.putExtra("unitId", "0");
        intent.putExtra("isFamily", false);
        intent.putExtra("societyId", selectBlockRegistrationActivity.societyId);
        // The remaining extras pass the block screen's own settings through unchanged, such as
        // type, base URL and API key.
        intent.putExtra("type", selectBlockRegistrationActivity.type);
        intent.putExtra("from", selectBlockRegistrationActivity.from);
        intent.putExtra("baseUrl", selectBlockRegistrationActivity.baseUrl);
        intent.putExtra("apiKey", selectBlockRegistrationActivity.apiKey);
        intent.putExtra("isAddMore", selectBlockRegistrationActivity.isAddMore);
        intent.putExtra("isAddMoreUnit", selectBlockRegistrationActivity.isAddMoreUnit);
        intent.putExtra("isSociety", selectBlockRegistrationActivity.isSociety);
        intent.putExtra("societyAddress", selectBlockRegistrationActivity.societyAddress);
        intent.putExtra("open_member_registration", selectBlockRegistrationActivity.societyAddress);
        selectBlockRegistrationActivity.startActivity(intent);
        // Finishing after startActivity takes the block list off the back stack, so Back from
        // registration skips it.
        selectBlockRegistrationActivity.finish();
    }
}
