// Stand-in for the chat SDK's EMError (com.hyphenate): the error codes the stand-in reports.
package com.hyphenate;

public class EMError {
    /** login: unknown user or wrong password. */
    public static final int USER_AUTHENTICATION_FAILED = 1;
    /** onDisconnected: the same account logged in on another device. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 2;
}
