package unnamed;

/**
 * One round over the words of a {@link CipherState}; the byte arrays are not read.
 */
interface BlockTransform {
	void processBlock(byte[] input, byte[] output);
}
