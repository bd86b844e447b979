/*
 * Turns taps on notification rows into navigation or deletion, reaching the screen through the
 * list subscriber's activity field. ClickAction picks a destination from the row's click action:
 * it either starts another screen or sets a result intent and finishes the notification screen.
 * ClickNext asks for confirmation first. On confirm it sends a delete request whose reply goes to
 * a NotificationDeleteSubscriber, built with this listener and the row position. That subscriber
 * uses both to reach the activity and remove that row.
 */
package com.daldalix.activity;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.utils.DismissDialogListener;
import com.daldalix.R;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.restaurant.order.OrderHistoryActivity;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.utils.FincasysDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles taps on notification rows: opening the target of a row, or deleting a single row.
 */
class NotificationRowClickListener implements NotificationAdapter.RecyclerOnclickInterFace {
    /**
     * Kept only to reach its activity. The delete subscriber also reaches the activity through
     * this field.
     */
    public final NotificationListSubscriber subscriber;

    public NotificationRowClickListener(final NotificationListSubscriber subscriber) {
        this.subscriber = subscriber;
    }
    @Override
    public void ClickAction(int position, String clickAction,String rel, NotificationResponse.Notification notification) {
        NotificationActivity ctx = subscriber.activity;
        // A null or empty action does nothing. Actions are matched ignoring case, so "Vendor" also
        // takes the vendor branch.
        if (clickAction != null && !clickAction.isEmpty()) {
            if (clickAction.equalsIgnoreCase("custom_notification")) {
                // The custom screen gets the logo, title, description and date as extras, not the
                // notification object.
                final Intent intent2 = new Intent(ctx, CustomNotificationActivity.class);
                intent2.putExtra("img", notification.getNotificationLogo());
                intent2.putExtra("title", notification.getNotificationTitle());
                intent2.putExtra("desc", notification.getNotificationDesc());
                intent2.putExtra("time", notification.getNotificationDate());
                ctx.startActivity(intent2);
            } else if (clickAction.equalsIgnoreCase("vendor")) {
                // A vendor notification with a feed id opens the provider details, but only after
                // both location permissions are granted.
                if(notification.getFeedId()!=null && notification.getFeedId().length()>0){
                    final NotificationActivity activity = ctx;
                    // Only onGranted is given here. The provider screen opens from it with the
                    // feed id as "sp_id".
                    Permissions.check(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, activity.getString(R.string.location_per), null, new PermissionHandler() {public void onGranted() {
                        Intent intent = new Intent(activity, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", notification.getFeedId());
                        activity.startActivity(intent);
                    }});
                }else {
                    // A vendor row without a feed id takes the same result path as an unknown
                    // action.
                    final Intent resultIntent = new Intent();
                    ctx.preferenceManager.setNoDataIcon(notification.getNotificationLogo());
                    resultIntent.putExtra("img", notification.getNotificationLogo());
                    resultIntent.putExtra("checkNoti", "1");
                    resultIntent.putExtra("clickAction", clickAction);
                    ctx.setResult(Activity.RESULT_OK, resultIntent);
                    ctx.finish();
                }
            } else if(clickAction.equalsIgnoreCase("restaurantfragment")){
                final Intent orderHistoryIntent = new Intent(ctx, OrderHistoryActivity.class);
                // The "title" extra is the localised "restaurant" string from preferences. The
                // notification's own title goes as "fcm_title".
                orderHistoryIntent.putExtra("title", ctx.preferenceManager.getJSONKeyStringObject("restaurant"));
                orderHistoryIntent.putExtra("fcm_title", notification.getNotificationTitle());
                // setFlags replaces any flags already on the intent instead of adding to them.
                orderHistoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(orderHistoryIntent);
            }
            else {
                // Unknown actions return the logo, checkNoti and the action to the caller and
                // close this screen. The logo is also stored as the no-data icon.
                final Intent resultIntent = new Intent();
                ctx.preferenceManager.setNoDataIcon(notification.getNotificationLogo());
                resultIntent.putExtra("img", notification.getNotificationLogo());
                resultIntent.putExtra("checkNoti", "1");
                resultIntent.putExtra("clickAction", clickAction);
                ctx.setResult(Activity.RESULT_OK, resultIntent);
                ctx.finish();
            }
        }

    }

    @Override
    public void ClickNext(int position, String id) {

        // Only id goes to the server. position is kept so the delete subscriber can remove that
        // row once the server answers 200. The dialog is stored on the activity and replaces any
        // earlier one.
        NotificationActivity ctx = this.subscriber.activity;
        ctx.fincasysDialog = new FincasysDialog(ctx, 4);
        ctx.fincasysDialog.setTitleText(ctx.preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        ctx.fincasysDialog.setCancelText(ctx.preferenceManager.getJSONKeyStringObject("cancel"));
        ctx.fincasysDialog.setConfirmText(ctx.preferenceManager.getJSONKeyStringObject("delete"));
        ctx.fincasysDialog.setCancelable(false);
        ctx.fincasysDialog.setCancelClickListener(new DismissDialogListener());
        // The dialog is dismissed and the loader shown before the request. The delete subscriber's
        // onNext hides the loader again.
        ctx.fincasysDialog.setConfirmClickListener(dialog -> {
            dialog.dismiss();
            ctx.tools.showLoading();
            // This request is observed on the main thread, unlike the list load.
            ctx.getCallSociety().getDeleteNotification("DeleteUserNotification", id, ctx.preferenceManager.getSocietyId(), ctx.preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NotificationDeleteSubscriber(this, position));
        });
        ctx.fincasysDialog.show();
    }
}
