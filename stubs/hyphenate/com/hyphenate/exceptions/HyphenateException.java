// Stand-in for the chat SDK's HyphenateException (com.hyphenate.exceptions): thrown by the
// synchronous calls of EMClient (createAccount).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
