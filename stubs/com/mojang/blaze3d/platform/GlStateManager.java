// Stand-in for Mojang's GlStateManager: the blend factors.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private GlStateManager() {
    }

    public enum SourceFactor { SRC_ALPHA, ONE }

    public enum DestFactor { ONE, ZERO }
}
