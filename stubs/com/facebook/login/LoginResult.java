// Stand-in for the result of a Facebook login; the code reads nothing from it.
package com.facebook.login;

public class LoginResult {
}
