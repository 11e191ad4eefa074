/*
 * Pairs an initialisation vector with the parameters CbcBlockCipher passes on to its underlying
 * cipher.
 */
package unnamed;

public final class ParametersWithIV implements CipherParameters {

    private byte[] iv;
    private CipherParameters parameters;

    public final byte[] getIV() {
	return iv;
    }

    public final CipherParameters getParameters() {
	return parameters;
    }
}
