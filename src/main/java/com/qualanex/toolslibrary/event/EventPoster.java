package com.qualanex.toolslibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link MessageEvent} of the given type on the default EventBus.
 */
public class EventPoster {

    public static void post(String type) {
        EventBus.getDefault().post(new MessageEvent(type));
    }
}
