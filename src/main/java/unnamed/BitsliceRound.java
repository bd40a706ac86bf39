/*
 * Applies one fixed Boolean network to the numbered words of a CipherState held by reference: the
 * constructor binds the state, and each permute call rewrites many of its words in place. Every
 * statement combines at most two words with AND, AND-NOT, OR or XOR and stores the result back
 * into a state word, so the same fields serve both as lasting values and as scratch space. A word
 * is often read, overwritten and read again, so the statements depend strictly on their order:
 * each sees exactly what the statements above it left behind. No shifts, arithmetic or branches
 * occur, so every bit position of the words evolves independently, as one parallel lane.
 */
package unnamed;

/**
 * Updates the bit-slice words of the shared state in place; the byte arrays passed in are not read.
 */
final class BitsliceRound implements RoundFunction {
	/**
	 * The object that every statement in permute reads and writes. Only the constructor assigns it
	 * in the shown code, so all changes land in that one shared object. If it were null, permute
	 * would throw a NullPointerException at its first statement.
	 */
	private CipherState state;

	/**
	 * Binds the round to the given state without copying or checking it. Any code holding the same
	 * CipherState reference sees the words this round rewrites.
	 */
	BitsliceRound(CipherState state) {
		this.state = state;
	}

	/**
	 * Returns nothing and allocates nothing: the whole effect of a call is the new contents of the
	 * state words. The body is one straight-line pass, so a second call starts from the words the
	 * first call left, not from the values present before it.
	 */
	@Override
	public final void permute(byte[] firstBuffer, byte[] secondBuffer) {

		// The opening statements read only word29, word45, word53 and word103. They leave a dozen
		// derived words (word118, word88, word141, word77, word139, word140, word159, word112,
		// word104, word67, word164, word129) that wait, mostly untouched, until word37 is
		// recomputed further down, where each one is combined with it. For example, word29 = 1100
		// and word45 = 1010 in their four low bits give word118 = 1100 & 0101 = 0100, which the
		// next statement XORs into word149.
		this.state.word118 = this.state.word29 & ~ this.state.word45;
		// word149 keeps this folded value for a long stretch. It is read only once more, when
		// word103 is rebuilt after word37 is known, and only after that is it overwritten with
		// word21 & word164. Moving that overwrite earlier would change the rebuilt word103.
		this.state.word149 = this.state.word118 ^ this.state.word149;
		this.state.word118 = this.state.word53 | this.state.word45;
		// word103 is read here, and again for word159 and word67 and once after word37 is updated,
		// always in its incoming form. It is not reassigned until it is rebuilt from word37 and
		// word149, so every earlier read sees the value the state held on entry.
		this.state.word118 = this.state.word103 ^ this.state.word118;
		this.state.word88 = this.state.word45 ^ this.state.word29;
		this.state.word141 = this.state.word88 ^ this.state.word53;
		this.state.word77 = this.state.word88 & ~ this.state.word53;
		this.state.word139 = this.state.word45 & this.state.word29;
		// With the next line this uses the identity x ^ (x & ~y) = x & y, leaving word140 =
		// word139 & word53. For example, word139 = 0110 and word53 = 0011 give 0110 & 1100 = 0100,
		// and 0110 ^ 0100 = 0010, which equals 0110 & 0011. Since word139 is word45 & word29,
		// word140 is the AND of all three inputs.
		this.state.word140 = this.state.word139 & ~ this.state.word53;
		this.state.word140 = this.state.word139 ^ this.state.word140;
		// word159 and word112 start from the same value, word53 | word139, but then diverge.
		// word159 is XORed with word103 at once, while word112 stays raw until it is ORed with
		// word37.
		this.state.word159 = this.state.word53 | this.state.word139;
		this.state.word159 = this.state.word103 ^ this.state.word159;
		this.state.word112 = this.state.word53 | this.state.word139;
		// Because word139 is word45 & word29, this works out to word29 & ~word45. word104 feeds
		// word67 right away, and much later it is XORed into the word98 chain that ends in word4.
		this.state.word104 = this.state.word29 & ~ this.state.word139;
		this.state.word67 = this.state.word53 | this.state.word104;
		this.state.word67 = this.state.word103 ^ this.state.word67;
		// word164 and word129 both begin as word139 & ~word53 and differ only in the word XORed on
		// next, word45 or word29. Both stay untouched until the statements that follow the word37
		// update consume them.
		this.state.word164 = this.state.word139 & ~ this.state.word53;
		this.state.word164 = this.state.word45 ^ this.state.word164;
		this.state.word129 = this.state.word139 & ~ this.state.word53;
		this.state.word129 = this.state.word29 ^ this.state.word129;
		// A second strand starts here. It masks the incoming word82 and word72 by word34 before
		// rebuilding them, so their previous contents still matter even though both names are
		// reused as scratch right afterwards. Its first product is XORed into word7.
		this.state.word82 = this.state.word82 & ~ this.state.word34;
		this.state.word82 = this.state.word99 ^ this.state.word82;
		this.state.word72 = this.state.word34 | this.state.word72;
		this.state.word72 = this.state.word100 ^ this.state.word72;
		this.state.word72 = this.state.word50 & ~ this.state.word72;
		this.state.word72 = this.state.word82 ^ this.state.word72;
		// word7 is updated by XOR rather than replaced, so its prior content survives wherever
		// word72 is 0. For instance, word7 = 0110 and word72 = 0011 give 0101. Every later
		// statement reads this new word7 until its second XOR update near the end of the method.
		this.state.word7 = this.state.word72 ^ this.state.word7;
		// word72 is reused at once for (word26 & word34) ^ word2. It then starts a chain of XOR
		// folds through word133, word73 and word85 into word25, so word25 ends as its old value
		// XOR the old word85, word73, word133 and this word72. Each fold reads the word just
		// updated, so the order of the four lines fixes the result.
		this.state.word72 = this.state.word26 & this.state.word34;
		this.state.word72 = this.state.word2 ^ this.state.word72;
		this.state.word133 = this.state.word72 ^ this.state.word133;
		this.state.word73 = this.state.word133 ^ this.state.word73;
		this.state.word85 = this.state.word73 ^ this.state.word85;
		this.state.word25 = this.state.word85 ^ this.state.word25;
		// The intermediate sums left in word85, word73 and word133 are overwritten immediately
		// with terms of the new word25 and word17. Only word25 carries the chained value forward.
		this.state.word85 = this.state.word17 & ~ this.state.word25;
		this.state.word73 = this.state.word25 | this.state.word17;
		// With the next line this gives (word25 | word17) ^ word17 = word25 & ~word17. For
		// example, word25 = 1100 and word17 = 1010 give 1110 ^ 1010 = 0100, which equals 1100 &
		// 0101. The result is then masked by word33 and by the complement of word9.
		this.state.word133 = this.state.word25 | this.state.word17;
		this.state.word133 = this.state.word17 ^ this.state.word133;
		this.state.word133 = this.state.word33 & ~ this.state.word133;
		this.state.word133 = this.state.word133 & ~ this.state.word9;
		this.state.word106 = this.state.word25 | this.state.word106;
		// The same pattern as above: word117 is masked by word34, XORed with word155, then folded
		// through word132 into word57. The new word57 drives the following block together with
		// word41, word33, word3 and word25.
		this.state.word117 = this.state.word117 & ~ this.state.word34;
		this.state.word117 = this.state.word155 ^ this.state.word117;
		this.state.word132 = this.state.word117 ^ this.state.word132;
		this.state.word57 = this.state.word132 ^ this.state.word57;
		this.state.word132 = this.state.word57 & this.state.word41;
		this.state.word147 = this.state.word132 ^ this.state.word147;
		this.state.word147 = this.state.word147 | this.state.word3;
		this.state.word147 = this.state.word57 ^ this.state.word147;
		this.state.word117 = this.state.word33 & this.state.word132;
		this.state.word117 = this.state.word132 ^ this.state.word117;
		this.state.word102 = this.state.word117 ^ this.state.word102;
		this.state.word102 = this.state.word25 | this.state.word102;
		// word132 now holds word57 & word41, so word41 & ~word132 equals word41 & ~word57. word155
		// and word72 both start as word33 & ~word117 and are refined separately: word72 is masked
		// into word3 at once, while word155 waits for word66.
		this.state.word117 = this.state.word41 & ~ this.state.word132;
		this.state.word155 = this.state.word33 & ~ this.state.word117;
		this.state.word72 = this.state.word33 & ~ this.state.word117;
		this.state.word72 = this.state.word3 & ~ this.state.word72;
		this.state.word82 = this.state.word117 ^ this.state.word33;
		// word100 ends as word33 & word41 & ~word57, and word99 takes the bits of word3 not
		// covered by it. word99 is completed only after word138 is formed and word25 masks it.
		this.state.word100 = this.state.word41 & ~ this.state.word57;
		this.state.word100 = this.state.word33 & this.state.word100;
		this.state.word99 = this.state.word3 & ~ this.state.word100;
		// word119 first absorbs word57 by XOR and feeds the word74 chain, which is widened by
		// word3, word25 and word49. Then word119 is reused as scratch for word33 & word57.
		this.state.word119 = this.state.word57 ^ this.state.word119;
		this.state.word74 = this.state.word119 | this.state.word3;
		this.state.word74 = this.state.word25 | this.state.word74;
		this.state.word74 = this.state.word119 ^ this.state.word74;
		this.state.word74 = this.state.word49 | this.state.word74;
		this.state.word119 = this.state.word33 & this.state.word57;
		this.state.word56 = this.state.word119 & ~ this.state.word3;
		// word154 absorbs word57 & ~word41 and keeps that value for the word155 chain further
		// down. word124 is reused several times as scratch before its final chain is folded into
		// word0.
		this.state.word124 = this.state.word57 & ~ this.state.word41;
		this.state.word154 = this.state.word124 ^ this.state.word154;
		this.state.word124 = this.state.word3 & this.state.word154;
		this.state.word124 = this.state.word25 | this.state.word124;
		// word66 first absorbs word57 | word41 and contributes only to word72. It is then
		// overwritten with word57 ^ word41, the mask used by every following statement that reads
		// word66.
		this.state.word138 = this.state.word57 | this.state.word41;
		this.state.word66 = this.state.word138 ^ this.state.word66;
		this.state.word72 = this.state.word66 ^ this.state.word72;
		this.state.word102 = this.state.word72 ^ this.state.word102;
		this.state.word99 = this.state.word138 ^ this.state.word99;
		this.state.word99 = this.state.word99 & ~ this.state.word25;
		this.state.word72 = this.state.word3 & ~ this.state.word57;
		this.state.word66 = this.state.word57 ^ this.state.word41;
		// word81 gathers terms from word66, word117, word3, word119, word25, word56, word49 and
		// word102 in a fixed order. Each step reads the word81 of the step before, and the final
		// value is XORed into word105.
		this.state.word81 = this.state.word33 & this.state.word66;
		this.state.word81 = this.state.word117 ^ this.state.word81;
		this.state.word81 = this.state.word3 & ~ this.state.word81;
		this.state.word81 = this.state.word119 ^ this.state.word81;
		this.state.word81 = this.state.word81 & ~ this.state.word25;
		this.state.word81 = this.state.word56 ^ this.state.word81;
		this.state.word81 = this.state.word49 | this.state.word81;
		this.state.word81 = this.state.word102 ^ this.state.word81;
		// The updated word105 later acts as a gate: the word123, word134, word96, word137 and
		// word141 terms built from word26 are ANDed with its complement or ORed with it.
		this.state.word105 = this.state.word81 ^ this.state.word105;
		this.state.word143 = this.state.word66 ^ this.state.word143;
		this.state.word143 = this.state.word143 ^ this.state.word3;
		// word155 is rebuilt three times. The first chain is folded into word106, the second into
		// word99, and the third, widened by word3 and XORed with word154, into word124, which then
		// reaches word0. Each rebuild overwrites word155 only after the previous value has been
		// consumed.
		this.state.word155 = this.state.word66 ^ this.state.word155;
		this.state.word155 = this.state.word155 & ~ this.state.word3;
		this.state.word155 = this.state.word82 ^ this.state.word155;
		this.state.word106 = this.state.word155 ^ this.state.word106;
		this.state.word155 = this.state.word3 & this.state.word66;
		this.state.word155 = this.state.word82 ^ this.state.word155;
		this.state.word99 = this.state.word155 ^ this.state.word99;
		this.state.word155 = this.state.word33 & this.state.word66;
		this.state.word155 = this.state.word132 ^ this.state.word155;
		this.state.word155 = this.state.word155 | this.state.word3;
		this.state.word155 = this.state.word154 ^ this.state.word155;
		this.state.word124 = this.state.word155 ^ this.state.word124;
		this.state.word124 = this.state.word124 & ~ this.state.word49;
		this.state.word124 = this.state.word106 ^ this.state.word124;
		// word0 absorbs the word124 chain by XOR. From here on word0 serves as an OR or AND mask
		// for word153, word122, word110, word157 and most of the terms built from word24 and
		// word32.
		this.state.word0 = this.state.word124 ^ this.state.word0;
		this.state.word124 = this.state.word33 & ~ this.state.word66;
		this.state.word124 = this.state.word138 ^ this.state.word124;
		this.state.word124 = this.state.word124 | this.state.word3;
		this.state.word124 = this.state.word100 ^ this.state.word124;
		this.state.word124 = this.state.word124 & ~ this.state.word25;
		this.state.word124 = this.state.word143 ^ this.state.word124;
		this.state.word74 = this.state.word124 ^ this.state.word74;
		// word14 is written here and not read again within permute.
		this.state.word14 = this.state.word74 ^ this.state.word14;
		// word144 absorbs word66, and the word72 chain built from it passes through word25,
		// word147, word49 and word99 before it is XORed into word36.
		this.state.word144 = this.state.word66 ^ this.state.word144;
		this.state.word72 = this.state.word144 ^ this.state.word72;
		this.state.word72 = this.state.word25 | this.state.word72;
		this.state.word72 = this.state.word147 ^ this.state.word72;
		this.state.word72 = this.state.word72 | this.state.word49;
		this.state.word72 = this.state.word99 ^ this.state.word72;
		this.state.word36 = this.state.word72 ^ this.state.word36;
		// This value of word72, word6 | word36, is left untouched through several hundred
		// statements until it is combined with word59 in the block built on word44 and word6.
		this.state.word72 = this.state.word6 | this.state.word36;
		// word59 and word48 are updated from incoming words. Then word70, word150, word131 and
		// word93, and later word107, word111 and word115, are each formed by ANDing their own
		// incoming value with word48 or its complement. Their entry contents therefore matter
		// before they are reused.
		this.state.word59 = this.state.word130 | this.state.word59;
		this.state.word59 = this.state.word18 ^ this.state.word59;
		this.state.word48 = this.state.word59 ^ this.state.word48;
		this.state.word70 = this.state.word70 & this.state.word48;
		this.state.word70 = this.state.word123 ^ this.state.word70;
		this.state.word150 = this.state.word48 & ~ this.state.word150;
		this.state.word150 = this.state.word122 ^ this.state.word150;
		this.state.word150 = this.state.word150 & ~ this.state.word86;
		this.state.word131 = this.state.word48 & ~ this.state.word131;
		this.state.word131 = this.state.word153 ^ this.state.word131;
		this.state.word93 = this.state.word48 & ~ this.state.word93;
		this.state.word93 = this.state.word114 ^ this.state.word93;
		this.state.word93 = this.state.word86 | this.state.word93;
		this.state.word93 = this.state.word70 ^ this.state.word93;
		// word37 absorbs the word93 chain. This word37 is combined, one after another, with every
		// derived word the opening block left waiting. It is not changed again until its second
		// update after word40 is formed.
		this.state.word37 = this.state.word93 ^ this.state.word37;
		this.state.word93 = this.state.word37 | this.state.word103;
		this.state.word93 = this.state.word157 ^ this.state.word93;
		this.state.word93 = this.state.word7 & ~ this.state.word93;
		this.state.word141 = this.state.word141 ^ this.state.word37;
		// word157 here is word140 ^ (word37 & ~word146), with word140 still equal to word45 &
		// word29 & word53 and word146 still its incoming value. Combined with word7 and masked by
		// word61, it becomes word70, which later reaches word22.
		this.state.word157 = this.state.word37 & ~ this.state.word146;
		this.state.word157 = this.state.word140 ^ this.state.word157;
		this.state.word70 = this.state.word157 & this.state.word7;
		this.state.word70 = this.state.word157 ^ this.state.word70;
		this.state.word70 = this.state.word61 & ~ this.state.word70;
		this.state.word112 = this.state.word37 | this.state.word112;
		this.state.word112 = this.state.word77 ^ this.state.word112;
		this.state.word112 = this.state.word7 & this.state.word112;
		this.state.word159 = this.state.word159 & ~ this.state.word37;
		this.state.word159 = this.state.word89 ^ this.state.word159;
		this.state.word159 = this.state.word7 & ~ this.state.word159;
		this.state.word118 = this.state.word37 & ~ this.state.word118;
		this.state.word118 = this.state.word146 ^ this.state.word118;
		this.state.word159 = this.state.word118 ^ this.state.word159;
		// word158 is read here in its incoming form before any assignment. It ends as word53 ^
		// (word158 & ~word37) and joins word93 before word93 is folded into word2.
		this.state.word158 = this.state.word158 & ~ this.state.word37;
		this.state.word158 = this.state.word53 ^ this.state.word158;
		this.state.word93 = this.state.word158 ^ this.state.word93;
		this.state.word93 = this.state.word61 & this.state.word93;
		this.state.word140 = this.state.word140 & ~ this.state.word37;
		this.state.word140 = this.state.word139 ^ this.state.word140;
		this.state.word140 = this.state.word7 & ~ this.state.word140;
		this.state.word140 = this.state.word141 ^ this.state.word140;
		this.state.word93 = this.state.word140 ^ this.state.word93;
		// After word2 absorbs word93, word93, word140 and word158 all start from word135 | word2
		// and are refined separately later. word141 takes word135 & ~word2, and the next two lines
		// leave word118 = (word2 | word135) ^ word135, which is word2 & ~word135.
		this.state.word2 = this.state.word93 ^ this.state.word2;
		this.state.word93 = this.state.word135 | this.state.word2;
		this.state.word140 = this.state.word135 | this.state.word2;
		this.state.word141 = this.state.word135 & ~ this.state.word2;
		this.state.word158 = this.state.word135 | this.state.word2;
		this.state.word118 = this.state.word2 | this.state.word135;
		this.state.word118 = this.state.word135 ^ this.state.word118;
		// word103 is rebuilt only now, from its entry value ORed with word37 and XORed with the
		// word149 folded at the start. This is why all earlier reads of word103 come first.
		this.state.word103 = this.state.word37 | this.state.word103;
		this.state.word103 = this.state.word149 ^ this.state.word103;
		this.state.word67 = this.state.word37 | this.state.word67;
		this.state.word67 = this.state.word146 ^ this.state.word67;
		this.state.word112 = this.state.word67 ^ this.state.word112;
		this.state.word67 = this.state.word21 & ~ this.state.word37;
		// word146 and then word164 are consumed here in their old forms just before word164 is
		// overwritten with word37 | word5. That overwrite opens a sub-network over word21, word5,
		// word37, word29 and word84, with word121 as a mask.
		this.state.word146 = this.state.word146 & ~ this.state.word37;
		this.state.word146 = this.state.word164 ^ this.state.word146;
		this.state.word164 = this.state.word37 | this.state.word5;
		this.state.word149 = this.state.word21 & this.state.word164;
		this.state.word89 = this.state.word21 & this.state.word164;
		this.state.word164 = this.state.word164 & ~ this.state.word5;
		this.state.word149 = this.state.word164 ^ this.state.word149;
		this.state.word149 = this.state.word29 & ~ this.state.word149;
		this.state.word164 = this.state.word21 & ~ this.state.word37;
		this.state.word157 = this.state.word21 & this.state.word37;
		this.state.word114 = this.state.word5 & ~ this.state.word37;
		this.state.word89 = this.state.word114 ^ this.state.word89;
		this.state.word101 = this.state.word89 ^ this.state.word101;
		this.state.word101 = this.state.word84 & this.state.word101;
		this.state.word114 = this.state.word21 & this.state.word114;
		this.state.word114 = this.state.word5 ^ this.state.word114;
		this.state.word89 = this.state.word37 & this.state.word5;
		this.state.word157 = this.state.word89 ^ this.state.word157;
		this.state.word157 = this.state.word29 & ~ this.state.word157;
		this.state.word157 = this.state.word114 ^ this.state.word157;
		this.state.word153 = this.state.word21 & this.state.word89;
		this.state.word153 = this.state.word29 & ~ this.state.word153;
		this.state.word153 = this.state.word120 ^ this.state.word153;
		this.state.word101 = this.state.word153 ^ this.state.word101;
		// These two lines must stay in this order: word153 needs word101 before the next line
		// replaces it with word121 & word101. The OR form goes through word122 into word62, and
		// the AND form goes through word122 into word52.
		this.state.word153 = this.state.word101 | this.state.word121;
		this.state.word101 = this.state.word121 & this.state.word101;
		this.state.word120 = this.state.word21 & ~ this.state.word89;
		this.state.word120 = this.state.word29 & ~ this.state.word120;
		this.state.word122 = this.state.word21 & ~ this.state.word89;
		this.state.word122 = this.state.word37 ^ this.state.word122;
		this.state.word96 = this.state.word122 ^ this.state.word96;
		this.state.word96 = this.state.word84 & ~ this.state.word96;
		this.state.word164 = this.state.word89 ^ this.state.word164;
		this.state.word122 = this.state.word29 & this.state.word164;
		this.state.word122 = this.state.word114 ^ this.state.word122;
		this.state.word122 = this.state.word84 & ~ this.state.word122;
		this.state.word164 = this.state.word29 & this.state.word164;
		this.state.word89 = this.state.word5 & ~ this.state.word89;
		this.state.word67 = this.state.word89 ^ this.state.word67;
		this.state.word164 = this.state.word67 ^ this.state.word164;
		this.state.word164 = this.state.word84 & ~ this.state.word164;
		this.state.word164 = this.state.word157 ^ this.state.word164;
		this.state.word89 = this.state.word21 & ~ this.state.word89;
		this.state.word89 = this.state.word37 ^ this.state.word89;
		this.state.word149 = this.state.word89 ^ this.state.word149;
		this.state.word96 = this.state.word149 ^ this.state.word96;
		// word149 and word96 share the input word164 but use OR and AND with word121 respectively.
		// word149 also absorbs word48, still holding its value from the word59 fold. word96 is
		// then folded into word34, whose earlier reads all used its entry value.
		this.state.word149 = this.state.word96 | this.state.word121;
		this.state.word149 = this.state.word164 ^ this.state.word149;
		this.state.word149 = this.state.word149 ^ this.state.word48;
		this.state.word158 = this.state.word149 & ~ this.state.word158;
		this.state.word96 = this.state.word121 & this.state.word96;
		this.state.word96 = this.state.word164 ^ this.state.word96;
		this.state.word34 = this.state.word96 ^ this.state.word34;
		this.state.word96 = this.state.word118 & ~ this.state.word34;
		this.state.word120 = this.state.word89 ^ this.state.word120;
		this.state.word122 = this.state.word120 ^ this.state.word122;
		this.state.word101 = this.state.word122 ^ this.state.word101;
		this.state.word52 = this.state.word101 ^ this.state.word52;
		this.state.word153 = this.state.word122 ^ this.state.word153;
		this.state.word62 = this.state.word153 ^ this.state.word62;
		// With the next line this gives word0 ^ (word62 & ~word0) = word0 | word62. word122 takes
		// word62 & word0.
		this.state.word153 = this.state.word62 & ~ this.state.word0;
		this.state.word153 = this.state.word0 ^ this.state.word153;
		this.state.word122 = this.state.word62 & this.state.word0;
		this.state.word88 = this.state.word37 | this.state.word88;
		this.state.word88 = this.state.word129 ^ this.state.word88;
		this.state.word88 = this.state.word7 & ~ this.state.word88;
		this.state.word88 = this.state.word146 ^ this.state.word88;
		this.state.word70 = this.state.word88 ^ this.state.word70;
		this.state.word22 = this.state.word70 ^ this.state.word22;
		// word98 starts from its incoming value ORed with word37, is XORed with word77 and
		// word104, and is masked by word7 and word61 before folding into word4.
		this.state.word98 = this.state.word37 | this.state.word98;
		this.state.word98 = this.state.word77 ^ this.state.word98;
		this.state.word98 = this.state.word7 & ~ this.state.word98;
		this.state.word98 = this.state.word104 ^ this.state.word98;
		this.state.word98 = this.state.word61 & ~ this.state.word98;
		this.state.word98 = this.state.word112 ^ this.state.word98;
		this.state.word4 = this.state.word98 ^ this.state.word4;
		// These lines tabulate the new word4 against word20. For word4 = 1100 and word20 = 1010
		// they give word98 = 1000, word112 = 0010, word104 = 0100, word70 = 0010, word146 = 0110,
		// word129 = 1110 and word101 = 0100. word101 matches word104 because (word20 | word4) &
		// ~word20 keeps only word4 & ~word20.
		this.state.word98 = this.state.word4 & this.state.word20;
		this.state.word112 = this.state.word20 & ~ this.state.word98;
		this.state.word104 = this.state.word4 & ~ this.state.word20;
		this.state.word77 = this.state.word104 & ~ this.state.word36;
		this.state.word70 = this.state.word20 & ~ this.state.word4;
		this.state.word88 = this.state.word36 & this.state.word70;
		this.state.word146 = this.state.word4 ^ this.state.word20;
		this.state.word129 = this.state.word20 | this.state.word4;
		this.state.word101 = this.state.word129 & ~ this.state.word20;
		// word139 still holds word45 & word29 from the opening block. Here it is ORed with word37,
		// XORed with the incoming word113 and with the rebuilt word103, gated by word7 and word61,
		// and folded into word16.
		this.state.word139 = this.state.word37 | this.state.word139;
		this.state.word139 = this.state.word113 ^ this.state.word139;
		this.state.word139 = this.state.word139 & this.state.word7;
		this.state.word139 = this.state.word103 ^ this.state.word139;
		this.state.word139 = this.state.word139 & this.state.word61;
		this.state.word139 = this.state.word159 ^ this.state.word139;
		this.state.word16 = this.state.word139 ^ this.state.word16;
		this.state.word107 = this.state.word48 & ~ this.state.word107;
		this.state.word107 = this.state.word13 ^ this.state.word107;
		this.state.word107 = this.state.word86 | this.state.word107;
		this.state.word111 = this.state.word48 & this.state.word111;
		this.state.word111 = this.state.word110 ^ this.state.word111;
		this.state.word150 = this.state.word111 ^ this.state.word150;
		this.state.word15 = this.state.word150 ^ this.state.word15;
		// Once word15 has absorbed word150, word150 is reused as scratch for word15 ^ word39. The
		// following statements combine word15 with word61, word39 and word31 and feed word71,
		// word136, word68, word79 and word160.
		this.state.word150 = this.state.word15 ^ this.state.word39;
		this.state.word111 = this.state.word150 & this.state.word31;
		this.state.word111 = this.state.word151 ^ this.state.word111;
		this.state.word71 = this.state.word111 ^ this.state.word71;
		this.state.word111 = this.state.word15 & ~ this.state.word61;
		this.state.word151 = this.state.word61 | this.state.word111;
		this.state.word151 = this.state.word151 & ~ this.state.word39;
		this.state.word110 = this.state.word111 & ~ this.state.word39;
		// With the line above this gives word111 ^ (word111 & ~word39) = word111 & word39, where
		// word111 is word15 & ~word61. The result is masked by word31 and later joins word76
		// before the fold into word32.
		this.state.word110 = this.state.word111 ^ this.state.word110;
		this.state.word110 = this.state.word110 & this.state.word31;
		this.state.word13 = this.state.word111 ^ this.state.word39;
		this.state.word13 = this.state.word31 & this.state.word13;
		this.state.word111 = this.state.word39 | this.state.word111;
		this.state.word139 = this.state.word15 ^ this.state.word61;
		this.state.word136 = this.state.word139 ^ this.state.word136;
		this.state.word159 = this.state.word15 & ~ this.state.word39;
		this.state.word68 = this.state.word159 ^ this.state.word68;
		this.state.word68 = this.state.word68 & ~ this.state.word23;
		this.state.word159 = this.state.word15 & ~ this.state.word39;
		this.state.word159 = this.state.word139 ^ this.state.word159;
		this.state.word159 = this.state.word159 & this.state.word31;
		this.state.word159 = this.state.word151 ^ this.state.word159;
		this.state.word159 = this.state.word23 | this.state.word159;
		this.state.word151 = this.state.word15 | this.state.word61;
		this.state.word103 = this.state.word31 & ~ this.state.word151;
		this.state.word103 = this.state.word150 ^ this.state.word103;
		this.state.word79 = this.state.word103 ^ this.state.word79;
		this.state.word151 = this.state.word39 | this.state.word151;
		this.state.word151 = this.state.word15 ^ this.state.word151;
		// word150 here is word61 & ~(word61 & ~word15), which equals word61 & word15. After
		// widening by word39 and masking by word31, it is XORed with word15 ^ word61 and folded
		// into word160.
		this.state.word103 = this.state.word61 & ~ this.state.word15;
		this.state.word150 = this.state.word61 & ~ this.state.word103;
		this.state.word150 = this.state.word39 | this.state.word150;
		this.state.word150 = this.state.word103 ^ this.state.word150;
		this.state.word150 = this.state.word31 & this.state.word150;
		this.state.word150 = this.state.word139 ^ this.state.word150;
		this.state.word160 = this.state.word150 ^ this.state.word160;
		this.state.word76 = this.state.word103 ^ this.state.word76;
		this.state.word76 = this.state.word76 & ~ this.state.word23;
		this.state.word76 = this.state.word110 ^ this.state.word76;
		this.state.word76 = this.state.word7 & ~ this.state.word76;
		this.state.word76 = this.state.word79 ^ this.state.word76;
		this.state.word32 = this.state.word76 ^ this.state.word32;
		// These lines tabulate the new word32 against word16 and word0. For word32 = 1100 and
		// word16 = 1010 they give word76 = 0100, word79 = 1000, word150 = 1000, word113 = 1110,
		// word120 = 0010, word89 = 1110 and word164 = 0110. word76, word79, word120, word150 and
		// word164 keep these values for the word24 terms further down.
		this.state.word76 = this.state.word32 & ~ this.state.word16;
		this.state.word79 = this.state.word32 & ~ this.state.word76;
		this.state.word110 = this.state.word0 | this.state.word32;
		this.state.word150 = this.state.word32 & this.state.word16;
		this.state.word139 = this.state.word150 & this.state.word0;
		this.state.word113 = this.state.word16 | this.state.word32;
		this.state.word120 = this.state.word16 & ~ this.state.word32;
		this.state.word89 = this.state.word120 | this.state.word32;
		this.state.word164 = this.state.word16 ^ this.state.word32;
		this.state.word157 = this.state.word0 | this.state.word164;
		// word103 here is word61 & ~word15 widened by word39. Through word13 and word142 it is
		// gated by word7 and folded into word50, whose earlier read used its entry value.
		this.state.word103 = this.state.word39 | this.state.word103;
		this.state.word13 = this.state.word103 ^ this.state.word13;
		this.state.word142 = this.state.word13 ^ this.state.word142;
		this.state.word142 = this.state.word7 & this.state.word142;
		this.state.word142 = this.state.word160 ^ this.state.word142;
		this.state.word50 = this.state.word142 ^ this.state.word50;
		this.state.word142 = this.state.word15 & this.state.word61;
		this.state.word111 = this.state.word142 ^ this.state.word111;
		this.state.word111 = this.state.word31 | this.state.word111;
		this.state.word111 = this.state.word128 ^ this.state.word111;
		this.state.word94 = this.state.word111 ^ this.state.word94;
		this.state.word94 = this.state.word94 & this.state.word7;
		this.state.word94 = this.state.word71 ^ this.state.word94;
		this.state.word28 = this.state.word94 ^ this.state.word28;
		// Terms of the new word28 against word6 and word36. word160 and word128 both become (word6
		// & ~word28) & ~word36, and word13 keeps word6 & ~word28 unmasked for the word44 block.
		this.state.word94 = this.state.word28 | this.state.word6;
		this.state.word94 = this.state.word36 & ~ this.state.word94;
		this.state.word71 = this.state.word28 | this.state.word36;
		this.state.word111 = this.state.word28 | this.state.word6;
		this.state.word128 = this.state.word6 & ~ this.state.word28;
		this.state.word160 = this.state.word128 & ~ this.state.word36;
		this.state.word128 = this.state.word128 & ~ this.state.word36;
		this.state.word13 = this.state.word6 & ~ this.state.word28;
		// word142 still holds word15 & word61 here. Masked by word39, it yields both the word103
		// term that ends in word54 and, ANDed with word31 instead, the word142 term that joins
		// word159.
		this.state.word142 = this.state.word142 & ~ this.state.word39;
		this.state.word103 = this.state.word142 & this.state.word31;
		this.state.word103 = this.state.word136 ^ this.state.word103;
		this.state.word68 = this.state.word103 ^ this.state.word68;
		this.state.word68 = this.state.word7 & ~ this.state.word68;
		this.state.word142 = this.state.word31 & ~ this.state.word142;
		this.state.word142 = this.state.word151 ^ this.state.word142;
		this.state.word159 = this.state.word142 ^ this.state.word159;
		this.state.word68 = this.state.word159 ^ this.state.word68;
		this.state.word54 = this.state.word68 ^ this.state.word54;
		this.state.word68 = this.state.word54 & ~ this.state.word0;
		this.state.word115 = this.state.word48 & ~ this.state.word115;
		this.state.word115 = this.state.word95 ^ this.state.word115;
		this.state.word107 = this.state.word115 ^ this.state.word107;
		this.state.word19 = this.state.word107 ^ this.state.word19;
		// A sub-network keyed on the new word19, with word3, word11, word134, word91, word92,
		// word116, word35, word57, word27 and word125. Many words are formed as x & ~word19 or
		// word19 | x, then gated by word11 and word57. Its results are folded into word108,
		// word126, word161, word75, word42, word38 and word24.
		this.state.word107 = this.state.word3 & ~ this.state.word19;
		this.state.word107 = this.state.word134 ^ this.state.word107;
		this.state.word107 = this.state.word107 & ~ this.state.word11;
		this.state.word162 = this.state.word19 | this.state.word162;
		this.state.word162 = this.state.word91 ^ this.state.word162;
		this.state.word162 = this.state.word162 ^ this.state.word11;
		this.state.word115 = this.state.word92 & ~ this.state.word19;
		this.state.word115 = this.state.word116 ^ this.state.word115;
		this.state.word95 = this.state.word19 | this.state.word91;
		this.state.word95 = this.state.word3 ^ this.state.word95;
		this.state.word108 = this.state.word95 ^ this.state.word108;
		this.state.word95 = this.state.word35 & ~ this.state.word19;
		this.state.word95 = this.state.word92 ^ this.state.word95;
		this.state.word95 = this.state.word95 & this.state.word11;
		this.state.word159 = this.state.word19 | this.state.word35;
		this.state.word159 = this.state.word91 ^ this.state.word159;
		this.state.word159 = this.state.word11 | this.state.word159;
		this.state.word142 = this.state.word19 | this.state.word35;
		this.state.word151 = this.state.word116 ^ this.state.word19;
		this.state.word151 = this.state.word11 & ~ this.state.word151;
		this.state.word151 = this.state.word142 ^ this.state.word151;
		this.state.word151 = this.state.word57 | this.state.word151;
		this.state.word142 = this.state.word3 & ~ this.state.word19;
		this.state.word142 = this.state.word11 | this.state.word142;
		// With the next line this gives word134 ^ (word134 & ~word19) = word134 & word19. That one
		// value goes into word126, word107, word95 and word161 before word103 is reused as word11
		// | word19.
		this.state.word103 = this.state.word134 & ~ this.state.word19;
		this.state.word103 = this.state.word134 ^ this.state.word103;
		this.state.word126 = this.state.word103 ^ this.state.word126;
		this.state.word126 = this.state.word57 | this.state.word126;
		this.state.word107 = this.state.word103 ^ this.state.word107;
		this.state.word107 = this.state.word57 | this.state.word107;
		this.state.word95 = this.state.word103 ^ this.state.word95;
		this.state.word95 = this.state.word95 & ~ this.state.word57;
		this.state.word95 = this.state.word19 ^ this.state.word95;
		this.state.word95 = this.state.word27 & ~ this.state.word95;
		this.state.word161 = this.state.word103 ^ this.state.word161;
		this.state.word103 = this.state.word11 | this.state.word19;
		this.state.word151 = this.state.word103 ^ this.state.word151;
		this.state.word151 = this.state.word27 & ~ this.state.word151;
		this.state.word103 = this.state.word116 & ~ this.state.word19;
		this.state.word103 = this.state.word35 ^ this.state.word103;
		this.state.word103 = this.state.word103 & this.state.word11;
		this.state.word103 = this.state.word35 ^ this.state.word103;
		this.state.word103 = this.state.word57 | this.state.word103;
		this.state.word136 = this.state.word19 | this.state.word91;
		this.state.word134 = this.state.word134 & ~ this.state.word19;
		this.state.word134 = this.state.word92 ^ this.state.word134;
		this.state.word75 = this.state.word134 ^ this.state.word75;
		this.state.word75 = this.state.word75 & ~ this.state.word57;
		this.state.word75 = this.state.word162 ^ this.state.word75;
		this.state.word162 = this.state.word125 & ~ this.state.word19;
		this.state.word162 = this.state.word3 ^ this.state.word162;
		this.state.word162 = this.state.word162 & this.state.word11;
		this.state.word162 = this.state.word136 ^ this.state.word162;
		this.state.word126 = this.state.word162 ^ this.state.word126;
		this.state.word116 = this.state.word116 & ~ this.state.word19;
		this.state.word116 = this.state.word91 ^ this.state.word116;
		this.state.word91 = this.state.word11 & ~ this.state.word116;
		this.state.word91 = this.state.word115 ^ this.state.word91;
		this.state.word103 = this.state.word91 ^ this.state.word103;
		this.state.word151 = this.state.word103 ^ this.state.word151;
		this.state.word42 = this.state.word151 ^ this.state.word42;
		this.state.word142 = this.state.word116 ^ this.state.word142;
		this.state.word107 = this.state.word142 ^ this.state.word107;
		this.state.word95 = this.state.word107 ^ this.state.word95;
		this.state.word38 = this.state.word95 ^ this.state.word38;
		// word163 is updated from its incoming value and keeps that result for the word87 chain
		// below. Through word159, gated by word57 and word27, it lands in word24.
		this.state.word163 = this.state.word19 | this.state.word163;
		this.state.word163 = this.state.word125 ^ this.state.word163;
		this.state.word159 = this.state.word163 ^ this.state.word159;
		this.state.word159 = this.state.word159 & ~ this.state.word57;
		this.state.word159 = this.state.word161 ^ this.state.word159;
		this.state.word159 = this.state.word27 & ~ this.state.word159;
		this.state.word159 = this.state.word126 ^ this.state.word159;
		this.state.word24 = this.state.word159 ^ this.state.word24;
		// A sub-network over the new word24 with word2, word135, word149, word32 and word0.
		// Several names (word159, word93, word89, word103, word115, word107, word162, word140,
		// word136) are rebuilt more than once, and each rebuild first consumes the previous value.
		this.state.word159 = this.state.word2 | this.state.word24;
		this.state.word93 = this.state.word159 ^ this.state.word93;
		this.state.word158 = this.state.word93 ^ this.state.word158;
		this.state.word158 = this.state.word32 & ~ this.state.word158;
		this.state.word159 = this.state.word135 | this.state.word159;
		this.state.word159 = this.state.word149 | this.state.word159;
		this.state.word89 = this.state.word24 & this.state.word89;
		this.state.word89 = this.state.word32 ^ this.state.word89;
		this.state.word126 = this.state.word135 | this.state.word24;
		this.state.word161 = this.state.word24 & this.state.word120;
		this.state.word125 = this.state.word2 ^ this.state.word24;
		this.state.word95 = this.state.word149 | this.state.word125;
		this.state.word107 = this.state.word125 & ~ this.state.word135;
		this.state.word107 = this.state.word2 ^ this.state.word107;
		this.state.word142 = this.state.word125 ^ this.state.word135;
		this.state.word116 = this.state.word125 & ~ this.state.word135;
		this.state.word151 = this.state.word24 & this.state.word32;
		this.state.word151 = this.state.word0 | this.state.word151;
		this.state.word151 = this.state.word89 ^ this.state.word151;
		this.state.word89 = this.state.word2 & ~ this.state.word24;
		this.state.word103 = this.state.word89 & ~ this.state.word135;
		this.state.word103 = this.state.word103 & ~ this.state.word149;
		this.state.word159 = this.state.word89 ^ this.state.word159;
		this.state.word159 = this.state.word32 & ~ this.state.word159;
		this.state.word91 = this.state.word89 | this.state.word24;
		this.state.word115 = this.state.word91 ^ this.state.word135;
		this.state.word103 = this.state.word115 ^ this.state.word103;
		this.state.word89 = this.state.word89 & ~ this.state.word149;
		this.state.word89 = this.state.word93 ^ this.state.word89;
		this.state.word89 = this.state.word32 & this.state.word89;
		this.state.word89 = this.state.word103 ^ this.state.word89;
		this.state.word103 = this.state.word24 & this.state.word2;
		this.state.word93 = this.state.word103 & ~ this.state.word149;
		this.state.word93 = this.state.word107 ^ this.state.word93;
		this.state.word93 = this.state.word32 & ~ this.state.word93;
		// With the next line this gives word103 ^ (word103 & ~word135) = word103 & word135, where
		// word103 is word24 & word2.
		this.state.word115 = this.state.word103 & ~ this.state.word135;
		this.state.word115 = this.state.word103 ^ this.state.word115;
		this.state.word95 = this.state.word115 ^ this.state.word95;
		this.state.word95 = this.state.word32 & ~ this.state.word95;
		this.state.word115 = this.state.word115 & ~ this.state.word149;
		this.state.word115 = this.state.word126 ^ this.state.word115;
		this.state.word93 = this.state.word115 ^ this.state.word93;
		this.state.word103 = this.state.word149 | this.state.word103;
		this.state.word103 = this.state.word142 ^ this.state.word103;
		this.state.word159 = this.state.word103 ^ this.state.word159;
		this.state.word103 = this.state.word164 ^ this.state.word24;
		this.state.word142 = this.state.word24 & ~ this.state.word120;
		this.state.word142 = this.state.word150 ^ this.state.word142;
		this.state.word115 = this.state.word24 & this.state.word150;
		this.state.word157 = this.state.word115 ^ this.state.word157;
		this.state.word115 = this.state.word24 & ~ this.state.word135;
		this.state.word140 = this.state.word24 ^ this.state.word140;
		this.state.word126 = this.state.word149 & ~ this.state.word140;
		this.state.word126 = this.state.word107 ^ this.state.word126;
		this.state.word95 = this.state.word126 ^ this.state.word95;
		this.state.word126 = this.state.word24 & ~ this.state.word164;
		this.state.word126 = this.state.word164 ^ this.state.word126;
		this.state.word113 = this.state.word24 & ~ this.state.word113;
		this.state.word113 = this.state.word120 ^ this.state.word113;
		// word162 here is word24 & ~(word24 & ~word2), which equals word24 & word2. Two lines
		// later, word136 combines it with word135 and word125.
		this.state.word107 = this.state.word24 & ~ this.state.word2;
		this.state.word162 = this.state.word24 & ~ this.state.word107;
		this.state.word136 = this.state.word135 | this.state.word162;
		this.state.word136 = this.state.word125 ^ this.state.word136;
		this.state.word136 = this.state.word136 & ~ this.state.word149;
		this.state.word136 = this.state.word140 ^ this.state.word136;
		this.state.word158 = this.state.word136 ^ this.state.word158;
		this.state.word116 = this.state.word162 ^ this.state.word116;
		this.state.word115 = this.state.word162 ^ this.state.word115;
		// word162 becomes word107 & word135 by the same identity. Three lines later, word140
		// becomes (word135 | word107) ^ word107 = word135 & ~word107.
		this.state.word162 = this.state.word107 & ~ this.state.word135;
		this.state.word162 = this.state.word107 ^ this.state.word162;
		this.state.word136 = this.state.word32 & ~ this.state.word162;
		this.state.word140 = this.state.word135 | this.state.word107;
		this.state.word140 = this.state.word107 ^ this.state.word140;
		this.state.word140 = this.state.word149 & ~ this.state.word140;
		this.state.word140 = this.state.word125 ^ this.state.word140;
		this.state.word136 = this.state.word140 ^ this.state.word136;
		this.state.word140 = this.state.word149 | this.state.word107;
		this.state.word140 = this.state.word115 ^ this.state.word140;
		this.state.word140 = this.state.word32 & this.state.word140;
		this.state.word140 = this.state.word162 ^ this.state.word140;
		this.state.word107 = this.state.word135 | this.state.word107;
		this.state.word107 = this.state.word91 ^ this.state.word107;
		this.state.word107 = this.state.word149 | this.state.word107;
		this.state.word107 = this.state.word116 ^ this.state.word107;
		this.state.word107 = this.state.word107 ^ this.state.word32;
		// word76 and word79 still hold word32 & ~word16 and word32 & word16 here. Their
		// combination with word24 and word0 yields word91 and word116, which word8 later gates.
		this.state.word116 = this.state.word24 & ~ this.state.word76;
		this.state.word116 = this.state.word79 ^ this.state.word116;
		this.state.word91 = this.state.word0 | this.state.word116;
		this.state.word91 = this.state.word113 ^ this.state.word91;
		this.state.word116 = this.state.word0 | this.state.word116;
		this.state.word116 = this.state.word76 ^ this.state.word116;
		this.state.word113 = this.state.word24 & ~ this.state.word32;
		this.state.word113 = this.state.word120 ^ this.state.word113;
		this.state.word113 = this.state.word0 | this.state.word113;
		this.state.word113 = this.state.word142 ^ this.state.word113;
		this.state.word79 = this.state.word24 & ~ this.state.word79;
		this.state.word79 = this.state.word164 ^ this.state.word79;
		this.state.word79 = this.state.word0 | this.state.word79;
		this.state.word79 = this.state.word161 ^ this.state.word79;
		// With the next line this gives word32 ^ (word24 & ~word32) = word32 | word24. For
		// example, word32 = 1100 and word24 = 1010 give 1100 ^ 0010 = 1110.
		this.state.word161 = this.state.word24 & ~ this.state.word32;
		this.state.word161 = this.state.word32 ^ this.state.word161;
		this.state.word164 = this.state.word161 & ~ this.state.word0;
		this.state.word164 = this.state.word24 ^ this.state.word164;
		this.state.word161 = this.state.word0 | this.state.word161;
		this.state.word76 = this.state.word24 & this.state.word76;
		this.state.word76 = this.state.word32 ^ this.state.word76;
		this.state.word161 = this.state.word76 ^ this.state.word161;
		this.state.word142 = this.state.word0 | this.state.word76;
		this.state.word142 = this.state.word103 ^ this.state.word142;
		this.state.word120 = this.state.word24 & ~ this.state.word32;
		this.state.word120 = this.state.word0 | this.state.word120;
		this.state.word120 = this.state.word126 ^ this.state.word120;
		// word150 still holds word32 & word16 here. ANDed with word24, XORed with word16, masked
		// by word0 and XORed with word164 ^ word24, it is the last of the word24 terms that word8
		// later gates.
		this.state.word150 = this.state.word24 & this.state.word150;
		this.state.word150 = this.state.word16 ^ this.state.word150;
		this.state.word150 = this.state.word0 & this.state.word150;
		this.state.word150 = this.state.word103 ^ this.state.word150;
		this.state.word87 = this.state.word163 ^ this.state.word87;
		this.state.word87 = this.state.word57 | this.state.word87;
		this.state.word87 = this.state.word108 ^ this.state.word87;
		this.state.word87 = this.state.word87 & this.state.word27;
		this.state.word87 = this.state.word75 ^ this.state.word87;
		this.state.word44 = this.state.word87 ^ this.state.word44;
		// These lines tabulate the new word44 against word6. For word44 = 1100 and word6 = 1010
		// they give word87 = 0100, word75 = 0010, word103 = 0110, word162 = 1000, word115 = 0010
		// and word67 = 1110. They are then combined with word28 and word36.
		this.state.word87 = this.state.word44 & ~ this.state.word6;
		this.state.word75 = this.state.word6 & ~ this.state.word44;
		// With the next line this gives word75 ^ (word75 & ~word28) = word75 & word28.
		this.state.word108 = this.state.word75 & ~ this.state.word28;
		this.state.word108 = this.state.word75 ^ this.state.word108;
		this.state.word108 = this.state.word108 & ~ this.state.word36;
		this.state.word75 = this.state.word75 & ~ this.state.word28;
		this.state.word75 = this.state.word87 ^ this.state.word75;
		this.state.word163 = this.state.word75 & ~ this.state.word36;
		this.state.word75 = this.state.word75 & ~ this.state.word36;
		this.state.word103 = this.state.word44 ^ this.state.word6;
		this.state.word126 = this.state.word103 & ~ this.state.word28;
		this.state.word162 = this.state.word44 & this.state.word6;
		this.state.word115 = this.state.word6 & ~ this.state.word162;
		this.state.word71 = this.state.word115 ^ this.state.word71;
		this.state.word125 = this.state.word28 | this.state.word115;
		this.state.word125 = this.state.word87 ^ this.state.word125;
		this.state.word125 = this.state.word125 ^ this.state.word36;
		this.state.word111 = this.state.word115 ^ this.state.word111;
		this.state.word134 = this.state.word111 & ~ this.state.word36;
		this.state.word75 = this.state.word111 ^ this.state.word75;
		this.state.word13 = this.state.word162 ^ this.state.word13;
		this.state.word160 = this.state.word13 ^ this.state.word160;
		this.state.word92 = this.state.word162 & ~ this.state.word28;
		this.state.word92 = this.state.word92 & ~ this.state.word36;
		this.state.word92 = this.state.word115 ^ this.state.word92;
		this.state.word115 = this.state.word28 | this.state.word162;
		this.state.word67 = this.state.word6 | this.state.word44;
		this.state.word114 = this.state.word67 & ~ this.state.word28;
		// With the next line this gives (word28 | word67) ^ word67 = word28 & ~word67, which is
		// then XORed with word36.
		this.state.word123 = this.state.word28 | this.state.word67;
		this.state.word123 = this.state.word67 ^ this.state.word123;
		this.state.word123 = this.state.word123 ^ this.state.word36;
		this.state.word59 = this.state.word28 | this.state.word67;
		this.state.word59 = this.state.word87 ^ this.state.word59;
		this.state.word72 = this.state.word59 ^ this.state.word72;
		this.state.word59 = this.state.word67 & ~ this.state.word28;
		this.state.word59 = this.state.word162 ^ this.state.word59;
		this.state.word59 = this.state.word59 & ~ this.state.word36;
		this.state.word87 = this.state.word67 & ~ this.state.word6;
		this.state.word163 = this.state.word87 ^ this.state.word163;
		this.state.word126 = this.state.word87 ^ this.state.word126;
		this.state.word128 = this.state.word126 ^ this.state.word128;
		this.state.word126 = this.state.word36 & ~ this.state.word126;
		this.state.word126 = this.state.word111 ^ this.state.word126;
		this.state.word111 = this.state.word28 | this.state.word87;
		this.state.word111 = this.state.word162 ^ this.state.word111;
		this.state.word134 = this.state.word111 ^ this.state.word134;
		this.state.word114 = this.state.word87 ^ this.state.word114;
		this.state.word114 = this.state.word36 | this.state.word114;
		this.state.word114 = this.state.word13 ^ this.state.word114;
		this.state.word67 = this.state.word28 | this.state.word67;
		this.state.word67 = this.state.word103 ^ this.state.word67;
		this.state.word59 = this.state.word67 ^ this.state.word59;
		// The last read of word48's value from the word59 fold. word48 is then reused: first for
		// word69 ^ (word78 & word48), then as scratch for terms of word1 and word17.
		this.state.word48 = this.state.word78 & this.state.word48;
		this.state.word48 = this.state.word69 ^ this.state.word48;
		this.state.word86 = this.state.word48 | this.state.word86;
		this.state.word86 = this.state.word131 ^ this.state.word86;
		this.state.word1 = this.state.word86 ^ this.state.word1;
		// A sub-network over the new word1 with word17, word25, word33, word9 and word63. word86 =
		// word17 & word1, and word131 = word17 & ~word86 = word17 & ~word1. The next two lines
		// give word73 = word86 & word25, which is then split into its word33 and ~word33 parts.
		this.state.word86 = this.state.word17 & this.state.word1;
		this.state.word131 = this.state.word17 & ~ this.state.word86;
		this.state.word131 = this.state.word25 | this.state.word131;
		this.state.word131 = this.state.word33 & this.state.word131;
		this.state.word73 = this.state.word86 ^ this.state.word73;
		this.state.word73 = this.state.word33 & ~ this.state.word73;
		this.state.word133 = this.state.word73 ^ this.state.word133;
		this.state.word133 = this.state.word63 | this.state.word133;
		this.state.word73 = this.state.word86 & ~ this.state.word25;
		this.state.word73 = this.state.word86 ^ this.state.word73;
		this.state.word86 = this.state.word33 & this.state.word73;
		this.state.word73 = this.state.word33 & ~ this.state.word73;
		// word48 = word1 ^ word17. word78 becomes (word25 | word48) ^ word48 = word25 & ~word48,
		// and word67 becomes word48 ^ (word48 & ~word25) = word48 & word25.
		this.state.word48 = this.state.word1 ^ this.state.word17;
		this.state.word69 = this.state.word25 | this.state.word48;
		this.state.word78 = this.state.word25 | this.state.word48;
		this.state.word78 = this.state.word48 ^ this.state.word78;
		this.state.word78 = this.state.word33 & ~ this.state.word78;
		this.state.word67 = this.state.word48 & ~ this.state.word25;
		this.state.word67 = this.state.word48 ^ this.state.word67;
		this.state.word86 = this.state.word67 ^ this.state.word86;
		this.state.word131 = this.state.word67 ^ this.state.word131;
		this.state.word85 = this.state.word48 ^ this.state.word85;
		this.state.word78 = this.state.word85 ^ this.state.word78;
		this.state.word78 = this.state.word9 | this.state.word78;
		this.state.word78 = this.state.word131 ^ this.state.word78;
		this.state.word78 = this.state.word63 | this.state.word78;
		this.state.word131 = this.state.word33 & this.state.word85;
		this.state.word85 = this.state.word85 & ~ this.state.word33;
		this.state.word48 = this.state.word25 | this.state.word48;
		this.state.word48 = this.state.word1 ^ this.state.word48;
		this.state.word67 = this.state.word1 & ~ this.state.word17;
		this.state.word67 = this.state.word67 ^ this.state.word25;
		this.state.word85 = this.state.word67 ^ this.state.word85;
		this.state.word103 = this.state.word25 | this.state.word1;
		this.state.word103 = this.state.word33 & ~ this.state.word103;
		this.state.word103 = this.state.word48 ^ this.state.word103;
		this.state.word103 = this.state.word103 & ~ this.state.word9;
		this.state.word48 = this.state.word1 | this.state.word17;
		this.state.word13 = this.state.word33 & this.state.word48;
		this.state.word13 = this.state.word67 ^ this.state.word13;
		this.state.word103 = this.state.word13 ^ this.state.word103;
		// word48 holds word1 | word17 here, so removing word17 leaves word1 & ~word17.
		this.state.word48 = this.state.word48 & ~ this.state.word17;
		this.state.word131 = this.state.word48 ^ this.state.word131;
		this.state.word131 = this.state.word9 | this.state.word131;
		this.state.word131 = this.state.word86 ^ this.state.word131;
		this.state.word131 = this.state.word63 & this.state.word131;
		this.state.word65 = this.state.word1 | this.state.word65;
		this.state.word65 = this.state.word97 ^ this.state.word65;
		this.state.word60 = this.state.word65 ^ this.state.word60;
		this.state.word65 = this.state.word38 | this.state.word60;
		// A sub-network over the new word60 with word22, word38 and word52. It combines word60
		// with terms left by the word44 block (word128, word71, word94, word115, word92, word59,
		// word72, word160) and folds the results into word3, word23 and word5.
		this.state.word128 = this.state.word60 & ~ this.state.word128;
		this.state.word128 = this.state.word75 ^ this.state.word128;
		this.state.word71 = this.state.word60 & this.state.word71;
		this.state.word71 = this.state.word108 ^ this.state.word71;
		this.state.word71 = this.state.word71 | this.state.word52;
		// The result is word22 | (word60 & ~word22), which equals word22 | word60, the same value
		// word163 takes a few lines below.
		this.state.word108 = this.state.word60 & ~ this.state.word22;
		this.state.word75 = this.state.word22 | this.state.word108;
		this.state.word94 = this.state.word60 & ~ this.state.word94;
		this.state.word94 = this.state.word134 ^ this.state.word94;
		this.state.word115 = this.state.word60 & ~ this.state.word115;
		this.state.word115 = this.state.word163 ^ this.state.word115;
		this.state.word115 = this.state.word52 | this.state.word115;
		this.state.word163 = this.state.word22 | this.state.word60;
		this.state.word92 = this.state.word60 & this.state.word92;
		this.state.word92 = this.state.word125 ^ this.state.word92;
		this.state.word71 = this.state.word92 ^ this.state.word71;
		// Every earlier statement that reads word3 saw its value from before this fold. Only the
		// word57 & word3 and word3 & (word41 ^ word57) terms near the end see the updated word3.
		this.state.word3 = this.state.word71 ^ this.state.word3;
		this.state.word59 = this.state.word60 & ~ this.state.word59;
		this.state.word59 = this.state.word126 ^ this.state.word59;
		this.state.word115 = this.state.word59 ^ this.state.word115;
		this.state.word115 = this.state.word115 ^ this.state.word17;
		this.state.word59 = this.state.word60 & this.state.word22;
		// word92 becomes word22 & ~(word22 & ~word60), which equals word22 & word60, the same as
		// word59 on the line above.
		this.state.word126 = this.state.word22 & ~ this.state.word60;
		this.state.word71 = this.state.word38 & ~ this.state.word126;
		this.state.word92 = this.state.word22 & ~ this.state.word126;
		this.state.word72 = this.state.word60 & this.state.word72;
		this.state.word72 = this.state.word123 ^ this.state.word72;
		this.state.word72 = this.state.word52 | this.state.word72;
		this.state.word72 = this.state.word94 ^ this.state.word72;
		this.state.word23 = this.state.word72 ^ this.state.word23;
		this.state.word160 = this.state.word60 & this.state.word160;
		this.state.word160 = this.state.word114 ^ this.state.word160;
		this.state.word160 = this.state.word160 & ~ this.state.word52;
		this.state.word160 = this.state.word128 ^ this.state.word160;
		this.state.word5 = this.state.word160 ^ this.state.word5;
		this.state.word160 = this.state.word60 ^ this.state.word22;
		this.state.word127 = this.state.word1 | this.state.word127;
		this.state.word127 = this.state.word80 ^ this.state.word127;
		this.state.word10 = this.state.word127 ^ this.state.word10;
		this.state.word127 = this.state.word1 & ~ this.state.word25;
		this.state.word127 = this.state.word17 ^ this.state.word127;
		this.state.word73 = this.state.word127 ^ this.state.word73;
		// With the next line this gives (word25 | word1) ^ word1 = word25 & ~word1. Masked by
		// word33, it joins word69 and is widened by word9 into word80.
		this.state.word127 = this.state.word25 | this.state.word1;
		this.state.word127 = this.state.word1 ^ this.state.word127;
		this.state.word80 = this.state.word33 & ~ this.state.word127;
		this.state.word80 = this.state.word69 ^ this.state.word80;
		this.state.word80 = this.state.word9 | this.state.word80;
		this.state.word137 = this.state.word1 | this.state.word137;
		this.state.word137 = this.state.word152 ^ this.state.word137;
		// The new word8 gates six terms left by the word24/word32/word0 block. These feed word41,
		// word27, word31 and word84, with word62 as a further mask.
		this.state.word8 = this.state.word137 ^ this.state.word8;
		this.state.word151 = this.state.word8 & this.state.word151;
		this.state.word151 = this.state.word116 ^ this.state.word151;
		this.state.word151 = this.state.word62 & this.state.word151;
		this.state.word157 = this.state.word8 & this.state.word157;
		this.state.word157 = this.state.word79 ^ this.state.word157;
		this.state.word157 = this.state.word157 | this.state.word62;
		this.state.word76 = this.state.word8 & this.state.word76;
		this.state.word76 = this.state.word139 ^ this.state.word76;
		this.state.word76 = this.state.word62 | this.state.word76;
		this.state.word120 = this.state.word8 & this.state.word120;
		this.state.word120 = this.state.word91 ^ this.state.word120;
		this.state.word120 = this.state.word120 & ~ this.state.word62;
		this.state.word161 = this.state.word8 & this.state.word161;
		this.state.word161 = this.state.word113 ^ this.state.word161;
		this.state.word76 = this.state.word161 ^ this.state.word76;
		this.state.word41 = this.state.word76 ^ this.state.word41;
		this.state.word164 = this.state.word8 & ~ this.state.word164;
		this.state.word164 = this.state.word142 ^ this.state.word164;
		this.state.word157 = this.state.word164 ^ this.state.word157;
		this.state.word27 = this.state.word157 ^ this.state.word27;
		// With the next line this gives word5 ^ (word5 & ~word27) = word5 & word27. For word5 =
		// 1100 and word27 = 1010 that is 1000, with word142 = 1110, word76 = 0110 and word161 =
		// 0100.
		this.state.word157 = this.state.word5 & ~ this.state.word27;
		this.state.word157 = this.state.word5 ^ this.state.word157;
		this.state.word142 = this.state.word27 | this.state.word5;
		this.state.word76 = this.state.word5 ^ this.state.word27;
		this.state.word161 = this.state.word5 & ~ this.state.word27;
		this.state.word151 = this.state.word164 ^ this.state.word151;
		this.state.word31 = this.state.word151 ^ this.state.word31;
		this.state.word110 = this.state.word8 & this.state.word110;
		this.state.word110 = this.state.word150 ^ this.state.word110;
		this.state.word120 = this.state.word110 ^ this.state.word120;
		this.state.word84 = this.state.word120 ^ this.state.word84;
		this.state.word120 = this.state.word5 | this.state.word84;
		this.state.word110 = this.state.word5 & ~ this.state.word84;
		this.state.word64 = this.state.word64 & ~ this.state.word1;
		this.state.word64 = this.state.word145 ^ this.state.word64;
		this.state.word58 = this.state.word64 ^ this.state.word58;
		// These lines tabulate the new word58 against word34, which by now includes the word96
		// fold, with word42 and word50 as masks. word164 becomes word58 | (word34 & ~word58),
		// which equals word58 | word34. word139 becomes word58 & ~(word58 & ~word34), which equals
		// word58 & word34.
		this.state.word64 = this.state.word42 & this.state.word58;
		this.state.word145 = this.state.word34 ^ this.state.word58;
		this.state.word150 = this.state.word42 & this.state.word145;
		this.state.word151 = this.state.word34 & ~ this.state.word58;
		this.state.word164 = this.state.word58 | this.state.word151;
		this.state.word113 = this.state.word34 | this.state.word58;
		this.state.word91 = this.state.word58 & ~ this.state.word34;
		this.state.word139 = this.state.word58 & ~ this.state.word91;
		this.state.word79 = this.state.word50 & ~ this.state.word91;
		this.state.word116 = this.state.word1 & ~ this.state.word25;
		this.state.word137 = this.state.word116 & ~ this.state.word33;
		this.state.word137 = this.state.word9 | this.state.word137;
		this.state.word137 = this.state.word85 ^ this.state.word137;
		this.state.word133 = this.state.word137 ^ this.state.word133;
		this.state.word40 = this.state.word133 ^ this.state.word40;
		// The new word40 gates four terms built earlier from word24: word140, word89, word95 and
		// word93. They are folded into word15, word1 via word89, word37 and word19, so word15,
		// word37 and word19 each receive their second update here.
		this.state.word140 = this.state.word40 & ~ this.state.word140;
		this.state.word140 = this.state.word136 ^ this.state.word140;
		this.state.word15 = this.state.word140 ^ this.state.word15;
		this.state.word140 = this.state.word15 & ~ this.state.word23;
		this.state.word136 = this.state.word31 | this.state.word15;
		this.state.word133 = this.state.word15 & this.state.word23;
		this.state.word89 = this.state.word40 & ~ this.state.word89;
		this.state.word89 = this.state.word158 ^ this.state.word89;
		this.state.word89 = this.state.word89 ^ this.state.word1;
		this.state.word158 = this.state.word89 & this.state.word115;
		this.state.word95 = this.state.word40 & ~ this.state.word95;
		this.state.word95 = this.state.word107 ^ this.state.word95;
		this.state.word37 = this.state.word95 ^ this.state.word37;
		this.state.word95 = this.state.word37 & ~ this.state.word5;
		this.state.word107 = this.state.word5 | this.state.word37;
		this.state.word93 = this.state.word40 & this.state.word93;
		this.state.word93 = this.state.word159 ^ this.state.word93;
		this.state.word19 = this.state.word93 ^ this.state.word19;
		this.state.word93 = this.state.word19 & ~ this.state.word27;
		this.state.word159 = this.state.word27 | this.state.word19;
		this.state.word116 = this.state.word33 & this.state.word116;
		this.state.word116 = this.state.word127 ^ this.state.word116;
		this.state.word116 = this.state.word9 | this.state.word116;
		this.state.word116 = this.state.word73 ^ this.state.word116;
		this.state.word131 = this.state.word116 ^ this.state.word131;
		this.state.word26 = this.state.word131 ^ this.state.word26;
		this.state.word131 = this.state.word26 & ~ this.state.word113;
		this.state.word131 = this.state.word42 & this.state.word131;
		this.state.word73 = this.state.word26 & ~ this.state.word58;
		this.state.word73 = this.state.word42 | this.state.word73;
		this.state.word113 = this.state.word113 ^ this.state.word26;
		this.state.word131 = this.state.word113 ^ this.state.word131;
		this.state.word127 = this.state.word26 & this.state.word34;
		this.state.word127 = this.state.word58 ^ this.state.word127;
		this.state.word127 = this.state.word42 & this.state.word127;
		this.state.word137 = this.state.word26 & ~ this.state.word91;
		this.state.word137 = this.state.word151 ^ this.state.word137;
		this.state.word85 = this.state.word42 & this.state.word137;
		this.state.word85 = this.state.word139 ^ this.state.word85;
		this.state.word152 = this.state.word26 & this.state.word164;
		this.state.word152 = this.state.word34 ^ this.state.word152;
		this.state.word64 = this.state.word152 ^ this.state.word64;
		this.state.word64 = this.state.word50 & this.state.word64;
		// word69 and word152 both start as word2 | word135 | word26. word152 is then XORed with
		// word26, and word69 with word97 = word135 ^ word26.
		this.state.word152 = this.state.word135 | this.state.word26;
		this.state.word69 = this.state.word2 | this.state.word152;
		this.state.word152 = this.state.word2 | this.state.word152;
		this.state.word152 = this.state.word26 ^ this.state.word152;
		this.state.word128 = this.state.word26 & ~ this.state.word34;
		this.state.word128 = this.state.word145 ^ this.state.word128;
		this.state.word114 = this.state.word42 & this.state.word128;
		this.state.word128 = this.state.word128 & ~ this.state.word42;
		this.state.word72 = this.state.word26 & ~ this.state.word139;
		this.state.word72 = this.state.word58 ^ this.state.word72;
		this.state.word94 = this.state.word26 & this.state.word135;
		this.state.word123 = this.state.word94 & ~ this.state.word34;
		this.state.word123 = this.state.word118 ^ this.state.word123;
		this.state.word123 = this.state.word123 & ~ this.state.word105;
		this.state.word125 = this.state.word94 & ~ this.state.word2;
		this.state.word134 = this.state.word94 ^ this.state.word2;
		this.state.word134 = this.state.word134 | this.state.word34;
		this.state.word134 = this.state.word94 ^ this.state.word134;
		this.state.word134 = this.state.word105 | this.state.word134;
		this.state.word97 = this.state.word26 & ~ this.state.word91;
		this.state.word97 = this.state.word91 ^ this.state.word97;
		this.state.word97 = this.state.word97 & ~ this.state.word42;
		this.state.word97 = this.state.word137 ^ this.state.word97;
		this.state.word79 = this.state.word97 ^ this.state.word79;
		this.state.word97 = this.state.word135 ^ this.state.word26;
		this.state.word69 = this.state.word97 ^ this.state.word69;
		this.state.word137 = this.state.word34 & this.state.word69;
		this.state.word137 = this.state.word105 | this.state.word137;
		this.state.word69 = this.state.word34 & ~ this.state.word69;
		this.state.word86 = this.state.word2 | this.state.word97;
		this.state.word48 = this.state.word86 | this.state.word34;
		this.state.word48 = this.state.word152 ^ this.state.word48;
		this.state.word134 = this.state.word48 ^ this.state.word134;
		this.state.word134 = this.state.word10 & this.state.word134;
		this.state.word86 = this.state.word86 & ~ this.state.word34;
		this.state.word48 = this.state.word26 & ~ this.state.word135;
		this.state.word96 = this.state.word48 ^ this.state.word96;
		this.state.word96 = this.state.word96 & ~ this.state.word105;
		this.state.word152 = this.state.word48 ^ this.state.word2;
		this.state.word48 = this.state.word26 & ~ this.state.word48;
		this.state.word48 = this.state.word2 | this.state.word48;
		this.state.word48 = this.state.word94 ^ this.state.word48;
		this.state.word48 = this.state.word34 & ~ this.state.word48;
		this.state.word48 = this.state.word97 ^ this.state.word48;
		this.state.word13 = this.state.word26 & this.state.word91;
		this.state.word13 = this.state.word91 ^ this.state.word13;
		this.state.word13 = this.state.word42 & ~ this.state.word13;
		this.state.word13 = this.state.word113 ^ this.state.word13;
		this.state.word64 = this.state.word13 ^ this.state.word64;
		this.state.word13 = this.state.word26 & ~ this.state.word34;
		this.state.word13 = this.state.word58 ^ this.state.word13;
		this.state.word128 = this.state.word13 ^ this.state.word128;
		this.state.word128 = this.state.word50 & ~ this.state.word128;
		this.state.word113 = this.state.word42 & ~ this.state.word13;
		this.state.word113 = this.state.word72 ^ this.state.word113;
		this.state.word113 = this.state.word50 & this.state.word113;
		// With the next line this gives word145 ^ (word26 & ~word145) = word145 | word26, where
		// word145 still holds word34 ^ word58.
		this.state.word72 = this.state.word26 & ~ this.state.word145;
		this.state.word72 = this.state.word145 ^ this.state.word72;
		this.state.word150 = this.state.word72 ^ this.state.word150;
		this.state.word150 = this.state.word50 & ~ this.state.word150;
		this.state.word150 = this.state.word85 ^ this.state.word150;
		this.state.word150 = this.state.word4 | this.state.word150;
		this.state.word72 = this.state.word42 & ~ this.state.word72;
		this.state.word85 = this.state.word26 & ~ this.state.word151;
		this.state.word85 = this.state.word145 ^ this.state.word85;
		this.state.word85 = this.state.word42 | this.state.word85;
		this.state.word85 = this.state.word13 ^ this.state.word85;
		this.state.word113 = this.state.word85 ^ this.state.word113;
		this.state.word150 = this.state.word113 ^ this.state.word150;
		// The second fold into word7. Its only read afterwards is word7 & word136, where word136
		// is word31 | word15.
		this.state.word7 = this.state.word150 ^ this.state.word7;
		this.state.word136 = this.state.word7 & this.state.word136;
		this.state.word150 = this.state.word26 & ~ this.state.word34;
		this.state.word150 = this.state.word139 ^ this.state.word150;
		// With the line before this gives word150 ^ (word42 & ~word150) = word150 | word42.
		this.state.word139 = this.state.word42 & ~ this.state.word150;
		this.state.word139 = this.state.word150 ^ this.state.word139;
		this.state.word150 = this.state.word26 & this.state.word58;
		this.state.word150 = this.state.word145 ^ this.state.word150;
		this.state.word145 = this.state.word42 & this.state.word150;
		this.state.word145 = this.state.word34 ^ this.state.word145;
		this.state.word145 = this.state.word50 & this.state.word145;
		this.state.word145 = this.state.word127 ^ this.state.word145;
		this.state.word145 = this.state.word4 | this.state.word145;
		this.state.word73 = this.state.word150 ^ this.state.word73;
		this.state.word128 = this.state.word73 ^ this.state.word128;
		this.state.word145 = this.state.word128 ^ this.state.word145;
		// The new word21 opens terms against word37 and word5, with word84 as a mask. word145 =
		// word37 & ~word21, so word128 = word37 & ~word145 equals word37 & word21.
		this.state.word21 = this.state.word145 ^ this.state.word21;
		this.state.word145 = this.state.word37 & ~ this.state.word21;
		this.state.word128 = this.state.word37 & ~ this.state.word145;
		this.state.word107 = this.state.word145 ^ this.state.word107;
		this.state.word107 = this.state.word107 & ~ this.state.word84;
		this.state.word107 = this.state.word21 ^ this.state.word107;
		this.state.word73 = this.state.word5 | this.state.word145;
		this.state.word73 = this.state.word37 ^ this.state.word73;
		this.state.word73 = this.state.word84 | this.state.word73;
		this.state.word150 = this.state.word5 | this.state.word145;
		this.state.word127 = this.state.word145 & ~ this.state.word5;
		this.state.word113 = this.state.word21 & ~ this.state.word37;
		this.state.word85 = this.state.word5 | this.state.word113;
		this.state.word13 = this.state.word5 | this.state.word113;
		this.state.word13 = this.state.word128 ^ this.state.word13;
		this.state.word128 = this.state.word37 | this.state.word113;
		this.state.word85 = this.state.word128 ^ this.state.word85;
		this.state.word85 = this.state.word84 | this.state.word85;
		this.state.word128 = this.state.word128 & ~ this.state.word5;
		this.state.word128 = this.state.word21 ^ this.state.word128;
		this.state.word85 = this.state.word128 ^ this.state.word85;
		this.state.word113 = this.state.word113 & ~ this.state.word5;
		this.state.word113 = this.state.word145 ^ this.state.word113;
		this.state.word110 = this.state.word113 ^ this.state.word110;
		this.state.word113 = this.state.word37 | this.state.word21;
		this.state.word95 = this.state.word113 ^ this.state.word95;
		this.state.word113 = this.state.word84 & ~ this.state.word95;
		this.state.word113 = this.state.word21 ^ this.state.word113;
		this.state.word73 = this.state.word95 ^ this.state.word73;
		// word145 and word95 both start as (word21 ^ word5) | word84. They are then XORed with
		// different words, word127 and word13.
		this.state.word95 = this.state.word21 ^ this.state.word5;
		this.state.word145 = this.state.word95 | this.state.word84;
		this.state.word145 = this.state.word127 ^ this.state.word145;
		this.state.word95 = this.state.word95 | this.state.word84;
		this.state.word95 = this.state.word13 ^ this.state.word95;
		this.state.word13 = this.state.word21 ^ this.state.word37;
		this.state.word150 = this.state.word13 ^ this.state.word150;
		this.state.word120 = this.state.word150 ^ this.state.word120;
		this.state.word150 = this.state.word26 & this.state.word164;
		this.state.word72 = this.state.word150 ^ this.state.word72;
		this.state.word72 = this.state.word50 & this.state.word72;
		this.state.word72 = this.state.word131 ^ this.state.word72;
		this.state.word72 = this.state.word72 & ~ this.state.word4;
		this.state.word72 = this.state.word79 ^ this.state.word72;
		this.state.word57 = this.state.word72 ^ this.state.word57;
		// These lines tabulate the new word57 against word41 and the updated word3. word72 and
		// word79 both equal word57 & ~word41, and word131, word150 and word128 all equal word57 &
		// word41.
		this.state.word72 = this.state.word57 & ~ this.state.word41;
		this.state.word79 = this.state.word57 & ~ this.state.word41;
		this.state.word131 = this.state.word57 & this.state.word41;
		this.state.word150 = this.state.word57 & this.state.word41;
		this.state.word13 = this.state.word57 & this.state.word3;
		this.state.word127 = this.state.word41 ^ this.state.word57;
		this.state.word127 = this.state.word3 & this.state.word127;
		this.state.word128 = this.state.word57 & this.state.word41;
		this.state.word164 = this.state.word26 & this.state.word164;
		this.state.word164 = this.state.word151 ^ this.state.word164;
		this.state.word114 = this.state.word164 ^ this.state.word114;
		this.state.word114 = this.state.word50 & ~ this.state.word114;
		this.state.word114 = this.state.word139 ^ this.state.word114;
		this.state.word114 = this.state.word114 & ~ this.state.word4;
		this.state.word114 = this.state.word64 ^ this.state.word114;
		this.state.word47 = this.state.word114 ^ this.state.word47;
		// word64 becomes (word135 & ~word26) | word26, which equals word135 | word26. It is then
		// masked by word2 and word34, XORed with word125, and gated by word10.
		this.state.word114 = this.state.word135 & ~ this.state.word26;
		this.state.word64 = this.state.word114 | this.state.word26;
		this.state.word139 = this.state.word64 & ~ this.state.word2;
		this.state.word139 = this.state.word135 ^ this.state.word139;
		this.state.word86 = this.state.word139 ^ this.state.word86;
		this.state.word137 = this.state.word86 ^ this.state.word137;
		this.state.word134 = this.state.word137 ^ this.state.word134;
		this.state.word134 = this.state.word134 ^ this.state.word25;
		// word137 and word164 both become word115 | word134, and word86 and word151 both become
		// word134 & ~word115. word134 here already includes the word25 XOR.
		this.state.word137 = this.state.word115 | this.state.word134;
		this.state.word86 = this.state.word134 & ~ this.state.word115;
		this.state.word164 = this.state.word115 | this.state.word134;
		this.state.word151 = this.state.word134 & ~ this.state.word115;
		this.state.word69 = this.state.word139 ^ this.state.word69;
		this.state.word64 = this.state.word64 & ~ this.state.word2;
		this.state.word64 = this.state.word64 & ~ this.state.word34;
		this.state.word64 = this.state.word125 ^ this.state.word64;
		this.state.word64 = this.state.word10 & ~ this.state.word64;
		this.state.word141 = this.state.word114 ^ this.state.word141;
		this.state.word141 = this.state.word141 | this.state.word34;
		this.state.word141 = this.state.word2 ^ this.state.word141;
		this.state.word141 = this.state.word105 | this.state.word141;
		this.state.word125 = this.state.word2 | this.state.word114;
		this.state.word125 = this.state.word135 ^ this.state.word125;
		this.state.word91 = this.state.word34 & this.state.word125;
		this.state.word91 = this.state.word152 ^ this.state.word91;
		this.state.word91 = this.state.word91 & ~ this.state.word105;
		this.state.word91 = this.state.word48 ^ this.state.word91;
		this.state.word125 = this.state.word125 & ~ this.state.word34;
		this.state.word125 = this.state.word97 ^ this.state.word125;
		this.state.word141 = this.state.word125 ^ this.state.word141;
		// With the next line this gives word114 ^ (word114 & ~word2) = word114 & word2.
		this.state.word125 = this.state.word114 & ~ this.state.word2;
		this.state.word125 = this.state.word114 ^ this.state.word125;
		this.state.word125 = this.state.word34 & this.state.word125;
		this.state.word125 = this.state.word118 ^ this.state.word125;
		this.state.word123 = this.state.word125 ^ this.state.word123;
		this.state.word123 = this.state.word10 & ~ this.state.word123;
		this.state.word123 = this.state.word91 ^ this.state.word123;
		this.state.word39 = this.state.word123 ^ this.state.word39;
		// These lines tabulate the new word39 against word31. For word39 = 1100 and word31 = 1010
		// they give word123 = word125 = 0100, word91 = 0110 and word118 = word48 = 1000.
		this.state.word123 = this.state.word39 & ~ this.state.word31;
		this.state.word91 = this.state.word31 ^ this.state.word39;
		this.state.word125 = this.state.word39 & ~ this.state.word31;
		this.state.word118 = this.state.word39 & this.state.word31;
		this.state.word48 = this.state.word39 & this.state.word31;
		// The final statement. word97 still holds word135 ^ word26, so word67 ends as (word135 ^
		// word26) ^ (word2 | word114).
		this.state.word67 = this.state.word2 | this.state.word114;
		this.state.word67 = this.state.word97 ^ this.state.word67;
	}

}
