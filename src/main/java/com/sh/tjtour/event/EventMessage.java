package com.sh.tjtour.event;

/**
 * Message sent over EventBus: a code and an optional payload.
 */
public class EventMessage {
    private int code;
    private Object object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
