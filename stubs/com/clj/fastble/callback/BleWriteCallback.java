// Stand-in for the FastBle library, which no registry serves: write callback of BleManager.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    /** Once for each packet written: the packet count, this packet's number (from 1), the packet. */
    public abstract void onWriteSuccess(int total, int current, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
