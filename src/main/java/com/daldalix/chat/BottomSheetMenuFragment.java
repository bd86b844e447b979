package com.daldalix.chat;

/**
 * The attachment sheet as the group chat opens it: the same choices as BottomSheetMenuPickFragment,
 * marked as coming from a group chat.
 */
public class BottomSheetMenuFragment extends BottomSheetMenuPickFragment {

    public BottomSheetMenuFragment() {
        super(true);
    }
}
