/*
 * An EventBus event holding one int tag, fixed when it is constructed and never changed.
 */
package com.evlelio.ihnbzy.kao.entity.event;

/**
 * 只带一个整数标记的 EventBus 事件。
 */
public class EventBusBean {
    private final int tag;

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
