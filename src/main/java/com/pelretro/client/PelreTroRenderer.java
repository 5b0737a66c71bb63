/*
 * Client-only renderer that draws each cached fake border as a tinted, scrolling forcefield after
 * the weather stage, and clears the client cache on logout. onRenderLevelStage sets blending,
 * depth, texture, shader and polygon offset once and computes the shared scroll and vertical
 * texture values. It then calls renderBorder for each border. renderBorder fades by camera
 * distance, clips each side to the area around the camera, and emits quads into one buffer per
 * border through the two strip helpers. The state changed at the start is restored at the end of
 * the same method.
 */
package com.pelretro.client;

import com.pelretro.PelreTroMod;
import com.pelretro.border.ClientBorderCache;
import com.pelretro.border.FakeBorder;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collection;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PelreTroMod.MODID, value = Dist.CLIENT)
public final class PelreTroRenderer {
    /** Same force-field texture vanilla uses for the (real) world border. */
    private static final ResourceLocation FORCEFIELD_LOCATION = new ResourceLocation("textures/misc/forcefield.png");
    /** Cyan forcefield tint (0x20A0FF). */
    private static final float RED = 32 / 255.0F;
    /**
     * Channels are normalised to 0..1 for setShaderColor; green is 160/255, about 0.63.
     */
    private static final float GREEN = 160 / 255.0F;
    private static final float BLUE = 255 / 255.0F;

    private PelreTroRenderer() {
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Only the AFTER_WEATHER stage draws; every other stage of this event returns at once, so
        // the walls are drawn at one point in the frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null) {
            return;
        }
        // An empty cache or a different dimension stops here, before any render state has been
        // touched.
        Collection<FakeBorder> borders = ClientBorderCache.get(level.m_46472_());
        if (borders.isEmpty()) {
            return;
        }

        Camera camera = event.getCamera();
        Vec3 camPos = camera.m_90583_();
        // The option value times 16 gives the range in blocks; for example, 12 gives 192. Borders
        // at or beyond this distance are skipped, and it also bounds the clipping below.
        double renderDistBlocks = minecraft.f_91066_.m_193772_() * 16;
        // depthFar is used as the half-height of each wall quad, which spans -depthFar to
        // +depthFar around the camera, and as the vertical texture span.
        double depthFar = minecraft.f_91063_.m_172790_();

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // The source colour is scaled by its alpha and added to what is behind (destination factor
        // ONE), so the field brightens the scene instead of covering it.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
        RenderSystem.setShaderTexture(0, FORCEFIELD_LOCATION);
        RenderSystem.depthMask(Minecraft.m_91085_());

        PoseStack modelViewStack = RenderSystem.getModelViewStack();
        // Pushed here and popped after drawing, so the model-view matrix is restored for later
        // rendering.
        modelViewStack.m_85836_();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.setShader(GameRenderer::m_172817_);

        // Pull the walls slightly towards the camera to avoid z-fighting.
        RenderSystem.polygonOffset(-3.0F, -3.0F);
        RenderSystem.enablePolygonOffset();
        // Culling is off so each single-sided quad shows from both inside and outside the square.
        RenderSystem.disableCull();

        // Milliseconds modulo 3000 give an offset running from 0 to just under 1 every three
        // seconds; for example, 4500 ms gives 0.5. Adding it to both u and v slides the texture
        // diagonally.
        float scroll = Util.m_137550_() % 3000L / 3000.0F;
        // vBottom is derived from half the camera's y, so the pattern stays put as the camera
        // moves up and down. vTop sits depthFar above it, matching the quad's height.
        float vBottom = (float) -Mth.m_14185_(camPos.f_82480_ * 0.5);
        float vTop = vBottom + (float) depthFar;

        for (FakeBorder border : borders) {
            renderBorder(border, camPos, renderDistBlocks, depthFar, scroll, vBottom, vTop);
        }

