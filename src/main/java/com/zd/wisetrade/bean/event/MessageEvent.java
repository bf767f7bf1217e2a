/*
 * A title that is fixed in the constructor, with no setter, is the whole payload of each event.
 */
package com.zd.wisetrade.bean.event;

/**
 * EventBus message. The @Subscribe handlers switch on the title, for example "loginSuccess" or
 * "traderefresh".
 */
public class MessageEvent {

    private String title;

    public MessageEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
