/*
 * Shows one block name as a capsule-shaped tab whose look switches between selected and
 * unselected. The name and id come in through the two-argument constructor and are copied into the
 * fragment arguments. onCreate reads them back, and onCreateView puts the name into the label.
 * changeView restyles the tab and needs the bound views and an attached activity.
 */
package com.daldalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BlockNameFragment extends Fragment {

    /**
     * Set by the two-argument constructor and overwritten from the arguments in onCreate; this
     * class's own methods never read blockId.
     */
    String blockName,blockId;
    @BindView(R.id.tvBlockName)
    FincasysTextView tvBlockName;

    @BindView(R.id.frmView)
    FrameLayout frmView;

    public BlockNameFragment() {
    }

    /**
     * The values are kept in the arguments too, so that a copy the system recreates through the
     * no-arg constructor reads them back in onCreate.
     */
    public BlockNameFragment(String blockId, String blockName) {
        this.blockId = blockId;
        this.blockName = blockName;
        Bundle args = new Bundle();
        args.putString("blockId", blockId);
        args.putString("blockName", blockName);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            blockId = getArguments().getString("blockId");
            blockName = getArguments().getString("blockName");
        }
    }

    /**
     * Selected gives the primary-colour card background with white text, and unselected gives the
     * white capsule with black text. It reads the bound views and getActivity(), so it belongs
     * between onCreateView and detach.
     */
    public void changeView(boolean isSelected) {

        if (isSelected) {
            frmView.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.card_bg_primary_color));
            tvBlockName.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        } else {
            frmView.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.capsule_shape_white));
            tvBlockName.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_block_name, container, false);
        ButterKnife.bind(this, view);
        // blockName is null when the no-arg constructor was used without arguments, and the label
        // then shows empty.
        tvBlockName.setText(blockName);
        return view;
    }
}