        // Undo every state change made above. The shader colour must be reset because renderBorder
        // leaves the last border's tint set.
        RenderSystem.enableCull();
        RenderSystem.polygonOffset(0.0F, 0.0F);
        RenderSystem.disablePolygonOffset();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.depthMask(true);
    }

    private static void renderBorder(FakeBorder border, Vec3 camPos, double renderDistBlocks, double depthFar,
                                       float scroll, float vBottom, float vTop) {
        double minX = border.centerX() - border.size() / 2.0;
        double maxX = border.centerX() + border.size() / 2.0;
        double minZ = border.centerZ() - border.size() / 2.0;
        double maxZ = border.centerZ() + border.size() / 2.0;

        // Inside the square this is the distance to the nearest edge, so the field fades as the
        // camera moves away from every wall, on either side.
        double dist = distanceToBorder(camPos.f_82479_, camPos.f_82481_, minX, maxX, minZ, maxZ);
        if (dist >= renderDistBlocks) {
            return;
        }
        // Fourth-power falloff: at a quarter of the range alpha is 0.75^4, about 0.32, and at half
        // it is 0.0625, so the field stays faint until the camera is close.
        double alpha = Mth.m_14008_(Math.pow(1.0 - dist / renderDistBlocks, 4.0), 0.0, 1.0);
        if (alpha <= 0.0) {
            return;
        }

        RenderSystem.setShaderColor(RED, GREEN, BLUE, (float) alpha);

        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        // Each border gets its own quad buffer of positions and texture coordinates, drawn once
        // renderBorder finishes.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // Each side is clipped both to the camera's render range and to the border's own extent.
        // An empty span skips that wall.
        double zFrom = Math.max(Mth.m_14107_(camPos.f_82481_ - renderDistBlocks), minZ);
        double zTo = Math.min(Mth.m_14165_(camPos.f_82481_ + renderDistBlocks), maxZ);
        double xFrom = Math.max(Mth.m_14107_(camPos.f_82479_ - renderDistBlocks), minX);
        double xTo = Math.min(Mth.m_14165_(camPos.f_82479_ + renderDistBlocks), maxX);
        // A wall is drawn only when the camera lies within range of its line, measured across that
        // one axis. For example, camera x 100 with maxX 150 and range 192 sets nearEast.
        boolean nearEast = Math.abs(camPos.f_82479_ - maxX) < renderDistBlocks;
        boolean nearWest = Math.abs(camPos.f_82479_ - minX) < renderDistBlocks;
        boolean nearSouth = Math.abs(camPos.f_82481_ - maxZ) < renderDistBlocks;
        boolean nearNorth = Math.abs(camPos.f_82481_ - minZ) < renderDistBlocks;

        // East and west share the z span, while north and south share the x span, because those
        // sides run along those axes.
        if (nearEast && zFrom < zTo) {
            wallStripsAlongZ(buffer, maxX, zFrom, zTo, camPos, depthFar, scroll, vBottom, vTop);
        }
        if (nearWest && zFrom < zTo) {
            wallStripsAlongZ(buffer, minX, zFrom, zTo, camPos, depthFar, scroll, vBottom, vTop);
        }
        if (nearSouth && xFrom < xTo) {
            wallStripsAlongX(buffer, maxZ, xFrom, xTo, camPos, depthFar, scroll, vBottom, vTop);
        }
        if (nearNorth && xFrom < xTo) {
            wallStripsAlongX(buffer, minZ, xFrom, xTo, camPos, depthFar, scroll, vBottom, vTop);
        }

        // Ends and draws this border's quads; this runs even when no wall passed the tests above.
        BufferUploader.m_231202_(buffer.m_231175_());
    }

    /** Vertical wall strips facing -X/+X, split per block so the forcefield textures repeat with distance. */
    private static void wallStripsAlongZ(BufferBuilder buffer, double wallX, double from, double to, Vec3 camPos,
                                         double depthFar, float scroll, float vBottom, float vTop) {
        // Coordinates are relative to the camera, which keeps float precision when the camera is
        // far from the origin.
        float x = (float) (wallX - camPos.f_82479_);
        float u = 0.0F;
        // One quad is drawn per block, and the last one is shortened to whatever length remains;
        // for example, 10.5 to 12 gives strips of 1.0 and 0.5.
        for (double z = from; z < to; z++) {
            double stripLen = Math.min(1.0, to - z);
            // u advances half a unit per full block, so the texture repeats every two blocks. A
            // short last strip gets a proportional slice.
            float du = (float) stripLen * 0.5F;
            float z0 = (float) (z - camPos.f_82481_);
            float z1 = (float) (z + stripLen - camPos.f_82481_);
            // The corners go around the quad in order, first both lower corners and then both
            // upper ones. The lower edge takes vTop and the upper edge takes vBottom.
            buffer.m_5483_(x, -depthFar, z0).m_7421_(scroll + u, scroll + vTop).m_5752_();
            buffer.m_5483_(x, -depthFar, z1).m_7421_(scroll + u + du, scroll + vTop).m_5752_();
            buffer.m_5483_(x, depthFar, z1).m_7421_(scroll + u + du, scroll + vBottom).m_5752_();
            buffer.m_5483_(x, depthFar, z0).m_7421_(scroll + u, scroll + vBottom).m_5752_();
            u += 0.5F;
        }
    }

    /** Vertical wall strips facing -Z/+Z, split per block so the forcefield textures repeat with distance. */
    private static void wallStripsAlongX(BufferBuilder buffer, double wallZ, double from, double to, Vec3 camPos,
                                         double depthFar, float scroll, float vBottom, float vTop) {
        float z = (float) (wallZ - camPos.f_82481_);
        float u = 0.0F;
        // Same strip layout as wallStripsAlongZ, with the x and z roles swapped.
        for (double x = from; x < to; x++) {
            double stripLen = Math.min(1.0, to - x);
            float du = (float) stripLen * 0.5F;
            float x0 = (float) (x - camPos.f_82479_);
            float x1 = (float) (x + stripLen - camPos.f_82479_);
            buffer.m_5483_(x0, -depthFar, z).m_7421_(scroll + u, scroll + vTop).m_5752_();
            buffer.m_5483_(x1, -depthFar, z).m_7421_(scroll + u + du, scroll + vTop).m_5752_();
            buffer.m_5483_(x1, depthFar, z).m_7421_(scroll + u + du, scroll + vBottom).m_5752_();
            buffer.m_5483_(x0, depthFar, z).m_7421_(scroll + u, scroll + vBottom).m_5752_();
            u += 0.5F;
        }
    }

    /** Horizontal distance from (x, z) to the square; the distance to the nearest edge when inside. */
    private static double distanceToBorder(double x, double z, double minX, double maxX, double minZ, double maxZ) {
        // outX and outZ are how far the point lies beyond the square on each axis, zero when it is
        // within that axis's range. For example, (60, 0) against edges ±50 gives outX 10 and a
        // distance of 10.
        double outX = Math.max(Math.max(minX - x, x - maxX), 0.0);
        double outZ = Math.max(Math.max(minZ - z, z - maxZ), 0.0);
        if (outX > 0.0 || outZ > 0.0) {
            return Math.sqrt(outX * outX + outZ * outZ);
        }
        // Inside the square the distance is the smallest gap to any edge; for example, (40, 0)
        // with edges ±50 gives min(90, 10, 50, 50) = 10.
        return Math.min(Math.min(x - minX, maxX - x), Math.min(z - minZ, maxZ - z));
    }

    /** Drop the cached borders when the player leaves the world. */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing both the dimension and the map keeps one world's borders from being drawn or
        // returned after joining another.
        ClientBorderCache.clear();
    }
}
