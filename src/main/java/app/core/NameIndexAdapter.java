/*
 * Maps JSON property names or string values to fixed integer indices through a lookup table built
 * once when the class loads. The first static block fills the byte table `encodedKeys`, and the
 * second turns slices of it into key strings with `decodeKey` before pairing each key with its
 * index in `keyIndex`. The blocks run in textual order, and that order is required because
 * `decodeKey` reads `encodedKeys`. `readOptionalInt` looks up the next property name and `readInt`
 * the next string value, and both return -1 for a string that is not in the table.
 */
package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state: every instance reads the same static map, so one instance can serve any
 * number of readers.
 */
public final class NameIndexAdapter implements JsonIntReader {
    static {

        // Static initializers cannot throw checked exceptions, and `getBytes(String)` declares
        // `UnsupportedEncodingException`, so the whole copy sits in a try block.
        try {
            // The array has a fixed length of 1186, and `decodeKey` indexes into it by absolute
            // offsets, so any offset passed to it must stay below that length.
            byte[] bytes = new byte[1186];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, bytes, 0, 1186);
            // Assigned only here; the blank final field gets its one assignment before its
            // declaration line, which Java allows for a simple-name assignment in a static block.
            encodedKeys = bytes;
        } catch (Throwable e) {
            // Writing `throw` before the call makes the catch branch end abruptly, so the compiler
            // accepts that the final field is definitely assigned. Any exception raised here fails
            // class initialization, and every later use of the class then fails too.
            throw sneakyThrow(e);
        }
    }

    /**
     * Shared source bytes for every key: `decodeKey` reads both start offsets and per-character
     * deltas from it.
     */
    private static final byte encodedKeys[];

    /**
     * Its initializer runs after the first static block and before the map block, so the map block
     * sees 178. It is read only by the map block, where expressions such as `seed >>> 1` (89) or
     * `seed & 127` (50) give a length, start or offset argument.
     */
    private static int seed = 178;

    /**
     * Filled only during class initialization and only read afterwards, by the two lookup methods.
     */
    private static final Map<String, Integer> keyIndex;

    static {
        // Each `put` below gives `decodeKey` a length byte, a start byte and an offset, then
        // stores the resulting string with its index. If two calls decode to the same string, the
        // later `put` replaces the earlier index.
        keyIndex = new HashMap<>();
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[222], encodedKeys[35]), 67);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[935], encodedKeys[15]), 5);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[18], encodedKeys[31]), 36);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[34], encodedKeys[112]), 61);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[52], encodedKeys[771]), 31);
        keyIndex.put(decodeKey((byte)encodedKeys[106], (byte)encodedKeys[37], encodedKeys[0]), 117);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)(encodedKeys[1] - 1), (short)((byte)(encodedKeys[1] - 1) | 8)), 1);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[935], (short)72), 113);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[935], (short)78), 76);
        // Worked number: `seed >>> 1` is 178 shifted right by one, so the offset passed here is
        // 89.
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[18], (short)(seed >>> 1)), 74);
        keyIndex.put(decodeKey((byte)encodedKeys[14], (byte)encodedKeys[42], (short)92), 9);
        keyIndex.put(decodeKey((byte)encodedKeys[18], (byte)encodedKeys[0], (short)93), 64);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[222], (short)97), 47);
        keyIndex.put(decodeKey((byte)encodedKeys[34], (byte)-encodedKeys[487], (short)106), 71);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[222], (short)114), 18);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[52], (short)121), 60);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[34], (short)126), 84);
        keyIndex.put(decodeKey((byte)encodedKeys[9], (byte)encodedKeys[26], (short)131), 116);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[34], (short)145), 68);
        keyIndex.put(decodeKey((byte)encodedKeys[368], (byte)encodedKeys[8], (short)152), 95);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[18], (short)164), 32);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[24], (short)167), 8);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[68], (short)seed), 88);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[14], (short)(encodedKeys[14] | 181)), 10);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[125], (short)(seed | 8)), 89);
        keyIndex.put(decodeKey((byte)encodedKeys[9], (byte)encodedKeys[4], (short)195), 110);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[935], (short)209), 29);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[282], (short)212), 33);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[282], (short)217), 78);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[8], (short)224), 114);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[4], (short)(encodedKeys[4] | 226)), 85);
        keyIndex.put(decodeKey((byte)encodedKeys[282], (byte)encodedKeys[370], (short)235), 72);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[52], (short)257), 0);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[112], (short)267), 11);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[222], (short)272), 93);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[24], (short)278), 108);
        keyIndex.put(decodeKey((byte)encodedKeys[42], (byte)encodedKeys[4], (short)(encodedKeys[4] | 281)), 49);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[222], (short)300), 21);
        // `seed & 111` is 178 & 111, which is 34, and that same byte ORed with 269 gives the
        // offset.
        keyIndex.put(decodeKey((byte)encodedKeys[18], (byte)(seed & 111), (short)((byte)(seed & 111) | 269)), 41);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[26], (short)307), 2);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[8], (short)(encodedKeys[8] | 297)), 26);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[282], (short)327), 77);
        keyIndex.put(decodeKey((byte)encodedKeys[54], (byte)encodedKeys[68], (short)(encodedKeys[68] | 324)), 69);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[8], (short)346), 87);
        keyIndex.put(decodeKey((byte)encodedKeys[25], (byte)encodedKeys[54], (short)353), 109);
        keyIndex.put(decodeKey((byte)encodedKeys[34], (byte)encodedKeys[18], (short)(encodedKeys[18] | 352)), 99);
        keyIndex.put(decodeKey((byte)encodedKeys[9], (byte)encodedKeys[42], (short)363), 42);
        keyIndex.put(decodeKey((byte)encodedKeys[497], (byte)-encodedKeys[496], (short)377), 22);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[37], (short)409), 24);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[0], (short)414), 15);
        keyIndex.put(decodeKey((byte)encodedKeys[771], (byte)-encodedKeys[487], (short)425), 101);
        keyIndex.put(decodeKey((byte)encodedKeys[25], (byte)encodedKeys[62], (short)(encodedKeys[62] | 449)), 115);
        keyIndex.put(decodeKey((byte)encodedKeys[54], (byte)encodedKeys[676], (short)453), 56);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[26], (short)466), 27);
        keyIndex.put(decodeKey((byte)encodedKeys[368], (byte)encodedKeys[8], (short)(encodedKeys[8] | 456)), 102);
        keyIndex.put(decodeKey((byte)encodedKeys[25], (byte)encodedKeys[0], (short)488), 40);
        keyIndex.put(decodeKey((byte)encodedKeys[54], (byte)encodedKeys[42], (short)490), 104);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)-encodedKeys[487], (short)((byte)-encodedKeys[487] | 464)), 120);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[8], (short)(encodedKeys[8] | 490)), 97);
        keyIndex.put(decodeKey((byte)encodedKeys[25], (byte)(encodedKeys[25] | 40), (short)516), 45);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[24], (short)518), 4);
        keyIndex.put(decodeKey((byte)encodedKeys[18], (byte)encodedKeys[676], (short)521), 46);
        keyIndex.put(decodeKey((byte)encodedKeys[66], (byte)encodedKeys[42], (short)525), 81);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)-encodedKeys[496], (short)542), 83);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[282], (short)551), 75);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[112], (short)554), 50);
        keyIndex.put(decodeKey((byte)encodedKeys[222], (byte)encodedKeys[370], (short)(encodedKeys[370] | 516)), 121);
        keyIndex.put(decodeKey((byte)encodedKeys[42], (byte)encodedKeys[37], (short)583), 38);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[18], (short)598), 58);
        keyIndex.put(decodeKey((byte)encodedKeys[54], (byte)encodedKeys[8], (short)(encodedKeys[8] | 587)), 112);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[31], (short)620), 98);
        keyIndex.put(decodeKey((byte)encodedKeys[34], (byte)encodedKeys[26], (short)(encodedKeys[26] | 618)), 51);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[676], (short)631), 100);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[8], (short)634), 39);
        keyIndex.put(decodeKey((byte)encodedKeys[24], (byte)(encodedKeys[37] - 1), (short)644), 55);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[26], (short)664), 86);
        keyIndex.put(decodeKey((byte)encodedKeys[385], (byte)encodedKeys[37], (short)675), 91);
        keyIndex.put(decodeKey((byte)encodedKeys[368], (byte)encodedKeys[42], (short)704), 52);
        keyIndex.put(decodeKey((byte)encodedKeys[222], (byte)encodedKeys[43], (short)(encodedKeys[43] | 708)), 3);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[125], (short)(encodedKeys[125] | 712)), 30);
        keyIndex.put(decodeKey((byte)encodedKeys[222], (byte)encodedKeys[15], (short)739), 92);
        keyIndex.put(decodeKey((byte)encodedKeys[34], (byte)encodedKeys[52], (short)757), 119);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[34], (short)765), 105);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)-encodedKeys[328], (short)774), 19);
        keyIndex.put(decodeKey((byte)encodedKeys[9], (byte)encodedKeys[370], (short)783), 59);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[935], (short)797), 80);
        keyIndex.put(decodeKey((byte)encodedKeys[24], (byte)encodedKeys[42], (short)803), 6);
        keyIndex.put(decodeKey((byte)encodedKeys[54], (byte)encodedKeys[676], (short)823), 14);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[8], (short)836), 65);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[34], (short)(encodedKeys[34] | 840)), 107);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[14], (short)(encodedKeys[14] | 850)), 17);
        keyIndex.put(decodeKey((byte)encodedKeys[18], (byte)encodedKeys[34], (short)(encodedKeys[34] | 848)), 35);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[68], (short)(encodedKeys[68] | 850)), 63);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[8], (short)(encodedKeys[8] | 842)), 12);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[282], (short)865), 7);
        keyIndex.put(decodeKey((byte)encodedKeys[42], (byte)encodedKeys[8], (short)872), 73);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[43], (short)887), 103);
        keyIndex.put(decodeKey((byte)encodedKeys[368], (byte)encodedKeys[112], (short)898), 23);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)encodedKeys[18], (short)910), 96);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[4], (short)915), 25);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)(encodedKeys[935] - 1), (short)921), 106);
        keyIndex.put(decodeKey((byte)encodedKeys[34], (byte)encodedKeys[43], (short)928), 44);
        keyIndex.put(decodeKey((byte)encodedKeys[31], (byte)encodedKeys[42], (short)936), 16);
        keyIndex.put(decodeKey((byte)encodedKeys[52], (byte)encodedKeys[34], (short)952), 48);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[368], (short)963), 62);
        keyIndex.put(decodeKey((byte)encodedKeys[18], (byte)(seed & 127), (short)966), 57);
        keyIndex.put(decodeKey((byte)encodedKeys[43], (byte)encodedKeys[43], (short)(encodedKeys[43] | 962)), 118);
        keyIndex.put(decodeKey((byte)encodedKeys[368], (byte)encodedKeys[68], (short)979), 28);
        keyIndex.put(decodeKey((byte)encodedKeys[26], (byte)encodedKeys[31], (short)(encodedKeys[31] | 976)), 20);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[43], (short)997), 53);
        keyIndex.put(decodeKey((byte)encodedKeys[112], (byte)(encodedKeys[112] | 33), (short)1007), 90);
        keyIndex.put(decodeKey((byte)encodedKeys[68], (byte)encodedKeys[62], (short)(encodedKeys[62] | 1024)), 66);
        keyIndex.put(decodeKey((byte)encodedKeys[62], (byte)encodedKeys[370], (short)1036), 54);
        keyIndex.put(decodeKey((byte)encodedKeys[4], (byte)(encodedKeys[935] - 1), (short)1039), 94);
        keyIndex.put(decodeKey((byte)encodedKeys[207], (byte)encodedKeys[37], (short)1044), 43);
        // `seed & 104` is 178 & 104, which is 32, and that value is used directly as the length
        // argument.
        keyIndex.put(decodeKey((byte)(seed & 104), (byte)-encodedKeys[496], (short)1069), 82);
        keyIndex.put(decodeKey((byte)encodedKeys[222], (byte)-encodedKeys[487], (short)1102), 13);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[222], (short)1120), 111);
        keyIndex.put(decodeKey((byte)encodedKeys[222], (byte)(encodedKeys[222] << 1), (short)((byte)(encodedKeys[222] << 1) | 1093)), 37);
        keyIndex.put(decodeKey((byte)encodedKeys[282], (byte)-encodedKeys[487], (short)1145), 70);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[8], (short)1167), 79);
        keyIndex.put(decodeKey((byte)encodedKeys[15], (byte)encodedKeys[62], (short)(encodedKeys[62] | 1172)), 34);
    }
    
    /**
     * Takes no arguments and sets nothing, since the lookup table is complete once the class has
     * loaded.
     */
    public NameIndexAdapter() {
    }

    // Builds a key of L + 2 bytes: starts at 119 - M, each next byte adds a delta read from encodedKeys after offset N + 4.
    private static String decodeKey(short L, int M, short N) {
        // The array length is L + 2, so L must be at least -1. At -2 the first write at index 0
        // fails, and a more negative L throws `NegativeArraySizeException`.
        byte b[] = new byte[L + 2];
        // Every delta index is derived from this base, so the deltas read for one key are
        // `encodedKeys[N + 5]` through `encodedKeys[N + L + 5]`.
        int value = N + 4;
        // The first character is 119 - M, computed in int. For example, M = 0 starts the key at
        // 119.
        int m = 119 - M;
        if (encodedKeys == null) {
            m = value + m - 1;
        }
        // Writes the current value, stops after the last slot, and only otherwise advances, so a
        // one-byte key reads no delta at all.
        for(int i = 0;;i++) {
            b[i] = (byte)m;
            if (i == b.length - 1) {
                break;
            }
            // Each stored byte minus one is added to the running value. With a start of 119, a
            // stored 3 makes the next character 121. The sum is an int that `(byte)` truncates on
            // the next write, so values wrap modulo 256.
            m += encodedKeys[value + i + 1] - 1;
        }
        // The two-argument byte constructor builds each char as the high byte 0 ORed with the low
        // byte's unsigned value, so every byte maps to one character in the range 0 to 255.
        return new String(b, 0);
    }

    /**
     * Consumes the next token as a property name. Gson's `nextName` throws `IllegalStateException`
     * if the reader is not positioned at a name.
     */
    @Override
    public final int readOptionalInt(JsonReader reader) throws IOException {
        String s = reader.nextName();
        Integer i = keyIndex.get(s);
        // Every stored index is non-negative, so -1 cannot collide with a real entry and signals
        // an unknown name; the name is consumed either way.
        return i == null ? -1 : i;
    }

    /**
     * Consumes the next token as a string value. Gson's `nextString` also accepts a number token
     * and returns its text, so a numeric 5 is looked up as "5".
     */
    @Override
    public final int readInt(JsonReader reader) throws IOException {
        String s = reader.nextString();
        Integer i = keyIndex.get(s);
        // Uses the same table as `readOptionalInt`, so an unknown value also yields -1 rather than
        // an exception.
        return i == null ? -1 : i; 
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is rethrown without
     * being declared. At the call site T is inferred as `RuntimeException`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Never returns normally; the `RuntimeException` return type exists only so callers can
        // write `throw sneakyThrow(e)`.
        throw (T) t;
    }
}
