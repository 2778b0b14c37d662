// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase; its servers can't be had): a
// push message with its data entries.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
