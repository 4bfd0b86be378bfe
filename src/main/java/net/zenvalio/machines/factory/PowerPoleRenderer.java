/*
 * Draws, for each pole, a sagging wire from its centre to the centre of every position in its
 * connections list, working in the pole's local space. Each wire is cut into eight straight
 * segments along a curve lowered by calculateDroop, and each segment gets its width from getRight.
 * The colour comes from the entity's energized array, which this renderer also fades on every
 * draw, so a wire set to 1 by energize dims back to its base colour. Because ConnectTo stores a
 * link on both poles, each link is drawn once from each end. The remaining static helpers do
 * vector and curve arithmetic on float values.
 */
package net.zenvalio.machines.factory;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public class PowerPoleRenderer<T extends PowerPole.PowerPoleEntity> implements class_827<T> {

    public PowerPoleRenderer(class_5614.class_5615 context) {}

    @Override
    public void method_3569(PowerPole.PowerPoleEntity pp, float tickDelta, class_4587 matrices, class_4597 buf, int light, int overlay) {
        // This push and the matching pop at the end keep this method from changing the caller's
        // matrix stack.
        matrices.method_22903();
        class_4588 vertexConsumer = buf.getBuffer(class_1921.method_49042());
        class_4587.class_4665 pose = matrices.method_23760();

        for (int c = 0; c < pp.connections.size(); c++) {
            // Fades on every draw: a value of 1 falls to about 0.5 after 69 calls, since 0.99^69 ≈
            // 0.50.
            pp.energized[c] *= 0.99f;

            class_2338 other = pp.connections.get(c);
            // Offsets are whole blocks relative to this pole; a partner at pos + (8, 2, 6) gives
            // dx=8, dy=2, dz=6.
            int dx = other.method_10263() - pp.method_11016().method_10263();
            int dy = other.method_10264() - pp.method_11016().method_10264();
            int dz = other.method_10260() - pp.method_11016().method_10260();

            int segments = 8;
            for (int segment = 0; segment < segments; segment++) {
                // t steps through 0, 0.125, ... 1, so each segment's end equals the next segment's
                // start and the wire has no gaps.
                float startT = (float) segment / segments;
                float endT = (float) (segment + 1) / segments;

                // Calculate start and end points
                float startX = dx * startT;
                // The droop is subtracted from the straight-line height, so the wire sags below
                // the direct line between the poles.
                float startY = dy * startT - calculateDroop(startT, dx, dz);
                float startZ = dz * startT;
                float endX = dx * endT;
                float endY = dy * endT - calculateDroop(endT, dx, dz);
                float endZ = dz * endT;


                // Wire glows red while energized
                int red = 25 + (int) (pp.energized[c] * 200);
                int green = 25;
                int blue = 25;


                // The right vector is computed from the segment's end offset only, and its y
                // component is always 0, including in the fallback case.
                float[] right = getRight(startX, startY, startZ, endX, endY, endZ);
                // r = 0.05 blocks serves as both the strip's sideways width and the distance the
                // lower copy is dropped.
                float r = 0.05f;


                // Each vertex is shifted by 0.5 on all axes so the wire starts at the block
                // centre; the first four vertices run along the centre line and out by right × r
                // to form the upper strip.
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f, startY + 0.5f, startZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f + right[0] * r, startY + 0.5f + right[1] * r, startZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f + right[0] * r, endY + 0.5f + right[1] * r, endZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f, endY + 0.5f, endZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                // The next four repeat the upper strip r lower.
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f, startY + 0.5f - r, startZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f + right[0] * r, startY + 0.5f + right[1] * r - r, startZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f + right[0] * r, endY + 0.5f + right[1] * r - r, endZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f, endY + 0.5f - r, endZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f + right[0] * r, startY + 0.5f - r, startZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), startX + 0.5f + right[0] * r, startY + 0.5f + right[1] * r, startZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f + right[0] * r, endY + 0.5f + right[1] * r, endZ + 0.5f + right[2] * r).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
                vertexConsumer.method_22918(pose.method_23761(), endX + 0.5f + right[0] * r, endY + 0.5f - r, endZ + 0.5f).method_1336(red, green, blue, 255).method_22913(0, 0).method_22922(overlay).method_22916(light).method_23763(pose.method_23762(), 0, 1, 0).method_1344();
            }
        }
        matrices.method_22909();
    }

    /**
     * Treats (nx, ny, nz) as the forward direction and returns up × forward normalised, which
     * works out to (fz, 0, -fx) scaled to length 1; forward (1, 0, 0) gives (0, 0, -1).
     */
    public static float[] getRight(float x, float y, float z, float nx, float ny, float nz) {
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        float fx = nx / length;
        float fy = ny / length;
        float fz = nz / length;


        float upX = 0, upY = 1, upZ = 0;

        float rx = upY * fz - upZ * fy;
        float ry = upZ * fx - upX * fz;
        float rz = upX * fy - upY * fx;

        float rLength = (float) Math.sqrt(rx * rx + ry * ry + rz * rz);
        // A vertical forward such as (0, 2, 0) makes the cross product zero, so (1, 0, 0) is
        // returned instead of dividing by zero.
        if (rLength == 0) {
            return new float[]{1, 0, 0};
        }
        rx /= rLength;
        ry /= rLength;
        rz /= rLength;

        // Return the normalized right vector
        return new float[]{rx, ry, rz};


    }

    /**
     * The sag t(1 - t) is 0 at both ends and largest at t = 0.5; with dx=8 and dz=6 the horizontal
     * span is 10, so the midpoint drops 0.2 × 0.25 × 10 = 0.5 blocks, and a height difference has
     * no effect.
     */
    private static float calculateDroop(float t, float dx, float dz) {
        float horizontalDistance = (float) Math.sqrt(dx * dx + dz * dz);
        float tension = 0.2f; // Adjust this value to change the droop amount

        return tension * (t * (1 - t)) * horizontalDistance;
    }

    /**
     * Float division, so fraction(3, 8) = 0.375, and a zero j follows float rules instead of
     * throwing.
     */
    private static float fraction(int i, int j) {
        return (float) i / j;
    }

    /**
     * Emits one vertex at fraction sectionStart along a curve of height lengthY × (s² + s) / 2 +
     * 0.25, which runs from 0.25 at s = 0 to lengthY + 0.25 at s = 1; the normal is the unit
     * vector toward the point at sectionEnd.
     */
    private static void stringVertex(float lengthX, float lengthY, float lengthZ, class_4588 vertexConsumer, class_4587.class_4665 pose, float sectionStart, float sectionEnd, float energize) {
        float x = (sectionStart) * lengthX;
        float y = lengthY * (sectionStart * sectionStart + sectionStart) * .5f + .25f;
        float z = (sectionStart) * lengthZ;

        float xNormalised = (sectionEnd) * lengthX - x;
        float yNormalised = lengthY * (sectionEnd * sectionEnd + sectionEnd) * .5f + .25f - y;
        float zNormalised = (sectionEnd) * lengthZ - z;
        float hypot = (float) Math.sqrt(xNormalised * xNormalised + yNormalised * yNormalised + zNormalised * zNormalised);

        xNormalised /= hypot;
        yNormalised /= hypot;
        zNormalised /= hypot;

        // Only red scales with energize, so energize 1 gives (225, 25, 25).
        int red = 25 + (int) (energize * 200);
        int green = 25 + (int) (energize * 0);
        int blue = 25 + (int) (energize * 0);

        // The position adds 0.5 on x and z and 0.4 on y, so the curve starts 0.65 above the
        // block's local origin.
        vertexConsumer.method_22918(pose.method_23761(), x + 0.5f, y + 0.4F, z + 0.5F).method_1336(red, green, blue, 255).method_23763(pose.method_23762(), xNormalised, yNormalised, zNormalised).method_1344();
    }

    /**
     * Rotates vertex in place by the rotation that turns the +z axis onto direction; with
     * direction (1, 0, 0) the angle is acos(0) = π/2, the axis is (0, 1, 0), and vertex (0, 0, 1)
     * becomes (1, 0, 0).
     */
    public static void rotateVertex(float[] vertex, float[] direction) {
        // Ensure the input arrays are of the correct length
        if (vertex.length != 3 || direction.length != 3) {
            throw new IllegalArgumentException("Arrays must have length 3");
        }

        // Check if direction is zero vector
        if (direction[0] == 0 && direction[1] == 0 && direction[2] == 0) {
            throw new IllegalArgumentException("Direction cannot be zero");
        }

        // Calculate the length of the direction vector
        float dirLength = (float) Math.sqrt(direction[0] * direction[0] + direction[1] * direction[1] + direction[2] * direction[2]);

        // Normalize the direction vector
        float[] dirNorm = new float[3];
        dirNorm[0] = direction[0] / dirLength;
        dirNorm[1] = direction[1] / dirLength;
        dirNorm[2] = direction[2] / dirLength;

        // Calculate the angle between the z-axis and the direction vector
        float angle = (float) Math.acos(dirNorm[2]);

        // Calculate the axis of rotation
        float[] axis = new float[3];
        // The axis is z × direction = (-dy, dx, 0), which lies in the xy-plane and is
        // perpendicular to both vectors.
        axis[0] = -dirNorm[1];
        axis[1] = dirNorm[0];
        axis[2] = 0;

        // Normalize the axis of rotation
        float axisLength = (float) Math.sqrt(axis[0] * axis[0] + axis[1] * axis[1] + axis[2] * axis[2]);
        float[] axisNorm = new float[3];
        axisNorm[0] = axis[0] / axisLength;
        axisNorm[1] = axis[1] / axisLength;
        axisNorm[2] = axis[2] / axisLength;

        // Create the rotation matrix
        float[][] rotMatrix = new float[3][3];
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        // Rodrigues' rotation matrix: cosθ·I + (1 − cosθ)·a·aᵀ + sinθ·[a]×, where a is the unit
        // axis.
        rotMatrix[0][0] = cos + axisNorm[0] * axisNorm[0] * (1 - cos);
        rotMatrix[0][1] = axisNorm[0] * axisNorm[1] * (1 - cos) - axisNorm[2] * sin;
        rotMatrix[0][2] = axisNorm[0] * axisNorm[2] * (1 - cos) + axisNorm[1] * sin;
        rotMatrix[1][0] = axisNorm[1] * axisNorm[0] * (1 - cos) + axisNorm[2] * sin;
        rotMatrix[1][1] = cos + axisNorm[1] * axisNorm[1] * (1 - cos);
        rotMatrix[1][2] = axisNorm[1] * axisNorm[2] * (1 - cos) - axisNorm[0] * sin;
        rotMatrix[2][0] = axisNorm[2] * axisNorm[0] * (1 - cos) - axisNorm[1] * sin;
        rotMatrix[2][1] = axisNorm[2] * axisNorm[1] * (1 - cos) + axisNorm[0] * sin;
        rotMatrix[2][2] = cos + axisNorm[2] * axisNorm[2] * (1 - cos);

        // Rotate the vertex
        float[] vertexRot = new float[3];
        vertexRot[0] = rotMatrix[0][0] * vertex[0] + rotMatrix[0][1] * vertex[1] + rotMatrix[0][2] * vertex[2];
        vertexRot[1] = rotMatrix[1][0] * vertex[0] + rotMatrix[1][1] * vertex[1] + rotMatrix[1][2] * vertex[2];
        vertexRot[2] = rotMatrix[2][0] * vertex[0] + rotMatrix[2][1] * vertex[1] + rotMatrix[2][2] * vertex[2];

        // Write the rotated vertex back in place
        vertex[0] = vertexRot[0];
        vertex[1] = vertexRot[1];
        vertex[2] = vertexRot[2];


    }
}
