// Stand-in for Firebase Auth's AuthCredential: a credential to sign in with.
package com.google.firebase.auth;

public class AuthCredential {
}
