// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: posts an
// event on the default EventBus.
package com.wdjk.jrweidlib.bus;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
