/*
 * Tags that MessageEvent carries to say which kind of event its byte payload belongs to.
 */
package com.fenvara.ald.eventbus;

public enum EventType {
    BT_START_SCAN,
    BT_UPDATE_SCAN,
    BT_END_SCAN,
    BT_CONNECTED,
    BT_CONNECTING,
    BT_DISCONNECTED,
    BT_NOTIFY_MESSAGE,
    CHOOSE_GROUP,
    CONNECT_GROUP,
    CHANGE_NAME,
    DELETE_GROUP,
    DELETE_SERIAL,
    REMOVE_SCAN_BLE,
    ENC_SUCCESS,
}
