// Stand-in for Mojang's BufferUploader: adds up the vertices drawn.
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    public static int drawn;

    private BufferUploader() {
    }

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        drawn += buffer.vertices();
    }
}
