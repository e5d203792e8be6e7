// Stand-in for Firebase's DatabaseError: never given here, since the in-memory tree cancels no listener.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
