package unnamed;

/**
 * What a cipher is initialised with: a key, or a key with an IV or a random source.
 */
public interface CipherParameters {
}
