package com.daldalix.activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.daldalix.NewProfile.ContactInfoFragment;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.FireChatViewActivity;

/**
 * One failure listener class serving several screens, where the id given to the constructor
 * selects the handler. Id 0 is SplashScreen.ignoreFailure and 1 goes to FirebaseCrashlytics. Ids 2
 * to 4 go to ContactInfoFragment, DashBoardActivity and AddMoreLoginActivity in turn. Ids 5 to 10
 * go to FireChatGroupViewActivity and 11 to 28 to FireChatViewActivity. The id is the only state,
 * so adding a handler means adding a case with a new id at its creation site.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda2 implements OnFailureListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                SplashScreen.ignoreFailure(exc);
                return;
            case 1:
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
                FireChatGroupViewActivity.$r8$lambda$m4XmQ9PaL4GC_wXr1PPw5H53bsw(exc);
                return;
            case 6:
                FireChatGroupViewActivity.$r8$lambda$8rM8IYqTT_BtvwChQ3eGLSK_kYA(exc);
                return;
            case 7:
                FireChatGroupViewActivity.$r8$lambda$PMcTc1UJhRts8iL5SkIiDlZVla0(exc);
                return;
            case 8:
                FireChatGroupViewActivity.$r8$lambda$R_NDTi3lbsZpLu_nAxrchYc6eSw(exc);
                return;
            case 9:
                FireChatGroupViewActivity.$r8$lambda$1e3FovKvkGH1GSVlc0Zf0MEOYkQ(exc);
                return;
            case 10:
                FireChatGroupViewActivity.$r8$lambda$7aw_Igy3nQ05FVXVOU0wtSwsg68(exc);
                return;
            case 11:
                FireChatViewActivity.$r8$lambda$lJH0TM2NKd2Z7bCA8aGOOknhYS4(exc);
                return;
            case 12:
                FireChatViewActivity.$r8$lambda$M9D6Xf3dNRKKkUsjxM7gc553AGk(exc);
                return;
            case 13:
                FireChatViewActivity.$r8$lambda$biXMqkxQxH_pbxW7oOn3vkPjH4U(exc);
                return;
            case 14:
                FireChatViewActivity.$r8$lambda$UKdjgz6EwlLH9cG03Nw1PjxuTfg(exc);
                return;
            case 15:
                FireChatViewActivity.$r8$lambda$zeXg7mIla1yOIusxXdoq5_SMSzI(exc);
                return;
            case 16:
                FireChatViewActivity.$r8$lambda$bgDnPEi0DuH9EyR55iQwiTfplXo(exc);
                return;
            case 17:
                FireChatViewActivity.$r8$lambda$unDbnXPyA_biM_RHLjGXAGuL3Ek(exc);
                return;
            case 18:
                FireChatViewActivity.$r8$lambda$l6YTicEk63_32FoCGzON2OR80U0(exc);
                return;
            case 19:
                FireChatViewActivity.$r8$lambda$ZH0526LLjQgKIydHcXVI_1ZjWR0(exc);
                return;
            case 20:
                FireChatViewActivity.$r8$lambda$cC2UqDI01o9bQ5qir5BW9sFuDf8(exc);
                return;
            case 21:
                FireChatViewActivity.$r8$lambda$46WtZDsQxF2GnYOM_JhoGNlobKY(exc);
                return;
            case 22:
                FireChatViewActivity.$r8$lambda$RutMf_ObBCDfxHsPLqv2ivvxlRg(exc);
                return;
            case 23:
                FireChatViewActivity.$r8$lambda$n8sVz6PWAqg3SGLFh3AUjy5Gs1Y(exc);
                return;
            case 24:
                FireChatViewActivity.$r8$lambda$k1NMUSpuhZPtVfhFcds_zzGRWuQ(exc);
                return;
            case 25:
                FireChatViewActivity.$r8$lambda$VDQXsT0bXAnpQeNOJ1ONqvJgjUU(exc);
                return;
            case 26:
                FireChatViewActivity.$r8$lambda$aaAWG0QB49jPmSgaKCKmv_3K1iE(exc);
                return;
            case 27:
                FireChatViewActivity.$r8$lambda$eOm5fKyYG2r9WqQw4qZJpm3_pf4(exc);
                return;
            case 28:
                FireChatViewActivity.$r8$lambda$ToWHMS7Gixui4A6xERaupd3KtJU(exc);
                return;
            // An id outside 0 to 28 only reads the message, so the exception is dropped.
            default:
                exc.getLocalizedMessage();
                return;
        }
    }
}
