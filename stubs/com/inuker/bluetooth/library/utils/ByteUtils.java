// Stand-in for the BluetoothKit library, which no registry serves: bytes as hex text.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    /** Upper-case hex, two digits a byte, no separators: {0x7E, 0x07} gives "7E07". */
    public static String byteToString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                text.append(String.format("%02X", b & 0xFF));
            }
        }
        return text.toString();
    }
}
