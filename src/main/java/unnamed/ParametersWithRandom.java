/*
 * Pairs cipher parameters with a SecureRandom, which is created on the first getRandom call and
 * reused afterwards.
 */
package unnamed;

import java.security.SecureRandom;

public final class ParametersWithRandom implements CipherParameters {

    private SecureRandom random;
    private CipherParameters parameters;

    public final SecureRandom getRandom() {
	if (random == null)
	    random = new SecureRandom();
	return random;
    }

    public final CipherParameters getParameters() {
	return parameters;
    }
}
