package com.qualanex.toolslibrary.event;

/**
 * An EventBus message naming what happened, e.g. "login_success".
 */
public class MessageEvent {

    public String type;

    public MessageEvent(String type) {
        this.type = type;
    }
}
