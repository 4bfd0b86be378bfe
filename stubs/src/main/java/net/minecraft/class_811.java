package net.minecraft;

/** Stand-in for Minecraft 1.20.1 client.render.model.json.ModelTransformationMode (class_811). */
public enum class_811 {
    field_4315, // NONE
    field_4319, // FIXED
    field_4318; // GROUND
}
