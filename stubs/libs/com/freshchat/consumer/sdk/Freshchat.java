// Stand-in for the Freshchat consumer SDK (com.freshchat.consumer.sdk): the support-chat service.
// No chat service can be reached here and the app never initialises an account with it, so
// showConversations has no conversation screen to open; it only records the request in the log.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    private static final String TAG = "Freshchat";

    public static void showConversations(Context context) {
        Log.i(TAG, "showConversations: no support-chat service in this build");
    }
}
