package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft 1.20.1 network.PacketByteBuf (class_2540): a Netty buffer with the game's value encodings. */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
        writerIndex(parent.writerIndex());
        readerIndex(parent.readerIndex());
    }

    public class_2540 method_10804(int value) { // writeVarInt
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() { // readVarInt
        int value = 0, shift = 0;
        byte b;
        do {
            // Unlike the game, which throws once a VarInt runs past five bytes, there is no length
            // limit here.
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    public class_2540 method_10814(String s) { // writeString
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() { // readString
        byte[] bytes = new byte[method_10816()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10807(class_2338 pos) { writeLong(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | ((long) pos.method_10264() & 0xFFF)); return this; } // writeBlockPos
    public class_2338 method_10811() { // readBlockPos
        long v = readLong();
        return new class_2338((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38));
    }

    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); } // writeIdentifier
    public class_2960 method_10810() { return new class_2960(method_19772()); } // readIdentifier

    public class_2540 method_10794(class_2487 nbt) { // writeNbt
        writeBoolean(nbt != null);
        if (nbt != null) class_2487.write(this, nbt);
        return this;
    }
    public class_2487 method_10798() { return readBoolean() ? (class_2487) class_2487.read(this) : null; } // readNbt

    /** writeItemStack: the item id, count and tag. */
    public class_2540 method_10793(class_1799 stack) {
        // Unlike the game, which writes a present flag, the item's raw id as a VarInt, a count
        // byte and then the tag, this writes the whole stack as one compound.
        writeBoolean(!stack.method_7960());
        if (!stack.method_7960()) method_10794(stack.method_7953(new class_2487()));
        return this;
    }
    public class_1799 method_10819() { // readItemStack
        return readBoolean() ? class_1799.method_7915(method_10798()) : class_1799.field_8037;
    }

}
