/*
 * Routes a FincasysDialog button click to one of two actions using three values fixed at
 * construction. In the permission case, the target is an AddReferVendorActivity and the argument
 * is the dialog to close; on grant, the picker opens through the activity's waitResultForContact
 * launcher. In the delete case, the target is a ReferVendorDeleteOwner and the argument the
 * ReferListResponce.Refer to remove, which is passed to CallDelete on the fragment reached through
 * two outer links.
 */
package com.daldalix.referVendor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.ReferListResponce;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

/**
 * A single dialog listener serving two handlers, chosen by kind. A value of 0 requests the
 * contacts permission for this activity; any other value confirms deleting a referral from the
 * list.
 */
public final class ReferVendorDialogListener implements FincasysDialog.FincasysDialogListener {
    /**
     * Selects the branch in onClick; only 0 is distinguished from every other value.
     */
    public final int kind;
    /**
     * AddReferVendorActivity when kind is 0, ReferVendorDeleteOwner otherwise.
     */
    public final Object target;
    /**
     * The dialog to dismiss when kind is 0, the Refer to delete otherwise.
     */
    public final Object argument;

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        // target and argument are cast according to kind, so a mismatched pairing fails with
        // ClassCastException.
        switch (kind) {
            case 0: {
                AddReferVendorActivity activity = (AddReferVendorActivity) this.target;
                ((FincasysDialog) this.argument).dismiss();
                // The denial toast uses the activity's own preferenceManager text, matching
                // AddReferVendorActivity.permissionDialog.
                Permissions.check(activity, new String[]{Manifest.permission.READ_CONTACTS}, activity.getString(R.string.contact_per), null, new PermissionHandler() {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        activity.waitResultForContact.launch(intent);
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("we_can_not_display_the_names"), VariableBag.ERROR);
                    }
                });
                return;
            }
            default: {
                ReferVendorDeleteOwner deleteListener = (ReferVendorDeleteOwner) this.target;
                ReferListResponce.Refer refer = (ReferListResponce.Refer) this.argument;
                fincasysDialog.dismiss();
                // The clicked dialog is closed before CallDelete runs.
                deleteListener.outer.outer.fragment.CallDelete(refer);
                return;
            }
        }
    }

    public ReferVendorDialogListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
