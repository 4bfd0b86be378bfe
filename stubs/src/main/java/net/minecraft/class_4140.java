package net.minecraft;

/** Stand-in for Minecraft 1.20.1 entity.ai.brain.MemoryModuleType (class_4140). */
public class class_4140<U> {
    public static final class_4140<class_4208> field_18439 = new class_4140<>(); // JOB_SITE
}
