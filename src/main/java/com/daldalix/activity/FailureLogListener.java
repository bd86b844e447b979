/*
 * Dispatches a failed Task's exception to one handler, chosen by the kind fixed at construction,
 * so a single listener class serves many call sites. Most cases hand the exception to a static
 * logging method on SplashScreen, ContactInfoFragment, FireChatGroupViewActivity or
 * FireChatViewActivity, and one reports it to Crashlytics. Cases 3 and 4, like any kind outside 0
 * to 28, return without passing the exception anywhere.
 */
package com.daldalix.activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.daldalix.NewProfile.ContactInfoFragment;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.FireChatViewActivity;

public final /* synthetic */ class FailureLogListener implements OnFailureListener {
    /**
     * Read on every failure and never changed. The listener holds no other state, so instances
     * with the same kind behave identically.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ FailureLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exc) {
        // A switch on an int never throws for an unexpected kind; any such value falls through to
        // default.
        switch (this.kind) {
            case 0:
                // SplashScreen.ignoreFailure has an empty body, so this case drops the failure, as
                // case 4 does.
                SplashScreen.ignoreFailure(exc);
                return;
            case 1:
                // Recorded as a non-fatal report through the shared Crashlytics instance, and the
                // app keeps running.
                FirebaseCrashlytics.getInstance().recordException(exc);
                return;
            case 2:
                ContactInfoFragment.handleFailure(exc);
                return;
            case 3:
                exc.getLocalizedMessage();
                return;
            case 4:
                // AddMoreLoginActivity's token request ignores a failure.
                return;
            case 5:
                // Kinds 5 to 10 each map to one FireChatGroupViewActivity logger, one per
                // operation such as mute, unmute or delete. Kinds 11 to 28 do the same on
                // FireChatViewActivity. Renumbering a kind changes which logger a call site
                // reaches.
                FireChatGroupViewActivity.logMuteFailure(exc);
                return;
            case 6:
                FireChatGroupViewActivity.logUnmuteFailure(exc);
                return;
            case 7:
                FireChatGroupViewActivity.logRecentUpdateFailure(exc);
                return;
            case 8:
                FireChatGroupViewActivity.logUnreadResetFailure(exc);
                return;
            case 9:
                FireChatGroupViewActivity.logDeleteForMeFailure(exc);
                return;
            case 10:
                FireChatGroupViewActivity.logDeleteFailure(exc);
                return;
            case 11:
                FireChatViewActivity.logDeleteChatFailure(exc);
                return;
            case 12:
                FireChatViewActivity.logSendFailure(exc);
                return;
            case 13:
                FireChatViewActivity.logRecentCreateFailure(exc);
                return;
            case 14:
                FireChatViewActivity.logUnreadResetFailure(exc);
                return;
            case 15:
                FireChatViewActivity.logReadMarkFailure(exc);
                return;
            case 16:
                FireChatViewActivity.logDeleteForMeFailure(exc);
                return;
            case 17:
                FireChatViewActivity.logDeleteForEveryoneFailure(exc);
                return;
            case 18:
                FireChatViewActivity.logFailureMessage18(exc);
                return;
            case 19:
                FireChatViewActivity.logFailureMessage19(exc);
                return;
            case 20:
                FireChatViewActivity.logFailureMessage20(exc);
                return;
            case 21:
                FireChatViewActivity.logFailureMessage21(exc);
                return;
            case 22:
                FireChatViewActivity.logFailureMessage22(exc);
                return;
            case 23:
                FireChatViewActivity.logFailureMessage23(exc);
                return;
            case 24:
                FireChatViewActivity.logFailureMessage24(exc);
                return;
            case 25:
                FireChatViewActivity.logFailureMessage25(exc);
                return;
            case 26:
                FireChatViewActivity.logFailureMessage26(exc);
                return;
            case 27:
                FireChatViewActivity.logFailureMessage27(exc);
                return;
            case 28:
                FireChatViewActivity.logFailureMessage28(exc);
                return;
            default:
                exc.getLocalizedMessage();
                return;
        }
    }
}
