// Stand-in for Minecraft 1.20.1 (not the game's code): vertex buffers per render type, kept for reading.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /** One finished vertex: position after the pose, normal after the normal matrix. */
        public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha,
                             float u, float v, int overlay, int light, float nx, float ny, float nz) {}

        private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        public BufferSource() {}

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // In this stub each render type keeps its own recorder for the life of the source. The
            // game's BufferSource instead ends and draws a shared buffer when another non-fixed
            // type is requested.
            return buffers.computeIfAbsent(renderType, type -> new Recorder());
        }

        public Set<RenderType> renderTypes() {
            return Collections.unmodifiableSet(buffers.keySet());
        }

        public List<Vertex> vertices(RenderType renderType) {
            Recorder recorder = buffers.get(renderType);
            return recorder == null ? List.of() : Collections.unmodifiableList(recorder.vertices);
        }

        private static final class Recorder implements VertexConsumer {
            private static final int POSITION = 1, COLOR = 2, UV = 4, LIGHT = 8, NORMAL = 16;
            private static final int BLOCK_FORMAT = POSITION | COLOR | UV | LIGHT | NORMAL;

            final List<Vertex> vertices = new ArrayList<>();
            private int filled;
            private float x, y, z, u, v, nx, ny, nz;
            private int red, green, blue, alpha, overlay, light;

            @Override
            public VertexConsumer m_5483_(double x, double y, double z) {
                this.x = (float) x;
                this.y = (float) y;
                this.z = (float) z;
                filled |= POSITION;
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
                this.red = red;
                this.green = green;
                this.blue = blue;
                this.alpha = alpha;
                filled |= COLOR;
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                this.u = u;
                this.v = v;
                filled |= UV;
                return this;
            }

            @Override
            public VertexConsumer m_86008_(int overlay) {
                this.overlay = overlay;
                return this;
            }

            @Override
            public VertexConsumer m_85969_(int light) {
                this.light = light;
                filled |= LIGHT;
                return this;
            }

            @Override
            public VertexConsumer m_5601_(float x, float y, float z) {
                this.nx = x;
                this.ny = y;
                this.nz = z;
                filled |= NORMAL;
                return this;
            }

            @Override
            public void m_5752_() {
                // The block vertex format has position, colour, uv, light and normal (no overlay).
                if (filled != BLOCK_FORMAT) {
                    throw new IllegalStateException("Not filled all elements of the vertex");
                }
                // Unlike the game, which writes vertices into a byte buffer that is drawn when a
                // batch ends, this stub keeps finished vertices as records that can be read back.
                vertices.add(new Vertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz));
                filled = 0;
                overlay = 0;
            }
        }
    }
}
