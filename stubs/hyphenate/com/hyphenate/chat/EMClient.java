// Stand-in for the chat SDK's EMClient (com.hyphenate.chat): an in-process chat client. Accounts
// made by createAccount, the logged-in user and all conversations live in memory for the life of
// the process; callbacks and listeners run on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    /** User name to password. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** New in the stand-in: the Application calls it once, before any other use. */
    public void init(Context context) {
        PathUtil.getInstance().initDirs(context);
    }

    /** Registers a user; blocks, so the app calls it off the main thread. */
    public void createAccount(String username, String password) throws HyphenateException {
        if (accounts.putIfAbsent(username, password) != null) {
            throw new HyphenateException("user already exists: " + username);
        }
    }

    /** Succeeds only for an account made by createAccount with the same password. */
    public void login(String username, String password, EMCallBack callback) {
        if (!password.equals(accounts.get(username))) {
            post(() -> callback.onError(EMError.USER_AUTHENTICATION_FAILED, "wrong user name or password"));
            return;
        }
        currentUser = username;
        post(callback::onSuccess);
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    /** The flag (unbind the push token) means nothing here: there is no push service. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * New in the stand-in: the server dropping the connection, e.g. with
     * EMError.USER_LOGIN_ANOTHER_DEVICE when the account logs in elsewhere (tests use it).
     */
    public void notifyDisconnected(int error) {
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(error);
            }
        });
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    String currentUser() {
        return currentUser;
    }

    boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
