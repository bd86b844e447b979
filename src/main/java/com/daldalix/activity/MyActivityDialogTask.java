/*
 * Applies the result of a request that needs a second object, on the UI thread. run() switches on
 * kind and casts mainObject, extraObject and serializable to the types that branch expects. Kinds
 * 0 and 2 finish MyActivity's delete-all request and always close its progress dialog. Kind 1
 * parses a logout reply for DashBoardActivity and continues its logout loop, and any other kind
 * hands a Uri and a String to shareFileOnTimeLine.
 */
package com.daldalix.activity;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * UI-thread runnable for results that come with a second object. Ids 0 and 2 need a MyActivity, a
 * ProgressDialog and the response or the error. Id 1 needs a DashBoardActivity, a
 * list and a response. Any other id needs a DashBoardActivity, a Uri and a String.
 */
public final class MyActivityDialogTask implements Runnable {

    private final int kind;
    private final Object mainObject;
    private final Object extraObject;
    /**
     * Holds either the response String or the Throwable. Both types are Serializable, so one field
     * can carry either.
     */
    private final Serializable serializable;

    /**
     * The arguments come in this order: target, second object, payload, then kind.
     */
    public MyActivityDialogTask(Object mainObject , Object extraObject , Serializable serializable ,int kind) {
        this.kind=kind;
        this.mainObject=mainObject;
        this.extraObject=extraObject;
        this.serializable=serializable;
    }

    private void myActivityResponseTask(){
        MyActivity myActivity= (MyActivity) mainObject;
        String responseBody= (String) serializable;
        ProgressDialog myDialog=(ProgressDialog) extraObject;

        try {
            final String json = GzipUtils.decrypt(responseBody);

            final CommonResponse deleteImagesResponse = new Gson().fromJson(json, CommonResponse.class);

            // The dialog is dismissed before the status check so it closes on both outcomes. A
            // decrypt or parse failure closes it in the catch block.
            myDialog.dismiss();

            // There is no null check on the status. A reply with no status throws, and the catch
            // block then dismisses the dialog and shows the exception text.
            if (deleteImagesResponse.getStatus().equalsIgnoreCase("200")) {
                // On success the list is reloaded through onRefresh, which keeps the swipe spinner
                // on until MyActivityTask answers.
                myActivity.onRefresh();
            } else
                Tools.toast(myActivity, deleteImagesResponse.getMessage(), VariableBag.ERROR);
        }catch (Exception e){
            myDialog.dismiss();
            Tools.toast(myActivity, String.valueOf(e), VariableBag.ERROR);
            Tools.log("error", "onError: " + e);
        }
    }

    private void myActivityErrorTask()
    {
        MyActivity myActivity= (MyActivity) mainObject;
        Throwable throwable= (Throwable) serializable;
        ProgressDialog myDialog=(ProgressDialog) extraObject;
        // The error path closes the dialog first and then shows the offline message, whatever the
        // Throwable was.
        myDialog.dismiss();
        Tools.toast(myActivity, myActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("onError: ");
        stringBuilder.append(throwable);
        Tools.log("error",stringBuilder.toString());

    }

    private void dashboardResponceTask(){
        String response= (String) serializable;
        ArrayList items= (ArrayList) extraObject;

        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;
        try {
            dashBoardActivity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
            // Here the status is null-checked, so a reply without a status takes the toast branch
            // instead of throwing.
            if (dashBoardActivity.commonResponse.getStatus() != null && dashBoardActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                // indexSociety is decremented before logoutFromAllSociety runs again with the same
                // list.
                dashBoardActivity.indexSociety-=1;
                dashBoardActivity.logoutFromAllSociety(items);
            } else {
                Tools.toast(dashBoardActivity, dashBoardActivity.commonResponse.getMessage(), VariableBag.ERROR);
            }
        }catch (Exception e)
        {
            Tools.toast(dashBoardActivity, String.valueOf(e), VariableBag.ERROR);
            Tools.log("error", "onError: " + e);
        }
    }

    /**
     * In this constructor the String becomes serializable and o becomes extraObject. That is the
     * reverse of the other constructor's second and third arguments.
     */
    public MyActivityDialogTask(Subscriber subscriber, String s, Object o, int kind) {
        this.kind=kind;
        this.mainObject=subscriber;
        this.serializable=s;
        this.extraObject=o;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                myActivityResponseTask();
                break;
            case 1:
                dashboardResponceTask();
                break;
            case 2:
                myActivityErrorTask();
                break;
            // Every kind other than 0, 1 and 2, negatives included, ends here and needs a
            // DashBoardActivity, a Uri and a String.
            default:
                ((DashBoardActivity) mainObject).shareFileOnTimeLine((Uri) extraObject, (String) serializable);
                break;
        }
    }
}
