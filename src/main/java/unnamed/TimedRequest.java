/*
 * Pairs an integer key and a response callback with a timeout measured from the moment the object
 * is created. checkTimeOut compares elapsed wall-clock milliseconds with the timeout, and
 * setRequestTimeOut changes the limit without restarting the clock.
 */
package unnamed;

import com.jalrolix.android.gsm.listener.IViettelRequestTime;
import com.jalrolix.android.gsm.listener.ViettelOnResponse;

public final class TimedRequest<T> implements IViettelRequestTime<T> {
    private ViettelOnResponse<T> response;
    private long startTime = System.currentTimeMillis();
    private long timeout;
    private int key;

    public TimedRequest(int key, long timeout, ViettelOnResponse<T> response) {
        this.response = response;
        this.key = key;
        this.timeout = timeout;
    }

    @Override
    public final void setViettelOnResponse(ViettelOnResponse<T> response) {
        this.response = response;
    }

    @Override
    public final ViettelOnResponse<T> getResponse() {
        return this.response;
    }

    @Override
    public final void setRequestTimeOut(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final boolean checkTimeOut() {
        // Uses >=, so a timeout of 0 reports expiry at once. A timeout of 5000 expires once 5000
        // ms have passed since construction.
        return System.currentTimeMillis() - this.startTime >= this.timeout;
    }

    @Override
    public final void setKey(int key) {
        this.key = key;
    }

    @Override
    public final int getKey() {
        return this.key;
    }
}
