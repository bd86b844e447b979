package com.daldalix.NewProfile.businessCard;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper;
import com.daldalix.R;
import com.daldalix.networkResponce.CardResponse;

/**
 * Bottom sheet listing card templates. It hands the list to BusinessCardHelper and forwards a pick
 * to the listener given in setUpInterFace.
 */
public class ChooseCardFragment extends BottomSheetDialogFragment {
    BusinessCardHelper.ChooseCard chooseCard;
    @BindView(R.id.rvCards)
    RecyclerView rvCards;
    CardResponse cardResponseNew;


    /**
     * Used by the framework when it recreates the fragment. cardResponseNew is then read back from
     * the arguments the other constructor set; the listener of setUpInterFace is not kept.
     */
    public ChooseCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            cardResponseNew = (CardResponse) getArguments().getSerializable("cardResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_choose_card, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        View contentView = getView();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a display 1920 pixels tall, the sheet gets 1476 px (1920 / 1.3) and a peek
        // height of 1745 px (1920 / 1.1).
        int height = metrics.heightPixels;
        View bottomSheet = null;
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = (int) (height / 1.3);
        }
        View finalBottomSheet = bottomSheet;
        // Posted so the content view sits inside the bottom sheet's CoordinatorLayout child before
        // its layout params and behavior are read.
        contentView.post(() -> {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setPeekHeight((int) (height / 1.1));
            ((View) finalBottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds rvCards before the helper below uses it.
        ButterKnife.bind(this, view);
        BusinessCardHelper businessCardHelper = new BusinessCardHelper(requireContext(), rvCards, this, cardResponseNew);
        // Relays the helper's pick to the listener set through setUpInterFace. A fragment the
        // system recreated has none, and the pick is then only saved and shown.
        businessCardHelper.setUpInterFace(new BusinessCardHelper.ChooseCard() {
            @Override
            public void chooseCard() {
                if (chooseCard != null) {
                    chooseCard.chooseCard();
                }
            }
        });
    }

    public void setUpInterFace(BusinessCardHelper.ChooseCard chooseCard) {
        this.chooseCard = chooseCard;
    }

    public interface ChooseCard {
        void chooseCard();
    }

    /**
     * Sets cardResponseNew and keeps it in the arguments, for the fragment the system recreates.
     */
    public ChooseCardFragment(CardResponse cardResponse) {
        this.cardResponseNew = cardResponse;
        Bundle args = new Bundle();
        args.putSerializable("cardResponse", cardResponse);
        setArguments(args);
    }
}
