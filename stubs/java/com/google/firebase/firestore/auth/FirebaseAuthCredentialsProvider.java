// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves: the
// provider of the signed-in user's token to Firestore. The app reaches it only through the merged
// lambda class SurveyAdapter$$ExternalSyntheticLambda0, whose Continuation calls the static method
// below; it passes the token task's result on.
package com.google.firebase.firestore.auth;

import com.google.android.gms.tasks.Task;

public final class FirebaseAuthCredentialsProvider {

    private FirebaseAuthCredentialsProvider() {
    }

    /** The token task's result; a failed task throws its failure (wrapped) from getResult(). */
    public static Object $r8$lambda$6J8HVsa_yyVbKSkY5V0mEjozuEA(FirebaseAuthCredentialsProvider provider, int tokenCounter, Task task) {
        return task.getResult();
    }
}
