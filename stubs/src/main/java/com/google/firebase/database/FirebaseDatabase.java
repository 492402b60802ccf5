package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database (not served here): holds the persistence setting,
 * which, as in the real one, may only be changed before the database is first used.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public synchronized boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }
}
