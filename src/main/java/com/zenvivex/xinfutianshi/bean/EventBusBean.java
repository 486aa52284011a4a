package com.zenvivex.xinfutianshi.bean;

/**
 * An EventBus message: type says what happened (37 save a picture, 41 clear the cache, 42 share,
 * 43 open or download the partner app, 44 outer link, 48 version), value carries its data.
 */
public class EventBusBean {
    private int type;
    private Object value;

    public EventBusBean(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
