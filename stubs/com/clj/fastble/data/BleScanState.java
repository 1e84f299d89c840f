// Stand-in for the FastBle library, which no registry serves: whether a scan runs.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
