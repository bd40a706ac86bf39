package unnamed;

/**
 * One round over the words of a {@link CipherState}; the byte arrays are not read.
 */
interface RoundFunction {
	void permute(byte[] input, byte[] output);
}
