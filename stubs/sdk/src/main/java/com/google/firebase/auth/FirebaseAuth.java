// Stand-in for Firebase Authentication (not served here): anonymous sign-in only, the signed-in
// user kept in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as one anonymous user, the same for the whole process. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            // Memory only: each process gets a new uid, where Firebase persists the user.
            currentUser = new FirebaseUser(UUID.randomUUID().toString());
        }
        return Tasks.forResult(new AuthResult());
    }
}
