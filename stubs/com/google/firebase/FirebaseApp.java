// Stand-in for Firebase (it needs Google's servers and Play services): nothing to set up on this machine.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
