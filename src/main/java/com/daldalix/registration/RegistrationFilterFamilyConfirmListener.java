/*
 * Confirm action for the family-registration dialog. It holds the block, society, name and unit
 * captured when the unit was tapped, closes the dialog, then hands those values to the hosting
 * SelectBlockRegistrationActivity through setUpDataFamily.
 */
package com.daldalix.registration;

import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.FincasysDialog;

public final class RegistrationFilterFamilyConfirmListener
        implements FincasysDialog.FincasysDialogListener {
    public final RegistrationFilterUnitClickListener blockInterface;
    public final String blockId;
    public final String societyId;
    public final String blockName;
    public final FloorUnitResponse.Unit unit;

    public RegistrationFilterFamilyConfirmListener(RegistrationFilterUnitClickListener blockInterface, String blockId, String societyId, String blockName, FloorUnitResponse.Unit unit) {
        this.blockInterface = blockInterface;
        this.blockId = blockId;
        this.societyId = societyId;
        this.blockName = blockName;
        this.unit = unit;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        // Dismissed first so the dialog is gone before the activity acts; the cast that follows
        // fails if the fragment is hosted by any other activity.
        fincasysDialog.dismiss();
        ((SelectBlockRegistrationActivity) blockInterface.fragment.getActivity()).setUpDataFamily(blockId, societyId, blockName, unit);
    }
}
