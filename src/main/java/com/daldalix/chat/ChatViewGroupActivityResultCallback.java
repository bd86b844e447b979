/*
 * Turns the results of the photo, gallery, place, file, group info and contact screens into
 * actions on the group chat screen, and passes a swipe-to-reply position to showQuotedMessage.
 * Each instance is fixed to one handler by kind. Photo, gallery and file results add paths to the
 * screen's shared filePathstemp, which the matching permission handlers clear before launch, and
 * then post a ChatViewGroupActivityUiTask to the UI thread. Place and contact results call
 * addLocationChat or addTextMsg directly, and the group info result either closes the screen or
 * updates the member count.
 */
package com.daldalix.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.chat.messageSwipe.SwipeControllerActions;

/**
 * One class serves both interfaces. showReplyUI ignores kind and always shows the quoted
 * message, while onActivityResult dispatches on it.
 */
public final class ChatViewGroupActivityResultCallback implements ActivityResultCallback, SwipeControllerActions {
    /**
     * Maps 1 to the camera photo, 2 to the gallery, 3 to the place, 4 to the file and 5 to the
     * group info result; any other value handles a picked contact.
     */
    public final int kind;
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityResultCallback(ChatViewGroupActivity chatViewGroupActivity, int kind) {
        this.kind = kind;
        this.activity = chatViewGroupActivity;
    }

    @Override // com.daldalix.chat.messageSwipe.SwipeControllerActions
    public void showReplyUI(int position) {
        this.activity.showQuotedMessage(position);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Every branch casts the result to ActivityResult, so any other object type throws
        // ClassCastException. Ids outside 1 to 5, including 0, reach the default handler.
        switch (this.kind) {
            case 1:
                onPhotoTaken(this.activity, (ActivityResult) result);
                return;
            case 2:
                onGalleryPicked(this.activity, (ActivityResult) result);
                return;
            case 3:
                onPlacePicked(this.activity, (ActivityResult) result);
                return;
            case 4:
                onFilePicked(this.activity, (ActivityResult) result);
                return;
            case 5:
                onGroupInfoResult(this.activity, (ActivityResult) result);
                return;
            default:
                onContactPicked(this.activity, (ActivityResult) result);
                return;
        }
    }

    // The screen registers these results as inline callbacks; these follow them step for step.
    private static void onPhotoTaken(ChatViewGroupActivity activity, ActivityResult result) {
        // A cancelled picker or missing data leaves filePathstemp as the permission handler left
        // it, and nothing is posted.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A missing onPhotoTaken extra adds a null entry rather than skipping.
            activity.filePathstemp.add(result.getData().getStringExtra("onPhotoTaken"));
            if (!activity.filePathstemp.isEmpty()) {
                // Kind 3 runs previewPickedImages, which hands the whole list to setHandelImage.
                activity.runOnUiThread(new ChatViewGroupActivityUiTask(activity, 3));
            }
        }
    }

    private static void onGalleryPicked(ChatViewGroupActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // If the listPic extra is missing this is null, and addAll then throws
            // NullPointerException.
            ArrayList<String> filePaths = result.getData().getStringArrayListExtra("listPic");
            activity.filePathstemp.addAll(filePaths);
            if (!activity.filePathstemp.isEmpty()) {
                // Kind 4 runs the same image preview as the camera path, so up to four gallery
                // paths are shown together.
                activity.runOnUiThread(new ChatViewGroupActivityUiTask(activity, 4));
            }
        }
    }

    private static void onPlacePicked(ChatViewGroupActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            // Coordinates arrive as strings; a missing one makes parseDouble throw
            // NullPointerException and a non-numeric one throws NumberFormatException.
            activity.addLocationChat(Double.parseDouble(data.getStringExtra("latitude")), Double.parseDouble(data.getStringExtra("longitude")), data.getStringExtra("addressStr"));
        }
    }

    private static void onFilePicked(ChatViewGroupActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.filePathstemp.add(result.getData().getStringExtra("filePath"));
            // Kind 5 falls to sendPickedFile, which posts filePathstemp together with
            // VariableBag.partsFilePick.
            activity.runOnUiThread(new ChatViewGroupActivityUiTask(activity, 5));
        }
    }

    private static void onGroupInfoResult(ChatViewGroupActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // When isFinish is true the screen closes, and memberCount is not read.
            if (result.getData().getBooleanExtra("isFinish", false)) {
                activity.finish();
            } else {
                activity.refreshFcm();
                // A missing memberCount gives 0; a count of 7 shows "7 Members" and stores "7" in
                // member_count.
                activity.user_size.setText(result.getData().getIntExtra("memberCount", 0) + " Members");
                activity.member_count = String.valueOf(result.getData().getIntExtra("memberCount", 0));
            }
        }
    }

    private static void onContactPicked(ChatViewGroupActivity activity, ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        if (uri == null) {
            return;
        }
        // An empty cursor skips straight to the close below, so no message is sent.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is compared as the text "1"; contacts without a number send
            // nothing.
            if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                // Only the first phone row found for this contact id is used.
                Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (phones != null && phones.moveToFirst()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // The text takes the name@phone form that ContactAdd later splits at the first
                    // @.
                    activity.addTextMsg(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) + "@" + Tools.getOnlyDigits(phoneNumber), VariableBag.MSG_TYPE_CONTACT);
                }
                if (phones != null) {
                    phones.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
