package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft 1.20.1 entity.ai.brain.Brain (class_4095): remembered values by memory module. */
public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) { return Optional.ofNullable((U) memories.get(type)); } // getOptionalRegisteredMemory
    public <U> void method_18878(class_4140<U> type, U value) { memories.put(type, value); } // remember
}
