// Stand-in for the FastBle library, which no registry serves: why a Bluetooth operation failed.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }
}
