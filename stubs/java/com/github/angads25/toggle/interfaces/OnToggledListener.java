// Stand-in for the toggle widget library (com.github.angads25:toggle), which no registry serves:
// told when a switch is flipped by the user.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
