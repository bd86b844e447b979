// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves:
// the result of a sign-in (never produced here).
package com.google.firebase.auth;

public interface AuthResult {
}
