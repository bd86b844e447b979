/*
 * The dialog builds its view in code: a message line from the units reply, which must be passed
 * through setResponse before the view is created, and a frame that hosts a child
 * RenewPaymentHistoryFragment. The frame's generated id is saved and restored so that the child
 * fragment manager finds the same container after recreation. The reply is held only in a field,
 * so a recreated dialog shows a blank message unless setResponse runs again. onStart stretches the
 * window to full width.
 */
package com.daldalix.paypackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldalix.RenewPaymentHistory.RenewPaymentHistoryFragment;
import com.daldalix.networkResponce.MyUnitResponse;

/**
 * Asks to renew an expired package: the units reply's message on top and, below it, the renew
 * plans with their pay buttons (RenewPaymentHistoryFragment).
 */
public class PayPackageFragment extends DialogFragment {

    private MyUnitResponse loginResponse;
    private int containerId;

    public void setResponse(MyUnitResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(requireContext());
        // With no response set, the message view is still added but stays blank.
        if (loginResponse != null) {
            message.setText(loginResponse.getMessage());
        }
        root.addView(message);
        FrameLayout plans = new FrameLayout(requireContext());
        // On recreation the restored child fragment looks for the container id it was saved with.
        // Reusing that id lets it find this frame; a freshly generated id would leave it with no
        // container view.
        if (savedInstanceState != null && savedInstanceState.containsKey("containerId")) {
            containerId = savedInstanceState.getInt("containerId");
        } else {
            containerId = View.generateViewId();
        }
        plans.setId(containerId);
        root.addView(plans, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace runs on every view creation, so after recreation the restored child is swapped
        // for a new RenewPaymentHistoryFragment instead of being kept.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, new RenewPaymentHistoryFragment())
                .commit();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that the next onCreateView reuses the same frame id.
        outState.putInt("containerId", containerId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() or its window can be null, for example when the fragment is not shown as a
        // dialog; the window size is then left unchanged.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Full screen width, with the height fitted to the content.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
