/*
 * Draws the sky in one of two ways. renderSKYBOX and render draw a textured cube from a
 * ConfigItem: for each of six faces they set that face's texture, apply the three rotation angles
 * for that index, and emit one quad at distance Q. renderVanillaStyleSky draws the default-style
 * sky: a colored dome, a sunrise glow, sun and moon quads whose textures can be replaced per
 * dimension through TextureSwapperConfig, stars, and a darker lower dome. The methods share the
 * singleton INSTANCE and the static rotation tables. Each opens and closes its matrix-stack calls
 * in matching pairs and ends by turning depth writes back on.
 */
package net.zenvalio;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.zenvalio.mixin.RenderAccessor;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class Skybox {
    static Skybox INSTANCE = new Skybox();

    public static Skybox getInstance() {
        return INSTANCE;
    }

    /**
     * Index i of each table belongs to face i of ConfigItem.sides (down, north, up, south, east,
     * west). For example i=2 (up) applies 180 from rotationsx, 0 from rotationsz and 90 from
     * rotationsy.
     */
    static float[] rotationsx = new float[] { 0, 90, 180, -90, 0, 0 };
    static float[] rotationsy = new float[] { 0, 0, 90, 180, -90, 90 };
    static float[] rotationsz = new float[] { 0, 0, 0, 0, 90, -90 };
    /**
     * Half the edge of each face: corners lie at ±Q, giving 200-unit faces on the plane at -Q
     * along the second coordinate.
     */
    static final float Q = 100;
    
    static int COLOR_BUFFER_BIT = (int) Math.pow( 2, 14); // 0x00004000;
    static int DEPTH_BUFFER_BIT = 256;                  // 0x00000100;


    /**
     * Fallback textures used when TextureSwapperConfig holds no entry for the current dimension.
     */
    private static final class_2960 MOON_PHASES = new class_2960("textures/environment/moon_phases.png");
    private static final class_2960 SUN = new class_2960("textures/environment/sun.png");

    /**
     * The six faces are drawn with depth writes off and with the blend function below: RGB is
     * added weighted by source alpha, and alpha takes the source value.
     */
    public void renderSKYBOX(RenderAccessor ra, class_4587 matrices, SimpleSkyboxConfig.ConfigItem item, class_310 mc, Matrix4f projection, float tickDelta, Runnable fogCallback) {
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        RenderSystem.depthMask(false);
        RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);
        RenderSystem.getShader();
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO);

        matrices.method_22903();

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        float alpha = 1f;
        // Each face's rotations sit inside their own method_22903/method_22909 pair, so the angles
        // for face i are applied fresh from the outer matrix rather than added to the previous
        // face's angles.
        for (int i = 0; i < rotationsx.length; i++) {
            RenderSystem.setShaderTexture(0, item.sides[i]);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40714.rotationDegrees(rotationsx[i]));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(rotationsz[i]));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(rotationsy[i]));

            Matrix4f matrix4f = matrices.method_23760().method_23761();
            // Four vertices per face with UVs from (0,0) to (1,1), so the whole texture covers one
            // face.
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);

            bufferBuilder.method_22918(matrix4f, -Q, -Q, -Q).method_22913(0, 0).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f, -Q, -Q,  Q).method_22913(0, 1).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f,  Q, -Q,  Q).method_22913(1, 1).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f,  Q, -Q, -Q).method_22913(1, 0).method_22915(
                    1f, 1f, 1f, alpha).method_1344();

            class_287.class_7433 buffer = bufferBuilder.method_1326();
            // Drawing happens only when method_1326 returns a buffer.
            if (buffer != null) {
                class_286.method_43433(buffer);
            }
            matrices.method_22909();
        }

        matrices.method_22909();

        // starship dimensions are marked by a coordinate scale of 101
        if ((int) mc.field_1687.method_8597().comp_646() == 101) {
            // Drawn after the cube, still with depth writes off and blending on.
            StarshipDimension.render(ra, matrices);
        }

        // Restores depth writes and turns blending off for the rendering that follows.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    public void renderVanillaStyleSky(RenderAccessor ra, class_4587 matrices, SimpleSkyboxConfig.ConfigItem item, class_310 mc, Matrix4f projection, float tickDelta, Runnable fogCallback) {
        // The three components of vec3d become the red, green and blue shader color for the sky
        // buffer draw.
        class_243 vec3d = mc.field_1687.method_23777(mc.field_1773.method_19418().method_19326(), tickDelta);

        float f = (float) vec3d.field_1352;
        float g = (float) vec3d.field_1351;
        float h = (float) vec3d.field_1350;

        class_758.method_3212();
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        RenderSystem.depthMask(false);
        RenderSystem.setShaderColor(f, g, h, 1.0F);
        // This shader is kept and reused for the dark-buffer draw near the end.
        class_5944 shader = RenderSystem.getShader();
        ra.getSkyBuffer().method_1353();
        ra.getSkyBuffer().method_34427(matrices.method_23760().method_23761(), projection, shader);
        class_291.method_1354();
        RenderSystem.enableBlend();
        // When fs is null no glow is drawn. Otherwise fs[0..2] give the color and fs[3] gives the
        // centre alpha and scales the cone depth.
        float[] fs = mc.field_1687.method_28103().method_28109(mc.field_1687.method_30274(tickDelta), tickDelta);
        mc.field_1687.method_8442(tickDelta);
        // sunrise / sunset glow
        if (fs != null) {
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            // Picks 0 or 180 degrees from the sign of method_15374, turning the glow to the other
            // side.
            float sDir = class_3532.method_15374(mc.field_1687.method_8442(tickDelta)) < 0.0F ? 180.0F : 0.0F;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sDir));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
            float r = fs[0];
            float tg = fs[1];
            float b = fs[2];
            Matrix4f matrix4f = matrices.method_23760().method_23761();
            bufferBuilder.method_1328(class_293.class_5596.field_27381, class_290.field_1576);
            bufferBuilder.method_22918(matrix4f, 0.0F, 100.0F, 0.0F).method_22915(r, tg, b, fs[3]).method_1344();
            // Seventeen rim vertices for k=0..16, so the last one (angle 2π) repeats the first and
            // closes the fan. For k=4, l=π/2, m=1 and n≈0, which gives (120, 0, 0). Rim alpha is
            // 0, so the glow fades outward from the centre.
            for (int k = 0; k <= 16; k++) {
                float l = (float) k * (float) (Math.PI * 2) / 16.0F;
                float m = (float) Math.sin(l);
                float n = (float) Math.cos(l);
                bufferBuilder.method_22918(matrix4f, m * 120.0F, n * 120.0F, -n * 40.0F * fs[3]).method_22915(fs[0], fs[1], fs[2], 0.0F).method_1344();
            }
            class_286.method_43433(bufferBuilder.method_1326());
            matrices.method_22909();
        }


        // The same additive blend as the cube faces, used for the sun, moon and stars.
        RenderSystem.blendFuncSeparate (
            GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ZERO
        );
        matrices.method_22903();
        // p scales both the shader alpha and the star brightness z. At 1 it leaves both unchanged.
        float p = 1;
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, p);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
        // One unit of method_30274 gives one full 360-degree turn of the sun and moon.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(mc.field_1687.method_30274(tickDelta) * 360.0F));
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        // Half-size of the sun quad (60 wide at y=100). It is later set to 20 for the moon (40
        // wide at y=-100, the opposite side).
        float q = 30.0F;
        RenderSystem.setShader(class_757::method_34542);
        class_5321<class_1937> dim = mc.field_1687.method_27983();
        if (TextureSwapperConfig.sun_by_dim.containsKey(dim)) {
            RenderSystem.setShaderTexture(0, TextureSwapperConfig.sun_by_dim.get(dim));
        } else {
            RenderSystem.setShaderTexture(0, SUN);
        }
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
        bufferBuilder.method_22918(matrix4f, -q, 100.0F, -q).method_22913(0.0F, 0.0F).method_1344();
        bufferBuilder.method_22918(matrix4f, q, 100.0F, -q).method_22913(1.0F, 0.0F).method_1344();
        bufferBuilder.method_22918(matrix4f, q, 100.0F, q).method_22913(1.0F, 1.0F).method_1344();
        bufferBuilder.method_22918(matrix4f, -q, 100.0F, q).method_22913(0.0F, 1.0F).method_1344();
        class_286.method_43433(bufferBuilder.method_1326());
        q = 20.0F;
        if (TextureSwapperConfig.moon_by_dim.containsKey(dim)) {
            RenderSystem.setShaderTexture(0, TextureSwapperConfig.moon_by_dim.get(dim));
        } else {
            RenderSystem.setShaderTexture(0, MOON_PHASES);
        }


        // the moon phase selects one cell of the 4x2 moon texture
        int t = mc.field_1687.method_30273();
        // For example t=5 gives u=1 and k=1, so the moon uses U from 0.25 to 0.5 and V from 0.5 to
        // 1.0. The value of t/4%2 wraps, so t=8 selects the first cell again.
        int u = t % 4;
        int k = t / 4 % 2;
        float v = (float) (u + 0) / 4.0F;
        float w = (float) (k + 0) / 2.0F;
        float x = (float) (u + 1) / 4.0F;
        float y = (float) (k + 1) / 2.0F;
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
        // The U values are swapped against the X positions, x at -q and v at +q, so this cell is
        // mirrored compared with the sun's UV layout.
        bufferBuilder.method_22918(matrix4f, -q, -100.0F, q).method_22913(x, y).method_1344();
        bufferBuilder.method_22918(matrix4f, q, -100.0F, q).method_22913(v, y).method_1344();
        bufferBuilder.method_22918(matrix4f, q, -100.0F, -q).method_22913(v, w).method_1344();
        bufferBuilder.method_22918(matrix4f, -q, -100.0F, -q).method_22913(x, w).method_1344();
        class_286.method_43433(bufferBuilder.method_1326());

        float z = mc.field_1687.method_23787(tickDelta) * p;
        // Stars are drawn only while star brightness is above zero, and the fog callback only runs
        // with them.
        if (z > 0.0F) {
            // All four channels take the brightness, so faint stars are both dimmer and more
            // transparent.
            RenderSystem.setShaderColor(z, z, z, z);
            class_758.method_23792();
            ra.getStarBuffer().method_1353();
            ra.getStarBuffer().method_34427(matrices.method_23760().method_23761(), projection, class_757.method_34539());
            class_291.method_1354();
            fogCallback.run();
        }

        // Resets color and blending before the matrix pop. The black shader color set afterwards
        // tints the dark dome.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        matrices.method_22909();
        RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);

        // darken the lower sky when the camera is below the horizon
        double d = mc.field_1724.method_5836(tickDelta).field_1351 - mc.field_1687.method_28104().method_28105(mc.field_1687);
        // Dimensions listed in PlanetConfigs.dims_with_fog never get the dark dome. It is moved 12
        // units up inside its own matrix pair.
        if ( (d < 0.0) && !PlanetConfigs.dims_with_fog.contains(mc.field_1687.method_27983()) ) {
            matrices.method_22903();
            matrices.method_22904(0.0, 12.0, 0.0);
            ra.getDarkBuffer().method_1353();
            ra.getDarkBuffer().method_34427(matrices.method_23760().method_23761(), projection, shader);
            class_291.method_1354();
            matrices.method_22909();
        }

        // Restores white shader color and depth writes for the rendering that follows.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);

    }

    /**
     * Same six-face cube as renderSKYBOX, but it uses the matrix stack from graphics.method_51448
     * and has no starship pass.
     */
    public void render(RenderAccessor accessor,
                       class_332 graphics,
                       SimpleSkyboxConfig.ConfigItem item) {
        class_310 client = class_310.method_1551();
        // Returns before any render state is touched when method_5799 is true.
        if (client.field_1724.method_5799()) {
            return;
        }
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        float alpha = 1f;

        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO);

        RenderSystem.depthMask(false);

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1f);


        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        RenderSystem.setShader(class_757::method_34542);

        class_638 world = class_310.method_1551().field_1687;
        assert world != null;

        graphics.method_51448().method_22903();

        // Six faces are assumed. A slot the config left null is passed to setShaderTexture as is.
        for (int i = 0; i < 6; i++) {
            RenderSystem.setShaderTexture(0, item.sides[i]);
            graphics.method_51448().method_22903();
            graphics.method_51448().method_22907(class_7833.field_40714.rotationDegrees(rotationsx[i]));
            graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotationsz[i]));
            graphics.method_51448().method_22907(class_7833.field_40716.rotationDegrees(rotationsy[i]));

            Matrix4f matrix4f = graphics.method_51448().method_23760().method_23761();
            bufferBuilder.method_1328( class_293.class_5596.field_27382, class_290.field_1585);

            bufferBuilder.method_22918(matrix4f, -Q, -Q, -Q).method_22913(0, 0).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f, -Q, -Q,  Q).method_22913(0, 1).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f,  Q, -Q,  Q).method_22913(1, 1).method_22915(
                    1f, 1f, 1f, alpha).method_1344();
            bufferBuilder.method_22918(matrix4f,  Q, -Q, -Q).method_22913(1, 0).method_22915(
                    1f, 1f, 1f, alpha).method_1344();

            // The result of method_1326 goes to method_43437 without the null check used in
            // renderSKYBOX.
            class_286.method_43437(bufferBuilder.method_1326());
            graphics.method_51448().method_22909();
        }

        graphics.method_51448().method_22909();

        // Depth writes back on and blending off, matching what renderSKYBOX leaves behind.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

}
