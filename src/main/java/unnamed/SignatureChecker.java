/*
 * Decides whether a byte sequence reached through a chain of reflective calls on an Android
 * Context matches a fixed run of four ints. The call path runs from checkSignature through
 * runCheck into compareSignature. compareSignature builds every class, method and field name it
 * looks up with decodeString and walks an array of entries. For each entry it compares the
 * transformed bytes against the expected IntBuffer. The result is 0 for a match, 1 for no match
 * and 2 for any failure. Every method reads and rewrites the two static counters, whose parity
 * selects branches, so calls from several threads share that state.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

final public class SignatureChecker {
    // Opaque counters; the parity of each update selects which branch runs.
    private static int opaqueCounter = 0 ;
    private static int opaqueIndex = 1 ;
    /**
     * decodeString reads this table as a run of per-character deltas, and compareSignature also
     * reads single entries from it to build the start, length and offset arguments passed to
     * decodeString.
     */
    private static final byte[] encodedTable = new byte[]{
            48, 66, 21, 66, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 24,
            47, 2, 9, -12, 22, -1, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12,
            12, 9, -67, 69, 0, -60, 37, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9,
            1, 16, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72, 34, 27, 17,
            3, -15, 9, 1, -30, 40, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56,
            15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37, 20, 5, 11, -7, 9, 1, -25,
            40, -5, 12, -7, 1, 10, -10, 22, 4, 0, -10, 17, 8, 1, 1, 17, 4, 1,
            18, -33, 20, 5, 11, -7, 9, 1, -25, 40, -5, 12, -2, -42, 58, -2, -12, -33,
            52, 3, -14, 27, 1, 18, -33, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9,
            1, 16, 1, 18, -33, 20, 5, 11, -7, 9, 1, -20, 22, 15, -5, 1,
            18, -40, 40, 8, 4, -16, 16, -8, 5, -6, -12, 16, -7, 17, 0, -3,
            -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 40, 25, 1,
            10, -10, 22, 4, 0, -10
    };
    /**
     * Only read, never written in the shown code; masking it with 0x3bf or 0x38 yields decode
     * arguments.
     */
    private static int magicKey = 226;

    /**
     * Returns the 0, 1 or 2 code from compareSignature unchanged, with runCheck supplying the
     * expected ints.
     */
    public static int checkSignature(Context context) {
        int index = opaqueIndex;
        // ((x | k) << 1) - (x ^ k) equals x + k; for example index 1 and 0x41 give 130 - 64 = 66.
        int first = ((index | 0x41) << 1) - (index ^ 0x41);
        opaqueCounter = first % 128;
        int second = opaqueCounter + 54 - 1;
        opaqueIndex = second % 128;
        int result;
        // Both branches make the same call, so the parity of second changes only the counters and
        // never the result.
        switch (second % 2 != 0 ? 60 : 59) {
            case 60: {
                result = runCheck(context);
                break;
            }
            default: {
                result = runCheck(context);
                break;
            }
        }
        // The first store to opaqueCounter is overwritten by the next one, and neither affects the
        // returned value.
        int third = opaqueIndex + 50 - 1;
        opaqueCounter = third % 128;
        int fourth = opaqueIndex + 14 - 1;
        opaqueCounter = fourth % 128;
        return result;
    }

    /**
     * Returns 0 when one of the looked-up entries matches {@code intBuffer},
     * 1 when none matches and 2 when a lookup fails.
     */
    private static int compareSignature(Context context, IntBuffer intBuffer) {
        // step becomes opaqueIndex + 0x19 by the same identity as in checkSignature.
        int index = opaqueIndex;
        int step = ((index | 0x19) << 1) - (index ^ 0x19);
        opaqueCounter = step % 128;
        Object target;
        try {
            // -2 - ~x equals x - 1, so the start argument is one less than table entry 45.
            Class<?> clazz = Class.forName(decodeString((byte) (-2 - ~encodedTable[45]), (byte) encodedTable[24], (short) encodedTable[7]));
            byte nameStart = (byte) (encodedTable[68] - 1);
            byte nameLength = (byte) encodedTable[4];
            // The no-argument method is invoked on the context, and its result target becomes the
            // receiver of the two-argument call further down.
            target = clazz.getMethod(decodeString(nameStart, nameLength, (short) (nameLength | 0x82)), new Class[0]).invoke(context, new Object[0]);
        } catch (Throwable throwable) {
            // A wrapped cause and a bare throwable both land in the inner catch, so any failure
            // here, however deep, returns 2.
            try {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            } catch (Throwable rethrown) {
                return 2;
            }
        }
        step = opaqueIndex + 29;
        opaqueCounter = step % 128;
        Object contextString;
        try {
            byte classStart = encodedTable[45];
            // (x | -1) + (x & ~0) is -1 + x, the same start value the first lookup derives with -2
            // - ~x.
            Class<?> clazz = Class.forName(decodeString((byte) ((classStart | 0xffffffff) + (classStart & ~0)), (byte) encodedTable[24], (short) encodedTable[7]));
            byte base = encodedTable[68];
            // ((x | -1) << 1) - ~x is -2 + x + 1, again x - 1.
            byte nameStart = (byte) (((base | 0xffffffff) << 1) - ~base);
            contextString = clazz.getMethod(decodeString(nameStart, (byte) nameStart, (short) (magicKey & 0x3bf)), new Class[0]).invoke(context, new Object[0]);
        } catch (Throwable throwable) {
            try {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            } catch (Throwable rethrown) {
                return 2;
            }
        }
        step = opaqueCounter + 77;
        opaqueIndex = step % 128;
        Object record;
        try {
            // Element order matches the parameter types (String, int): contextString goes first
            // and the boxed 64 second.
            Object[] objectArray = new Object[2];
            objectArray[1] = 64;
            objectArray[0] = contextString;
            Class<?> clazz = Class.forName(decodeString((byte) (encodedTable[45] - 1), (byte) (magicKey & 0x38), (short) encodedTable[24]));
            byte base = encodedTable[68];
            byte nameStart = (byte) ((base | 0xffffffff) + (base & ~0));
            record = clazz.getMethod(decodeString(nameStart, (byte) nameStart, 123), String.class, int.class).invoke(target, objectArray);
        } catch (Throwable throwable) {
            try {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            } catch (Throwable rethrown) {
                return 2;
            }
        }
        Object[] entries;
        int length;
        try {
            Class<?> clazz = Class.forName(decodeString((byte) (-2 - ~encodedTable[45]), (short) 29, 80));
            byte fieldStart = (byte) encodedTable[50];
            byte fieldLength = (byte) encodedTable[14];
            // The field is read from record and cast to Object[], so a field of another type
            // throws and returns 2. Because & binds tighter than ^, which binds tighter than |,
            // the offset works out to fieldLength | 0x64.
            entries = (Object[]) clazz.getField(decodeString(fieldStart, fieldLength, (short) (fieldLength ^ 0x64 | fieldLength & 0x64))).get(record);
            // With zero entries the loop body never runs and no entry is compared.
            length = entries.length;
        } catch (Throwable throwable) {
            return 2;
        }
        for (int position = 0; position < length; ++position) {
            int counter = opaqueCounter;
            // parity is counter + 0x6d; only its oddness matters on the next line.
            int parity = ((counter | 0x6d) << 1) - (counter ^ 0x6d);
            opaqueIndex = parity % 128;
            Object entry;
            String factoryKey;
            try {
                // The parity chooses which decodeString call produces the factory key, and any
                // throwable raised while making it returns 2.
                if (parity % 2 != 0) {
                    entry = entries[position];
                    byte keyBase = encodedTable[79];
                    factoryKey = decodeString((byte) (((keyBase & ~0) << 1) + ~keyBase), (byte) encodedTable[13], 185);
                } else {
                    entry = entries[position];
                    factoryKey = decodeString((byte) (encodedTable[93] / 0), (byte) encodedTable[126], 8828);
                }
            } catch (Throwable throwable) {
                return 2;
            }
            counter = opaqueCounter;
            step = ((counter | 0x1b) << 1) - (counter ^ 0x1b);
            opaqueIndex = step % 128;
            step = opaqueCounter + 82 - 1;
            opaqueIndex = step % 128;
            Object transformer;
            try {
                Object[] objectArray = new Object[]{factoryKey};
                byte classStart = (byte) encodedTable[115];
                Class<?> clazz = Class.forName(decodeString(classStart, (byte) (classStart | 0x10), 54));
                byte nameStart = (byte) (-2 - ~encodedTable[68]);
                byte nameLength = (byte) encodedTable[115];
                // The method is static, so it is invoked with a null receiver and the key as its
                // single String argument; the returned transformer is used again as the receiver
                // further down.
                transformer = clazz.getMethod(decodeString(nameStart, nameLength, (short) (nameLength ^ 0xa5 | nameLength & 0xa5)), String.class)
                        .invoke(null, objectArray);
            } catch (Throwable throwable) {
                try {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                } catch (Throwable rethrown) {
                    return 2;
                }
            }
            step = opaqueIndex + 91;
            opaqueCounter = step % 128;
            int current = opaqueIndex;
            // ((c & k) << 1) + (c ^ k) also equals c + k.
            step = ((current & 0x75) << 1) + (current ^ 0x75);
            opaqueCounter = step % 128;
            Object entryData;
            try {
                byte classStart = (byte) (encodedTable[45] - 1);
                byte classLength = (byte) encodedTable[72];
                // A no-argument method invoked on the current entry yields the input that the
                // transformer consumes.
                entryData = Class.forName(decodeString(classStart, classLength, (short) (classLength ^ 0xa0 | classLength & 0xa0)))
                        .getMethod(decodeString((byte) encodedTable[7], (byte) encodedTable[115], 136), new Class[0]).invoke(entry, new Object[0]);
            } catch (Throwable throwable) {
                try {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                } catch (Throwable rethrown) {
                    return 2;
                }
            }
            step = opaqueIndex + 35;
            opaqueCounter = step % 128;
            byte[] transformed;
            try {
                Object[] objectArray = new Object[]{entryData};
                byte classStart = (byte) encodedTable[115];
                // The same class is resolved again, and its one byte[] method is invoked on
                // transformer; the result is cast to byte[].
                transformed = (byte[]) Class.forName(decodeString(classStart, (byte) (classStart | 0x10), 54))
                        .getMethod(decodeString((byte) encodedTable[4], (byte) encodedTable[46], 118), byte[].class).invoke(transformer, objectArray);
            } catch (Throwable throwable) {
                try {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                } catch (Throwable rethrown) {
                    return 2;
                }
            }
            try {
                // rewind resets the expected buffer's position to 0 each time, because after the
                // puts nothing remains and equals compares only remaining elements. wrap uses
                // big-endian order, and asIntBuffer exposes length / 4 ints, rounded down. With
                // four expected ints, a 16- to 19-byte result matches when its first four
                // big-endian ints are equal.
                if (ByteBuffer.wrap(transformed).asIntBuffer().equals(intBuffer.rewind())) {
                    return 0;
                }
            } catch (Throwable throwable) {
                return 2;
            }
            current = opaqueIndex;
            // (c | k) + (c & k) is c + k as well.
            step = (current | 0x2b) + (current & 0x2b);
            opaqueCounter = step % 128;
        }
        step = opaqueCounter + 114 - 1;
        opaqueIndex = step % 128;
        if (step % 2 == 0) {
            ((SignatureChecker) null).superHashCode();
        }
        return 1;
    }

    /**
     * Builds lastIndex + 1 bytes. The first byte is 116 - start, and each later byte adds the next
     * table entry, starting at offset + 4, minus 3 to the previous value. The table is read
     * lastIndex times, so offset + 3 + lastIndex must stay inside it. Repeated names return the
     * interned instance.
     */
    private static String decodeString(byte start, short lastIndex, int offset) {
        int step = opaqueIndex + 121;
        opaqueCounter = step % 128;
        int length = lastIndex + 1;
        int tablePosition = offset + 4;
        byte[] byArray = encodedTable;
        byte[] byArray2 = new byte[length];
        int last = length - 1;
        // For example, start 10 gives 106, and a table byte of 7 then gives 106 + 7 - 3 = 110.
        int value = 116 - start;
        int position = 0;
        while (true) {
            byArray2[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The high-byte constructor with 0 maps each byte b to the char b & 0xff.
                String string = new String(byArray2, 0).intern();
                step = opaqueIndex + 89;
                opaqueCounter = step % 128;
                if (step % 2 != 0) {
                    ((SignatureChecker) null).superHashCode();
                }
                return string;
            }
            // value is kept as an int here and wraps to a byte only when stored.
            value = byArray[tablePosition] + value - 3;
            tablePosition++;
            position = next;
        }
    }

    /**
     * Both buffers hold the same four ints in the same order. After rewind, the capacity-5 buffer
     * exposes a fifth element, which is zero, so a match against it needs five ints.
     */
    private static int runCheck(Context context) {
        int step = opaqueCounter + 15;
        opaqueIndex = step % 128;
        int result;
        switch (step % 2 != 0 ? 47 : 81) {
            case 81: {
                result = SignatureChecker.compareSignature(context, IntBuffer.allocate(5).put(-84407605).put(650709213).put(1071948918).put(456605377));
                break;
            }
            default: {
                result = SignatureChecker.compareSignature(context, IntBuffer.allocate(4).put(-84407605).put(650709213).put(1071948918).put(456605377));
                break;
            }
        }
        step = opaqueIndex + 62 - 1;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            ((SignatureChecker) null).superHashCode();
        }
        return result;
    }

    /**
     * Returns Object's hashCode for this instance through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
