package com.daldalix.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.adapter.HomeMenuAdapter;
import com.daldalix.adapter.ImageSliderInfiniteAdapter;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.FincasysDialog;

/**
 * One listener type serves several unrelated callbacks. mActivityInstance must be the type that
 * the invoked callback casts it to, or a ClassCastException is thrown. kind is read only by
 * onClick.
 */
public final class MyActivityListener implements ImageSliderInfiniteAdapter.PagerClickInterface, HomeMenuAdapter.MenuClickInterFace,
        TabLayoutMediator.TabConfigurationStrategy, FincasysDialog.FincasysDialogListener,
        ActivityResultCallback {

    private final int kind;
    private final Object mActivityInstance;

    public MyActivityListener(Object instance, int kind) {
        this.mActivityInstance=instance;
        this.kind=kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Expects mActivityInstance to be a String[].
        tab.setText(((String[]) mActivityInstance)[position]);
    }

    @Override
    public void onActivityResult(Object result) {
        // Expects a ProfileSetupScreenActivity instance and an ActivityResult.
        ((ProfileSetupScreenActivity)mActivityInstance).onPlaceResult((ActivityResult) result);
    }

    @Override
    public void click(int pos, SliderResponse.Slider responce) {
        // A null slider item is ignored. Otherwise the dialog is shown through the outer
        // activity's fragment manager with an empty tag.
        DashBoardActivity dashBoardActivity = (DashBoardActivity) mActivityInstance;
        if (responce != null) {
            new AdvertismentDialogFragment(responce).show(dashBoardActivity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onClick(FincasysDialog fincasysDialog) {
        // Id 0 expects a MyActivity. Any other id dismisses the clicked dialog.
        if (kind==0){
            MyActivity.handleConfirmClick((MyActivity)mActivityInstance,fincasysDialog);
        }else{
            fincasysDialog.dismiss();
        }
    }

    /**
     * Expects a DashBoardActivity. The position is passed first, ahead of the name.
     */
    @Override
    public void clickMenu(String name, String typeName, int pos, String imgUrl, String buttonBackUrl, HomeMenuResponse.Appmenu appmenu) {
        ((DashBoardActivity) mActivityInstance).checkCall(pos, name, typeName, imgUrl, buttonBackUrl, appmenu);
    }
}
