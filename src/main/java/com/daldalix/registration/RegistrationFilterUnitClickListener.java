/*
 * Receives unit taps from the floor-unit adapter and routes them to the hosting
 * SelectBlockRegistrationActivity. A plain tap goes straight to setUpData. A family tap first
 * opens a yes/no confirmation unless the fragment's isAddMoreUnit flag is set, and
 * RegistrationFilterFamilyConfirmListener handles the confirm button.
 */
package com.daldalix.registration;

import com.daldalix.adapter.FilterFoolUnitAdapter;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.FincasysDialog;

class RegistrationFilterUnitClickListener implements FilterFoolUnitAdapter.FilterBlockInterface {
    public final RegistrationFilterFloorUnitFragment fragment;

    public RegistrationFilterUnitClickListener(RegistrationFilterFloorUnitFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast requires the fragment to be hosted by SelectBlockRegistrationActivity.
     */
    @Override
    public final void clickBlock(String blockId, String societyId, String blockName, int unitId, FloorUnitResponse.Unit unit) {
        ((SelectBlockRegistrationActivity) fragment.getActivity()).setUpData(blockId, societyId, blockName, unit);
    }

    @Override
    public final void clickBlockAsFamily(final String blockId, final String societyId, final String blockName, int unitId, final FloorUnitResponse.Unit unit) {
        // With isAddMoreUnit set, a family tap does nothing at all.
        if (!fragment.isAddMoreUnit) {
            // Dialog texts come from the localized string store held by the fragment's preference
            // manager.
            FincasysDialog fincasysDialog = new FincasysDialog(fragment.getActivity(), 5);
            fincasysDialog.setContentText(fragment.preferenceManager.getJSONKeyStringObject("empAccountRegistrationAlert"));
            fincasysDialog.setCancelText(fragment.preferenceManager.getJSONKeyStringObject("no"));
            fincasysDialog.setConfirmText(fragment.preferenceManager.getJSONKeyStringObject("yes"));
            fincasysDialog.setCancelable(false);
            fincasysDialog.setCancelClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public final void onClick(FincasysDialog fincasysDialog2) {
                    fincasysDialog2.dismiss();
                }
            });
            // Passing this lets the confirm listener reach the fragment and its activity when the
            // user confirms.
            fincasysDialog.setConfirmClickListener(new RegistrationFilterFamilyConfirmListener(this, blockId, societyId, blockName, unit));
            fincasysDialog.show();
        }
    }
}
