/*
 * Checks four classes that each act on a shared CipherState. The state's long fields are filled,
 * in field-name order, from a SplittableRandom with a fixed seed, one call is made, and the
 * checksum of all fields plus two named fields are compared with recorded values. A second call on
 * the same state must change the checksum, so a call that left the state alone would fail. Fields
 * are read and written by reflection with getLong and setLong, so every declared field has to be a
 * long.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.SplittableRandom;
import java.util.function.Function;

import org.junit.Test;

/**
 * Each of the four bitsliced round classes, applied once to a CipherState filled from a
 * fixed seed, gives the recorded words; a second call moves the state on.
 */
public class BitsliceTest {

    private static final Field[] FIELDS = CipherState.class.getDeclaredFields();

    static {
        // getDeclaredFields has no set order, so sorting by name makes both the fill and the
        // checksum reproducible.
        Arrays.sort(FIELDS, Comparator.comparing(Field::getName));
        for (Field field : FIELDS) {
            // setAccessible lets reflection read and write the fields even when they are private.
            field.setAccessible(true);
        }
    }

    /**
     * 16-byte buffers handed to every call under test.
     */
    private static final byte[] IN = new byte[16];
    private static final byte[] OUT = new byte[16];

    /** A checksum over all words, in field-name order. */
    private static long checksum(CipherState state) throws Exception {
        // Order-dependent hash: each step multiplies by 1,000,003 and adds the next field, with
        // long overflow wrapping silently, so the sorted FIELDS order is part of the expected
        // value.
        long sum = 17;
        for (Field field : FIELDS) {
            sum = sum * 1_000_003L + field.getLong(state);
        }
        return sum;
    }

    private static long word(CipherState state, String name) throws Exception {
        return CipherState.class.getDeclaredField(name).getLong(state);
    }

    private static void check(Function<CipherState, Runnable> round, long expectedSum, String name1, long value1,
                              String name2, long value2) throws Exception {
        CipherState state = new CipherState();
        SplittableRandom random = new SplittableRandom(20240801L);
        for (Field field : FIELDS) {
            field.setLong(state, random.nextLong());
        }
        // round builds a Runnable bound to this one state, so the second run starts from where the
        // first left it.
        Runnable once = round.apply(state);
        once.run();
        long first = checksum(state);
        assertEquals(expectedSum, first);
        assertEquals(value1, word(state, name1));
        assertEquals(value2, word(state, name2));
        once.run();
        assertNotEquals(first, checksum(state));
    }

    @Test
    public void bitslicePermutation() throws Exception {
        check(s -> () -> new BitslicePermutation(s).permute(IN, OUT), -6219764531421004799L, "w46", -8397745417674795360L, "w173", -6547983192059504970L);
    }

    @Test
    public void bitsliceRound() throws Exception {
        check(s -> () -> new BitsliceRound(s).permute(IN, OUT), 4570120742868106442L, "word72", 36046492284266584L, "word67", 6019166749330321721L);
    }

    @Test
    public void bitsliceTransform() throws Exception {
        check(s -> () -> new BitsliceTransform(s).processBlock(IN, OUT), 3099583996853867190L, "t67", 1008890223017623568L, "t116", -6807173197323023636L);
    }

    @Test
    public void stateMixer() throws Exception {
        check(s -> () -> new StateMixer(s).processBlock(IN, OUT), -1404403477415294764L, "w74", -2132965563427417307L, "w157", 641947716395532456L);
    }
}
