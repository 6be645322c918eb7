// Replacement for the Firebase Realtime Database error type. The in-memory database never
// refuses a read, so nothing creates one here.
package com.google.firebase.database;

public class DatabaseError {

    private String message;

    public String getMessage() {
        return message;
    }
}
