package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft 1.20.1 nbt.NbtCompound (class_2487): a map from keys to values (numbers,
 * strings, int arrays, lists and compounds). Numeric getters read any numeric value.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public byte method_10711() { return 10; }

    public class_2487 method_10553() { // copy
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, copyValue(v)));
        return copy;
    }
    public class_2520 method_10707() { return method_10553(); }

    private static Object copyValue(Object v) {
        if (v instanceof class_2487 c) return c.method_10553();
        if (v instanceof int[] a) return a.clone();
        if (v instanceof List<?> l) { List<Object> n = new ArrayList<>(); for (Object o : l) n.add(copyValue(o)); return n; }
        return v;
    }

    static byte typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Short) return 2;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        if (v instanceof List) return 9;
        if (v instanceof class_2487) return 10;
        if (v instanceof int[]) return 11;
        return 0;
    }

    public void method_10569(String key, int v) { entries.put(key, v); } // putInt
    public void method_10544(String key, long v) { entries.put(key, v); } // putLong
    public void method_10548(String key, float v) { entries.put(key, v); } // putFloat
    public void method_10549(String key, double v) { entries.put(key, v); } // putDouble
    public void method_10556(String key, boolean v) { entries.put(key, (byte) (v ? 1 : 0)); } // putBoolean
    public void method_10567(String key, byte v) { entries.put(key, v); } // putByte
    public void method_10582(String key, String v) { entries.put(key, v); } // putString
    public void method_10539(String key, int[] v) { entries.put(key, v); } // putIntArray
    public class_2520 method_10566(String key, class_2520 v) { entries.put(key, v); return v; } // put
    /** A list of values, as the inventories write their slots. */
    public void putList(String key, List<?> values) { entries.put(key, new ArrayList<>(values)); }

    private Number number(String key) {
        return entries.get(key) instanceof Number n ? n : 0;
    }

    /** A double or float read as a whole number is floored, as the game's tags do. */
    private Number whole(String key) {
        Number n = number(key);
        return n instanceof Double || n instanceof Float ? Math.floor(n.doubleValue()) : n;
    }

    public int method_10550(String key) { return whole(key).intValue(); } // getInt
    public long method_10537(String key) { return whole(key).longValue(); } // getLong
    public float method_10583(String key) { return number(key).floatValue(); } // getFloat
    public double method_10574(String key) { return number(key).doubleValue(); } // getDouble
    /**
     * Unlike the game, where a double or float read as a byte is floored first, byteValue
     * truncates toward zero, so -1.5 gives -1 here but -2 in the game.
     */
    public byte method_10571(String key) { return number(key).byteValue(); } // getByte
    public boolean method_10577(String key) { return number(key).byteValue() != 0; } // getBoolean
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; } // getString
    public int[] method_10561(String key) { return entries.get(key) instanceof int[] a ? a : new int[0]; } // getIntArray
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    public List<?> getList(String key) { return entries.get(key) instanceof List<?> l ? l : List.of(); }

    /** get: the element under the key, or null. */
    public class_2520 method_10580(String key) {
        Object v = entries.get(key);
        // Unlike the game, which hands back the stored tag itself, a raw value is wrapped anew on
        // each call; the wrapper only reports its type and text, and its copy returns the same
        // wrapper.
        if (v == null || v instanceof class_2520) return (class_2520) v;
        return new class_2520() {
            public byte method_10711() { return typeOf(v); }
            public class_2520 method_10707() { return this; }
            public String toString() { return snbt(v); }
        };
    }

    public boolean method_10545(String key) { return entries.containsKey(key); } // contains
    /** contains: the key holds a value of the type (99: any number). */
    public boolean method_10573(String key, int type) {
        byte t = typeOf(entries.get(key));
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }
    public Set<String> method_10541() { return entries.keySet(); } // getKeys
    public void method_10551(String key) { entries.remove(key); } // remove
    public boolean method_33133() { return entries.isEmpty(); } // isEmpty

    static String snbt(Object v) {
        if (v instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        if (v instanceof Byte b) return b + "b";
        if (v instanceof Long l) return l + "L";
        if (v instanceof Float f) return f + "f";
        if (v instanceof Double d) return d + "d";
        if (v instanceof int[] a) { StringBuilder sb = new StringBuilder("[I;"); for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : ",").append(a[i]); return sb.append(']').toString(); }
        if (v instanceof List<?> l) { StringBuilder sb = new StringBuilder("["); for (int i = 0; i < l.size(); i++) sb.append(i == 0 ? "" : ",").append(snbt(l.get(i))); return sb.append(']').toString(); }
        return String.valueOf(v);
    }

    /** Writes a value as its type byte and payload. */
    static void write(io.netty.buffer.ByteBuf buf, Object v) {
        // The layout differs from the game's NBT format. Strings carry an int length and plain
        // UTF-8, not a two-byte length and modified UTF-8. Each list element is tagged rather than
        // the list naming one element type. A compound gives an entry count rather than ending
        // with a zero tag. So bytes written by the game cannot be read here.
        byte t = typeOf(v);
        buf.writeByte(t);
        switch (t) {
            case 1 -> buf.writeByte((Byte) v);
            case 2 -> buf.writeShort((Short) v);
            case 3 -> buf.writeInt((Integer) v);
            case 4 -> buf.writeLong((Long) v);
            case 5 -> buf.writeFloat((Float) v);
            case 6 -> buf.writeDouble((Double) v);
            case 8 -> { byte[] b = ((String) v).getBytes(java.nio.charset.StandardCharsets.UTF_8); buf.writeInt(b.length); buf.writeBytes(b); }
            case 9 -> { List<?> l = (List<?>) v; buf.writeInt(l.size()); for (Object o : l) write(buf, o); }
            case 10 -> {
                Map<String, Object> m = ((class_2487) v).entries;
                buf.writeInt(m.size());
                m.forEach((k, x) -> { write(buf, k); write(buf, x); });
            }
            case 11 -> { int[] a = (int[]) v; buf.writeInt(a.length); for (int i : a) buf.writeInt(i); }
            default -> throw new IllegalArgumentException("Cannot write " + v);
        }
    }

    /** Reads a value written by write. */
    static Object read(io.netty.buffer.ByteBuf buf) {
        byte t = buf.readByte();
        switch (t) {
            case 1: return buf.readByte();
            case 2: return buf.readShort();
            case 3: return buf.readInt();
            case 4: return buf.readLong();
            case 5: return buf.readFloat();
            case 6: return buf.readDouble();
            case 8: { byte[] b = new byte[buf.readInt()]; buf.readBytes(b); return new String(b, java.nio.charset.StandardCharsets.UTF_8); }
            case 9: { int n = buf.readInt(); List<Object> l = new ArrayList<>(); for (int i = 0; i < n; i++) l.add(read(buf)); return l; }
            case 10: { int n = buf.readInt(); class_2487 c = new class_2487(); for (int i = 0; i < n; i++) { String k = (String) read(buf); c.entries.put(k, read(buf)); } return c; }
            case 11: { int[] a = new int[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readInt(); return a; }
            default: throw new IllegalArgumentException("Unknown tag type " + t);
        }
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(snbt(v)));
        return sb.append('}').toString();
    }
    /**
     * Unlike the game, which compares the entry maps, equality is by printed text, so key order
     * matters here, and an int 1 and a short 1 both print as 1 and count as equal.
     */
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && toString().equals(c.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
