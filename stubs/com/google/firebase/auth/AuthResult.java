// Stand-in for Firebase Auth's AuthResult: a sign-in's result.
package com.google.firebase.auth;

public class AuthResult {
}
