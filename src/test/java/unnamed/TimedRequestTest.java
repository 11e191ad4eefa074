/*
 * checkTimeOut turns true once the timeout given as the second constructor argument has passed. A
 * timeout of 0 has expired at once, a 60000 timeout has not just after construction, and
 * setRequestTimeOut changes the timeout of an existing request.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimedRequestTest {

    @Test
    public void expiresOnceItsTimeoutHasPassed() {
        assertTrue(new TimedRequest<String>(1, 0, null).checkTimeOut());
        TimedRequest<String> request = new TimedRequest<String>(2, 60000, null);
        assertFalse(request.checkTimeOut());
        request.setRequestTimeOut(0);
        assertTrue(request.checkTimeOut());
    }
}
