/*
 * Pairs an EventType tag with a byte array payload, and the constructor routes both through the
 * setters. The array reference is stored and returned as is, so sender and receivers share one
 * array. Nothing checks for null.
 */
package com.fenvara.ald.eventbus;

public class MessageEvent {
    private EventType eventType;
    private byte []bytesInfo;

    public MessageEvent(EventType eventType, byte []bytesInfo){
        setEventType(eventType);
        setBytesInfo(bytesInfo);
    }

    public byte[] getBytesInfo() {
        return bytesInfo;
    }

    public void setBytesInfo(byte[] bytesInfo) {
        this.bytesInfo = bytesInfo;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }
}
