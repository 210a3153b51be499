/*
 * Draws a tile that joins two block states, A and B, into one unit cube split along a plane that
 * the tile's variant picks. Variant 0 splits at x = 0.5 with A on the +X half, variant 1 splits at
 * y = 0.5 with A on top, and variant 2 splits along a diagonal plane chosen by the tile's facing.
 * The entry method picks one render type and one VertexConsumer for both halves, optionally turns
 * the frame by facing, and hands off to one variant path. Each path builds every face by hand from
 * sprites fetched through a shared RenderCache, and ends in addQuad and addVertex. When one
 * state's block is Blocks.f_50016_, only the other half is drawn, closed by an inner cut face.
 */
package de.pelveno.mixed_blocks_1_20_1;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MergedBlockRenderer
        implements BlockEntityRenderer<MergedBlockEntity> {
    /**
     * Axis-named aliases for the six directions, so the geometry below reads as +/- X, Y and Z
     * rather than compass names; for example XPOS is EAST and ZNEG is NORTH.
     */
    static final Direction YPOS = Direction.UP;
    static final Direction YNEG = Direction.DOWN;
    static final Direction XPOS = Direction.EAST;
    static final Direction XNEG = Direction.WEST;
    static final Direction ZPOS = Direction.SOUTH;
    static final Direction ZNEG = Direction.NORTH;
    /**
     * One cache per renderer instance, shared by every tile drawn through it. Every sprite lookup
     * goes through it via getSprite, and it is also handed to each FaceCuller call in the
     * horizontal path.
     */
    private final RenderCache cache = new RenderCache();

    /**
     * The context is not kept; the block render dispatcher is fetched from Minecraft on each call
     * to the entry method instead.
     */
    public MergedBlockRenderer(BlockEntityRendererProvider.Context context) {}
    
    @Override
    public void m_6922_(MergedBlockEntity tile, float tick, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Each half uses the state that m_49966_ returns for its block, so any per-state
        // properties of the placed blocks play no part in what is drawn here.
        BlockState stateA = tile.getBlockA().m_49966_();
        BlockState stateB = tile.getBlockB().m_49966_();
        Direction facing = tile.getFacing();
        int variant = tile.getVariant();
        Minecraft mc = Minecraft.m_91087_();
        BlockRenderDispatcher blockRenderer = mc.m_91289_();
        Level level = tile.m_58904_();
        BlockPos pos = tile.m_58899_();
        // Returns before the first m_85836_ call, so an early exit leaves the pose stack untouched
        // and balanced.
        if (level == null) return;
        BakedModel modelA = blockRenderer.m_110910_(stateA);
        BakedModel modelB = blockRenderer.m_110910_(stateB);

        // A single render type serves both halves, because all quads go into one consumer; see
        // getRenderTypeForBlocks for how the two states are combined.
        RenderType renderType = getRenderTypeForBlocks(stateA, stateB);
        VertexConsumer consumer = buffer.m_6299_(renderType);

        // Only variants 0 and 1 are turned here. Variant 2 gets no frame change and instead
        // receives facing as an argument, because its geometry is picked per facing inside its own
        // methods.
        if (variant == 0 || variant == 1) {
            matrix.m_85836_();
            // The facing call below sits between matching (0.5, 0.5, 0.5) and (-0.5, -0.5, -0.5)
            // calls on m_85837_.
            matrix.m_85837_(0.5, 0.5, 0.5);
            // SOUTH, EAST and WEST use Axis.f_252436_ with 180, 270 and 90; UP and DOWN use
            // Axis.f_252529_ with 270 and 90. NORTH, like any unlisted value, adds no call, so the
            // geometry is drawn exactly as the helpers build it.
            switch(facing) {
                case SOUTH -> matrix.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                case EAST -> matrix.m_252781_(Axis.f_252436_.m_252977_(270.0F));
                case WEST -> matrix.m_252781_(Axis.f_252436_.m_252977_(90.0F));
                case UP -> matrix.m_252781_(Axis.f_252529_.m_252977_(270.0F));
                case DOWN -> matrix.m_252781_(Axis.f_252529_.m_252977_(90.0F));
                default -> { }
            }
            matrix.m_85837_(-0.5, -0.5, -0.5);
        }
        if (variant == 0) {
            renderVertical(matrix, consumer, modelA, modelB, stateA, stateB, level, pos, combinedOverlay);
        } else if (variant == 1) {
            renderHorizontal(matrix, consumer, modelA, modelB, stateA, stateB, level, pos, combinedOverlay);
        } else if (variant == 2) {
            renderDiagonal(matrix, consumer, modelA, modelB, stateA, stateB, facing, level, pos, combinedOverlay);
        }
        // m_85849_ is called under the same test as the m_85836_ above. Variant 2 must not reach
        // it, because it never made the matching call.
        if (variant == 0 || variant == 1) {
            matrix.m_85849_();
        }
    }

    /**
     * Vertical split: A fills x 0.5..1 and B fills x 0..0.5. With both halves present, every outer
     * face is drawn with no culling, and an inner face at x = 0.5 is added only when a half can be
     * seen through.
     */
    private void renderVertical(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, Level level, BlockPos pos, int combinedOverlay) {
        // Each flag means "the other state's block is Blocks.f_50016_". If both are, both flags
        // are true, and the air branch below draws A alone, because onlyBlockA wins the ternaries.
        boolean onlyBlockA = (stateB.m_60734_() == Blocks.f_50016_);
        boolean onlyBlockB = (stateA.m_60734_() == Blocks.f_50016_);
        boolean isAirBlock = onlyBlockA || onlyBlockB;
        // A state counts as see-through when m_60815_ is false, but never when its own half is the
        // one left out. For example, with stateA's block being Blocks.f_50016_, onlyBlockB is true
        // and isATransparent is forced false.
        boolean isATransparent = !stateA.m_60815_() && !onlyBlockB;
        boolean isBTransparent = !stateB.m_60815_() && !onlyBlockA;
        // The flags are passed swapped to the cut face on purpose. With only A present, onlyBlockA
        // lands in the isBTransparent slot, so the cut face draws A's XNEG sprite at x = 0.5
        // facing -X and closes the open side of A's half.
        if (isAirBlock) {
            renderVerticalSingle(matrix, consumer, onlyBlockA ? modelA : modelB, onlyBlockA ? stateA : stateB, onlyBlockA, level, pos, combinedOverlay);
            renderVerticalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, onlyBlockB, onlyBlockA, level, pos, combinedOverlay);
            return;
        }
        // Both sprites are fetched for every direction, even for the two sides that use only one
        // of them.
        for (Direction direction : Direction.values()) {
            TextureAtlasSprite spriteA = getSprite(modelA, stateA, direction, level);
            TextureAtlasSprite spriteB = getSprite(modelB, stateB, direction, level);
            BlockPos neighborPos = pos.m_121945_(direction);
            // Each face gets the value that LevelRenderer.m_109541_ returns for the neighbouring
            // position on that side, and that value is used for all four of its vertices.
            int faceLight = LevelRenderer.m_109541_(level, neighborPos);
            // The -X side belongs wholly to B and the +X side wholly to A. The other four sides
            // are shared, and renderSplitFaceVertical handles them.
            if (direction == XNEG) {
                renderFullFace(matrix, consumer, direction, spriteB, faceLight, combinedOverlay);
            } else if (direction == XPOS) {
                renderFullFace(matrix, consumer, direction, spriteA, faceLight, combinedOverlay);
            } else if (direction == ZPOS) {
                // renderSplitFaceVertical puts its first sprite on x 0.5..1 for SOUTH but on x
                // 0..0.5 for NORTH, UP and DOWN. Passing A first only for SOUTH keeps A on the +X
                // half of every shared face.
                renderSplitFaceVertical(matrix, consumer, direction, spriteA, spriteB, faceLight, combinedOverlay);
            } else {
                renderSplitFaceVertical(matrix, consumer, direction, spriteB, spriteA, faceLight, combinedOverlay);
            }
        }
        // The inner face is only needed when something can be seen through; two opaque halves hide
        // x = 0.5 completely.
        if (isATransparent || isBTransparent) {
            renderVerticalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, isATransparent, isBTransparent, level, pos, combinedOverlay);
        }
    }

    /**
     * Draws one half alone. isRight true means the +X half, x 0.5..1. The side facing the missing
     * half is left open, because the cut face drawn afterwards closes it; the opposite side is
     * drawn full, and the rest are drawn as halves.
     */
    private void renderVerticalSingle(PoseStack matrix, VertexConsumer consumer, BakedModel model, BlockState state, boolean isRight, Level level, BlockPos pos, int combinedOverlay) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(direction);
            int faceLight = LevelRenderer.m_109541_(level, neighborPos);
            TextureAtlasSprite sprite = getSprite(model, state, direction, level);
            // The side toward the missing half is skipped, for example XNEG when isRight is true.
            if (isRight && direction == XNEG || !isRight && direction == XPOS) {
                // Skip faces that should be hidden
            } else if (isRight && direction == XPOS || !isRight && direction == XNEG) {
                renderFullFace(matrix, consumer, direction, sprite, faceLight, combinedOverlay);
            } else {
                // Reached only for NORTH, SOUTH, UP and DOWN, because the two X sides are caught
                // by the branches above.
                renderHalfVerticalFace(matrix, consumer, direction, sprite, isRight, faceLight, combinedOverlay);
            }
        }
    }

    /**
     * One half-width face. On NORTH, SOUTH, UP and DOWN the quad spans x from xMin to xMax, and
     * its u comes from m_118367_ with 0/8 or 8/16, switched by isRight. On the EAST and WEST cases
     * the same bounds are used as z.
     */
    private void renderHalfVerticalFace(PoseStack matrix, VertexConsumer consumer, Direction face, TextureAtlasSprite sprite, boolean isRight, int light, int overlay) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        // isRight true gives x 0.5..1, and false gives x 0..0.5.
        float xMin = isRight ? 0.5F : 0.0F;
        float xMax = isRight ? 1.0F : 0.5F;
        switch(face) {
            // Example with isRight true: the quad runs from x 0.5 to x 1 at z = 0, with
            // m_118367_(8) at the x 0.5 edge and m_118367_(16) at x 1. v uses m_118412_ at y 0 and
            // m_118411_ at y 1, as in renderFullFace.
            case NORTH -> addQuad(consumer, pose, normal, xMin, 0.0F, 0.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118412_(), xMin, 1.0F, 0.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118411_(), xMax, 1.0F, 0.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118411_(), xMax, 0.0F, 0.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118412_(), 0.0F, 0.0F, -1.0F, light, overlay);
            // SOUTH is seen from +Z, so vertices run from xMax down to xMin, and the u arguments
            // are mirrored against NORTH (0/8 for the right half instead of 8/16).
            case SOUTH -> addQuad(consumer, pose, normal, xMax, 0.0F, 1.0F, sprite.m_118367_(isRight ? 0.0F : 8.0F), sprite.m_118412_(), xMax, 1.0F, 1.0F, sprite.m_118367_(isRight ? 0.0F : 8.0F), sprite.m_118411_(), xMin, 1.0F, 1.0F, sprite.m_118367_(isRight ? 8.0F : 16.0F), sprite.m_118411_(), xMin, 0.0F, 1.0F, sprite.m_118367_(isRight ? 8.0F : 16.0F), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, light, overlay);
            case EAST -> addQuad(consumer, pose, normal, 1.0F, 0.0F, xMax, sprite.m_118367_(isRight ? 0.0F : 8.0F), sprite.m_118412_(), 1.0F, 1.0F, xMax, sprite.m_118367_(isRight ? 0.0F : 8.0F), sprite.m_118411_(), 1.0F, 1.0F, xMin, sprite.m_118367_(isRight ? 8.0F : 16.0F), sprite.m_118411_(), 1.0F, 0.0F, xMin, sprite.m_118367_(isRight ? 8.0F : 16.0F), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, light, overlay);
            case WEST -> addQuad(consumer, pose, normal, 0.0F, 0.0F, xMin, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118412_(), 0.0F, 1.0F, xMin, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118411_(), 0.0F, 1.0F, xMax, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118411_(), 0.0F, 0.0F, xMax, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118412_(), -1.0F, 0.0F, 0.0F, light, overlay);
            // UP and DOWN keep the same x range but put the v ends on z instead of y: m_118412_ at
            // z 1 and m_118411_ at z 0 for UP, and the reverse for DOWN.
            case UP -> addQuad(consumer, pose, normal, xMin, 1.0F, 1.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118412_(), xMax, 1.0F, 1.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118412_(), xMax, 1.0F, 0.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118411_(), xMin, 1.0F, 0.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, light, overlay);
            case DOWN -> addQuad(consumer, pose, normal, xMin, 0.0F, 0.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118411_(), xMax, 0.0F, 0.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118411_(), xMax, 0.0F, 1.0F, sprite.m_118367_(isRight ? 16.0F : 8.0F), sprite.m_118412_(), xMin, 0.0F, 1.0F, sprite.m_118367_(isRight ? 8.0F : 0.0F), sprite.m_118412_(), 0.0F, -1.0F, 0.0F, light, overlay);
        }
        matrix.m_85849_();
    }

    /**
     * Draws the inner plane at x = 0.5 for whichever half can be seen through. If only A is
     * see-through, the face drawn is B's, since it is B that shows through A, and the same holds
     * the other way round. If both are see-through, each block's face is drawn with its own
     * normal: A's facing -X towards B, and B's facing +X towards A.
     */
    private void renderVerticalCutFace(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, boolean isATransparent, boolean isBTransparent, Level level, BlockPos pos, int combinedOverlay) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        // The inner face lies inside the block, so it uses the value for the block's own position
        // rather than any neighbour's.
        int centerLight = LevelRenderer.m_109541_(level, pos);
        if (isATransparent && isBTransparent) {
            TextureAtlasSprite cutSpriteA = getSprite(modelA, stateA, XNEG, level);
            TextureAtlasSprite cutSpriteB = getSprite(modelB, stateB, XPOS, level);
            // A's quad is wound (0,0,0), (0,0,1), (0,1,1), (0,1,0) in z and y at x = 0.5. B's quad
            // below lists the same corners in reverse order, so the two planes share a spot but
            // face opposite ways.
            addQuad(consumer, pose, normal, 0.5F, 0.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), 0.5F, 0.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 0.5F, 1.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 0.5F, 1.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), -1.0F, 0.0F, 0.0F, centerLight, combinedOverlay);
            addQuad(consumer, pose, normal, 0.5F, 1.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), 0.5F, 1.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 0.5F, 0.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 0.5F, 0.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), 1.0F, 0.0F, 0.0F, centerLight, combinedOverlay);
        } else if (isATransparent) {
            // Only A is see-through, so the plane gets B's XPOS sprite with a +X normal, pointing
            // into A's half where it can be seen.
            TextureAtlasSprite cutSprite = getSprite(modelB, stateB, XPOS, level);
            addQuad(consumer, pose, normal, 0.5F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 0.5F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.5F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.5F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 1.0F, 0.0F, 0.0F, centerLight, combinedOverlay);
        } else if (isBTransparent) {
            TextureAtlasSprite cutSprite = getSprite(modelA, stateA, XNEG, level);
            addQuad(consumer, pose, normal, 0.5F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 0.5F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.5F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.5F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), -1.0F, 0.0F, 0.0F, centerLight, combinedOverlay);
        }
        matrix.m_85849_();
    }

    /**
     * Horizontal split: A is the top half, y 0.5..1, and B is the bottom half, y 0..0.5. Unlike
     * the vertical path, each outer face first asks FaceCuller whether to skip it, and side faces
     * also ask separately for each half.
     */
    private void renderHorizontal(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, Level level, BlockPos pos, int combinedOverlay) {
        boolean onlyBlockA = stateB.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockB = stateA.m_60734_() == Blocks.f_50016_;
        boolean isATransparent = !stateA.m_60815_() && !onlyBlockB;
        boolean isBTransparent = !stateB.m_60815_() && !onlyBlockA;
        // The same swapped-flag trick as the vertical path. With only A present, the cut face gets
        // isBTransparent true and draws A's YNEG sprite at y = 0.5 facing -Y, the underside of the
        // top half.
        if (onlyBlockA || onlyBlockB) {
            renderHorizontalSingle(matrix, consumer, onlyBlockA ? modelA : modelB, onlyBlockA ? stateA : stateB, onlyBlockA, level, pos, combinedOverlay);
            renderHorizontalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, onlyBlockB, onlyBlockA, level, pos, combinedOverlay);
            return;
        }
        for (Direction dir : Direction.values()) {
            // Sprites are only fetched for faces that survive the cull check, so a fully culled
            // side costs no sprite lookup.
            if (!FaceCuller.shouldCullHorizontalFace(level, pos, dir, stateA, stateB, cache)) {
                int light = LevelRenderer.m_109541_(level, pos.m_121945_(dir));
                // The top side belongs wholly to A and the bottom wholly to B. The four sides are
                // split at y = 0.5, with A's sprite above and B's below.
                if (dir == YPOS) renderFullFace(matrix, consumer, dir, getSprite(modelA, stateA, dir, level), light, combinedOverlay);
                else if (dir == YNEG) renderFullFace(matrix, consumer, dir, getSprite(modelB, stateB, dir, level), light, combinedOverlay);
                else renderHorizontalSideFace(matrix, consumer, dir, getSprite(modelA, stateA, dir, level), getSprite(modelB, stateB, dir, level), light, combinedOverlay, level, pos, stateA, stateB);
            }
        }
        // As in the vertical path, the y = 0.5 plane is needed only when a half can be seen
        // through.
        if (isATransparent || isBTransparent) {
            renderHorizontalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, isATransparent, isBTransparent, level, pos, combinedOverlay);
        }
    }

    /**
     * Draws one half alone, with isTop true for the top half. The side toward the missing half is
     * left for the cut face, the outer side is drawn full, and the four sides are drawn half
     * height. No FaceCuller check runs here, unlike the two-block path.
     */
    private void renderHorizontalSingle(PoseStack matrix, VertexConsumer consumer, BakedModel model, BlockState state, boolean isTop, Level level, BlockPos pos, int combinedOverlay) {
        for (Direction dir : Direction.values()) {
            int light = LevelRenderer.m_109541_(level, pos.m_121945_(dir));
            TextureAtlasSprite sprite = getSprite(model, state, dir, level);
            // Skips YNEG for the top half and YPOS for the bottom half; the cut face drawn by
            // renderHorizontal covers that side.
            if (isTop && dir == YNEG || !isTop && dir == YPOS) {
                // Skip faces that should be hidden
            } else if (isTop && dir == YPOS || !isTop && dir == YNEG) {
                renderFullFace(matrix, consumer, dir, sprite, light, combinedOverlay);
            } else {
                renderHalfHorizontalFace(matrix, consumer, dir, sprite, getSprite(model, state, isTop ? YPOS : YNEG, level), isTop, light, combinedOverlay);
            }
        }
    }

    /**
     * Half-height side face. The top half spans y 0.5..1 and the bottom y 0..0.5. Only the four
     * sides produce a quad; an UP or DOWN argument draws nothing. The side's own sprite is mapped
     * so that the two halves of a side meet at the same v.
     */
    private void renderHalfHorizontalFace(PoseStack matrix, VertexConsumer consumer, Direction dir, TextureAtlasSprite faceTex, TextureAtlasSprite cutTex, boolean isTop, int light, int overlay) {
        matrix.m_85836_();
        Matrix4f m = matrix.m_85850_().m_252922_();
        Matrix3f n = matrix.m_85850_().m_252943_();
        float yMin = isTop ? 0.5F : 0.0F;
        float yMax = isTop ? 1.0F : 0.5F;
        if (dir == ZNEG || dir == ZPOS || dir == XNEG || dir == XPOS) {
            float x1 = (dir == XNEG ? 0 : (dir == XPOS ? 1 : 0));
            float x2 = (dir == XNEG ? 0 : (dir == XPOS ? 1 : 1));
            float z1 = (dir == ZNEG ? 0 : (dir == ZPOS ? 1 : (dir == XNEG ? 1 : 0)));
            float z2 = (dir == ZNEG ? 0 : (dir == ZPOS ? 1 : (dir == XNEG ? 0 : 1)));
            float nx = (dir == XNEG ? -1 : (dir == XPOS ? 1 : 0));
            float nz = (dir == ZNEG ? -1 : (dir == ZPOS ? 1 : 0));
            // For the top half, v runs from faceTex.m_118393_(8) at y 0.5 to m_118411_ at y 1. For
            // the bottom half, it runs from m_118412_ at y 0 to m_118393_(8) at y 0.5, so both
            // halves use one shared v value at the seam.
            renderRectYSlice(consumer, m, n, x1, z1, x2, z2, yMin, yMax, faceTex, isTop ? faceTex.m_118393_(8) : faceTex.m_118412_(), isTop ? faceTex.m_118411_() : faceTex.m_118393_(8), nx, 0, nz, light, overlay);
        }
        matrix.m_85849_();
    }

    /**
     * One side of the two-block horizontal shape, drawn as two stacked slices. Each slice has its
     * own FaceCuller check, so for example the top slice can be skipped while the bottom one is
     * still drawn.
     */
    private void renderHorizontalSideFace(PoseStack matrix, VertexConsumer consumer, Direction dir, TextureAtlasSprite spriteA, TextureAtlasSprite spriteB, int light, int overlay, Level level, BlockPos pos, BlockState stateA, BlockState stateB) {
        matrix.m_85836_();
        Matrix4f m = matrix.m_85850_().m_252922_();
        Matrix3f n = matrix.m_85850_().m_252943_();
        float x1 = (dir == XNEG ? 0 : (dir == XPOS ? 1 : 0));
        float x2 = (dir == XNEG ? 0 : (dir == XPOS ? 1 : 1));
        float z1 = (dir == ZNEG ? 0 : (dir == ZPOS ? 1 : (dir == XNEG ? 1 : 0)));
        float z2 = (dir == ZNEG ? 0 : (dir == ZPOS ? 1 : (dir == XNEG ? 0 : 1)));
        float nx = (dir == XNEG ? -1 : (dir == XPOS ? 1 : 0));
        float nz = (dir == ZNEG ? -1 : (dir == ZPOS ? 1 : 0));
        if (!FaceCuller.shouldCullTopHalfOfHorizontalFace(level, pos, dir, stateA, stateB, cache)) {
            // The top slice uses A's sprite from the y 0.5 seam value m_118393_(8) up to m_118411_
            // at y 1, matching renderHalfHorizontalFace for the top half.
            renderRectYSlice(consumer, m, n, x1, z1, x2, z2, 0.5F, 1.0F, spriteA, spriteA.m_118393_(8), spriteA.m_118411_(), nx, 0, nz, light, overlay);
        }
        if (!FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, pos, dir, stateA, stateB, cache)) {
            // The bottom slice uses B's sprite from m_118412_ at y 0 up to the seam value at y
            // 0.5.
            renderRectYSlice(consumer, m, n, x1, z1, x2, z2, 0.0F, 0.5F, spriteB, spriteB.m_118412_(), spriteB.m_118393_(8), nx, 0, nz, light, overlay);
        }
        matrix.m_85849_();
    }

    /**
     * Inner plane at y = 0.5. When both halves are see-through, two opposite planes are drawn.
     * When only one is, the other half's face is drawn, pointing into the see-through half.
     */
    private void renderHorizontalCutFace(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, boolean isATransparent, boolean isBTransparent, Level level, BlockPos pos, int combinedOverlay) {
        matrix.m_85836_();
        Matrix4f m = matrix.m_85850_().m_252922_();
        Matrix3f n = matrix.m_85850_().m_252943_();
        // Uses the value for the block's own position, as the vertical cut face does.
        int light = LevelRenderer.m_109541_(level, pos);
        if (isATransparent && isBTransparent) {
            TextureAtlasSprite cutA = getSprite(modelA, stateA, YNEG, level);
            TextureAtlasSprite cutB = getSprite(modelB, stateB, YPOS, level);
            // A's plane faces -Y with A's YNEG sprite. B's plane faces +Y with B's YPOS sprite,
            // and swapping z1 and z2 reverses its vertex order so it faces the other way.
            renderRectXZ(consumer, m, n, 0.0F, 0.5F, 0.0F, 1.0F, 0.5F, 1.0F, cutA, 0, -1, 0, light, combinedOverlay);
            renderRectXZ(consumer, m, n, 0.0F, 0.5F, 1.0F, 1.0F, 0.5F, 0.0F, cutB, 0, 1, 0, light, combinedOverlay);
        } else {
            // Reached only with exactly one flag true from renderHorizontal. If A is see-through,
            // B's YPOS face shows upward into A; otherwise A's YNEG face shows downward into B.
            TextureAtlasSprite cut = getSprite(isATransparent ? modelB : modelA, isATransparent ? stateB : stateA, isATransparent ? YPOS : YNEG, level);
            if (isATransparent) renderRectXZ(consumer, m, n, 0.0F, 0.5F, 1.0F, 1.0F, 0.5F, 0.0F, cut, 0, 1, 0, light, combinedOverlay);
            else renderRectXZ(consumer, m, n, 0.0F, 0.5F, 0.0F, 1.0F, 0.5F, 1.0F, cut, 0, -1, 0, light, combinedOverlay);
        }
        matrix.m_85849_();
    }

    /**
     * Builds an upright rectangle on one full side of the cube between yMin and yMax. Which side
     * is chosen only by whether nx or nz equals -1 or 1, so a normal with both at 0 emits nothing.
     * Vertex order and the u ends match renderFullFace for the same side; vMin goes on the yMin
     * edge and vMax on the yMax edge.
     */
    private void renderRectYSlice(VertexConsumer consumer, Matrix4f m, Matrix3f n, float x1, float z1, float x2, float z2, float yMin, float yMax, TextureAtlasSprite sprite, float vMin, float vMax, float nx, float ny, float nz, int light, int overlay) {
        if (nx == -1.0F) addQuad(consumer, m, n, 0, yMin, 1, sprite.m_118409_(), vMin, 0, yMax, 1, sprite.m_118409_(), vMax, 0, yMax, 0, sprite.m_118410_(), vMax, 0, yMin, 0, sprite.m_118410_(), vMin, -1, 0, 0, light, overlay);
        else if (nx == 1.0F) addQuad(consumer, m, n, 1, yMin, 0, sprite.m_118409_(), vMin, 1, yMax, 0, sprite.m_118409_(), vMax, 1, yMax, 1, sprite.m_118410_(), vMax, 1, yMin, 1, sprite.m_118410_(), vMin, 1, 0, 0, light, overlay);
        else if (nz == -1.0F) addQuad(consumer, m, n, 0, yMin, 0, sprite.m_118409_(), vMin, 0, yMax, 0, sprite.m_118409_(), vMax, 1, yMax, 0, sprite.m_118410_(), vMax, 1, yMin, 0, sprite.m_118410_(), vMin, 0, 0, -1, light, overlay);
        else if (nz == 1.0F) addQuad(consumer, m, n, 1, yMin, 1, sprite.m_118409_(), vMin, 1, yMax, 1, sprite.m_118409_(), vMax, 0, yMax, 1, sprite.m_118410_(), vMax, 0, yMin, 1, sprite.m_118410_(), vMin, 0, 0, 1, light, overlay);
    }

    /**
     * Flat rectangle with corners (x1, y, z1), (x2, y2, z1), (x2, y2, z2), (x1, y, z2). u runs
     * m_118409_ to m_118410_ along x, and v runs m_118411_ to m_118412_ along z. Swapping z1 and
     * z2 reverses the winding, which is how the cut face gets opposite-facing planes.
     */
    private void renderRectXZ(VertexConsumer consumer, Matrix4f m, Matrix3f n, float x1, float y, float z1, float x2, float y2, float z2, TextureAtlasSprite sprite, float nx, float ny, float nz, int light, int overlay) {
        addQuad(consumer, m, n, x1, y, z1, sprite.m_118409_(), sprite.m_118411_(), x2, y2, z1, sprite.m_118410_(), sprite.m_118411_(), x2, y2, z2, sprite.m_118410_(), sprite.m_118412_(), x1, y, z2, sprite.m_118409_(), sprite.m_118412_(), nx, ny, nz, light, overlay);
    }

    /**
     * Diagonal split. Facing decides which two full sides belong to A and which two to B, and the
     * remaining pair, facing and its opposite, is split into two triangles. Opaque halves hide the
     * diagonal plane; see-through ones add it via renderDiagonalCutFace.
     */
    private void renderDiagonal(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, Direction facing, Level level, BlockPos pos, int combinedOverlay) {
        boolean onlyBlockA = stateB.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockB = stateA.m_60734_() == Blocks.f_50016_;
        boolean isAirBlock = onlyBlockA || onlyBlockB;
        boolean isATransparent = !stateA.m_60815_() && !onlyBlockB;
        boolean isBTransparent = !stateB.m_60815_() && !onlyBlockA;
        // Same swapped-flag handoff as the other paths. With only A present, isBTransparent is
        // true, so the cut face draws A's facing sprite on the diagonal plane.
        if (isAirBlock) {
            renderDiagonalSingle(matrix, consumer, onlyBlockA ? modelA : modelB, onlyBlockA ? stateA : stateB, onlyBlockA, facing, level, pos, combinedOverlay);
            renderDiagonalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, onlyBlockB, onlyBlockA, facing, level, pos, combinedOverlay);
            return;
        }
        for (Direction direction : Direction.values()) {
            TextureAtlasSprite spriteA = getSprite(modelA, stateA, direction, level);
            TextureAtlasSprite spriteB = getSprite(modelB, stateB, direction, level);
            BlockPos neighborPos = pos.m_121945_(direction);
            int faceLight = LevelRenderer.m_109541_(level, neighborPos);
            // m_122424_ gives the opposite direction. Front and back are the two sides the
            // diagonal cuts across.
            boolean isFront = direction == facing;
            boolean isBack = direction == facing.m_122424_();
            boolean isFullA, isFullB;
            // For UP facing, NORTH and EAST are full A and SOUTH and WEST are full B. For DOWN
            // facing, SOUTH and EAST are A and NORTH and WEST are B. For a side facing, A takes UP
            // plus m_122427_ of facing, and B takes DOWN plus m_122428_.
            if (facing == YPOS) {
                isFullA = (direction == ZNEG || direction == XPOS);
                isFullB = (direction == ZPOS || direction == XNEG);
            } else if (facing == YNEG) {
                isFullA = (direction == ZPOS || direction == XPOS);
                isFullB = (direction == ZNEG || direction == XNEG);
            } else {
                Direction rightSide = facing.m_122427_();
                Direction leftSide = facing.m_122428_();
                isFullA = (direction == YPOS || direction == rightSide);
                isFullB = (direction == YNEG || direction == leftSide);
            }
            // The full checks come first, but for every facing the full sets never include facing
            // or its opposite, so each of the six directions lands in exactly one branch.
            if (isFullA) {
                renderFullFace(matrix, consumer, direction, spriteA, faceLight, combinedOverlay);
            } else if (isFullB) {
                renderFullFace(matrix, consumer, direction, spriteB, faceLight, combinedOverlay);
            } else if (isFront) {
                renderDiagonalFace(matrix, consumer, direction, spriteA, spriteB, faceLight, combinedOverlay, true);
            } else if (isBack) {
                // The sprites are passed swapped for the back face. renderDiagonalFace's back
                // branch therefore gets B as its spriteA parameter and A as its spriteB, so each
                // real block ends up on the triangle that borders its own full sides.
                renderDiagonalFace(matrix, consumer, direction, spriteB, spriteA, faceLight, combinedOverlay, false);
            }
        }
        if (isATransparent || isBTransparent) {
            renderDiagonalCutFace(matrix, consumer, modelA, modelB, stateA, stateB, isATransparent, isBTransparent, facing, level, pos, combinedOverlay);
        }
    }
    
    /**
     * Draws one diagonal half alone. A hard-coded table per facing marks this block's two full
     * sides, the front and back get one triangle each, and the other block's full sides are
     * skipped entirely.
     */
    private void renderDiagonalSingle(PoseStack matrix, VertexConsumer consumer, BakedModel model, BlockState state, boolean isBlockA, Direction facing, Level level, BlockPos pos, int combinedOverlay) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(direction);
            int faceLight = LevelRenderer.m_109541_(level, neighborPos);
            TextureAtlasSprite sprite = getSprite(model, state, direction, level);
            boolean isFront = direction == facing;
            boolean isBack = direction == facing.m_122424_();
            boolean isFullA = false;
            boolean isFullB = false;
            // For side facings, A's full sides are UP plus one horizontal side and B's are DOWN
            // plus the opposite one; for example, facing NORTH gives A UP and EAST and gives B
            // DOWN and WEST. The UP and DOWN rows match renderDiagonal's table.
            if (facing == XNEG) {
                if (isBlockA) {
                    isFullA = (direction == YPOS || direction == ZNEG);
                } else {
                    isFullB = (direction == YNEG || direction == ZPOS);
                }
            } else if (facing == XPOS) {
                if (isBlockA) {
                    isFullA = (direction == YPOS || direction == ZPOS);
                } else {
                    isFullB = (direction == YNEG || direction == ZNEG);
                }
            } else if (facing == ZNEG) {
                if (isBlockA) {
                    isFullA = (direction == YPOS || direction == XPOS);
                } else {
                    isFullB = (direction == YNEG || direction == XNEG);
                }
            } else if (facing == ZPOS) {
                if (isBlockA) {
                    isFullA = (direction == YPOS || direction == XNEG);
                } else {
                    isFullB = (direction == YNEG || direction == XPOS);
                }
            } else if (facing == YPOS) {
                if (isBlockA) {
                    isFullA = (direction == ZNEG || direction == XPOS);
                } else {
                    isFullB = (direction == ZPOS || direction == XNEG);
                }
            } else if (facing == YNEG) {
                if (isBlockA) {
                    isFullA = (direction == ZPOS || direction == XPOS);
                } else {
                    isFullB = (direction == ZNEG || direction == XNEG);
                }
            }
            // Front and back triangles pick their corner set by isBlockA, so the single half draws
            // the same triangle that renderDiagonalFace gives that block.
            if (isBlockA) {
                if (isFullA) {
                    renderFullFace(matrix, consumer, direction, sprite, faceLight, combinedOverlay);
                } else if (isFront) {
                    renderDiagonalFaceSingle(matrix, consumer, direction, sprite, faceLight, combinedOverlay, true, true);
                } else if (isBack) {
                    renderDiagonalFaceSingle(matrix, consumer, direction, sprite, faceLight, combinedOverlay, false, true);
                }
            } else {
                if (isFullB) {
                    renderFullFace(matrix, consumer, direction, sprite, faceLight, combinedOverlay);
                } else if (isFront) {
                    renderDiagonalFaceSingle(matrix, consumer, direction, sprite, faceLight, combinedOverlay, true, false);
                } else if (isBack) {
                    renderDiagonalFaceSingle(matrix, consumer, direction, sprite, faceLight, combinedOverlay, false, false);
                }
            }
        }
    }
    
    /**
     * Diagonal inner plane. A's quad uses A's sprite for the facing direction and B's quad uses
     * B's sprite for the opposite direction. Each one-sided branch below repeats the matching quad
     * of the two-sided branch: B's quad when only A is see-through, and A's quad when only B is.
     */
    private void renderDiagonalCutFace(PoseStack matrix, VertexConsumer consumer, BakedModel modelA, BakedModel modelB, BlockState stateA, BlockState stateB, boolean isATransparent, boolean isBTransparent, Direction facing, Level level, BlockPos pos, int combinedOverlay) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        int centerLight = LevelRenderer.m_109541_(level, pos);
        if (isATransparent && isBTransparent) {
            // Light again comes from the block's own position, read above as centerLight.
            TextureAtlasSprite cutSpriteA = getSprite(modelA, stateA, facing, level);
            TextureAtlasSprite cutSpriteB = getSprite(modelB, stateB, facing.m_122424_(), level);
            // Planes by facing: WEST and UP use y = z, EAST and DOWN use y + z = 1, NORTH uses x +
            // y = 1, and SOUTH uses x = y. Each plane runs through two opposite edges of the cube.
            if (facing == XNEG || facing == YPOS) {
                // 0.577 is about 1/√3, so a normal with three components of ±0.577 has length
                // about 1 (3 × 0.577² ≈ 0.999).
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), 1.0F, 0.0F, 0.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 1.0F, 1.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 0.0F, 1.0F, 1.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), 0.577F, 0.577F, 0.577F, centerLight, combinedOverlay);
                // Same four corners as A's quad, listed in reverse order, so B's copy faces the
                // other way.
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), 1.0F, 1.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 1.0F, 0.0F, 0.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 0.0F, 0.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == XPOS) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), 1.0F, 1.0F, 0.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 1.0F, 0.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 0.0F, 0.0F, 1.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), 0.577F, 0.577F, 0.577F, centerLight, combinedOverlay);
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), 1.0F, 0.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 1.0F, 1.0F, 0.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 0.0F, 1.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == ZNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), 0.0F, 1.0F, 0.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 1.0F, 0.0F, 0.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 1.0F, 0.0F, 1.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), -0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), 0.0F, 1.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 1.0F, 0.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 1.0F, 0.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), -0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
            } else if (facing == ZPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), 1.0F, 1.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 0.0F, 0.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 0.0F, 0.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), 0.0F, 0.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 1.0F, 1.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 1.0F, 1.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);

            } else if (facing == YNEG) {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(), 1.0F, 0.0F, 1.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(), 1.0F, 1.0F, 0.0F, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(), 0.0F, 1.0F, 0.0F, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(), -0.577F, 0.577F, -0.577F, centerLight, combinedOverlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(), 1.0F, 1.0F, 0.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(), 1.0F, 0.0F, 1.0F, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(), 0.0F, 0.0F, 1.0F, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(), 0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
            }
        } else if (isATransparent) {
            // Only A is see-through, so B's face is shown; it uses the same corners and normal as
            // B's quad in the two-sided branch.
            TextureAtlasSprite cutSprite = getSprite(modelB, stateB, facing.m_122424_(), level);
            if (facing == XNEG || facing == YPOS) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 1.0F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 0.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.0F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == XPOS) {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 1.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == ZNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 0.0F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), -0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
            } else if (facing == ZPOS) {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 0.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == YNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 1.0F, 1.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.0F, 0.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
            }
        } else if (isBTransparent) {
            // Only B is see-through, so A's face is shown, copied from A's quad in the two-sided
            // branch.
            TextureAtlasSprite cutSprite = getSprite(modelA, stateA, facing, level);
            if (facing == XNEG || facing == YPOS) {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 1.0F, 0.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.0F, 1.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 0.577F, 0.577F, 0.577F, centerLight, combinedOverlay);
            } else if (facing == XPOS) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 1.0F, 1.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.0F, 0.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 0.577F, 0.577F, 0.577F, centerLight, combinedOverlay);
            } else if (facing == ZNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 0.0F, 1.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 1.0F, 0.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), -0.577F, -0.577F, 0.577F, centerLight, combinedOverlay);
            } else if (facing == ZPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), 1.0F, 1.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 0.0F, 0.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), -0.577F, -0.577F, -0.577F, centerLight, combinedOverlay);
            } else if (facing == YNEG) {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, cutSprite.m_118409_(), cutSprite.m_118412_(), 1.0F, 0.0F, 1.0F, cutSprite.m_118410_(), cutSprite.m_118412_(), 1.0F, 1.0F, 0.0F, cutSprite.m_118410_(), cutSprite.m_118411_(), 0.0F, 1.0F, 0.0F, cutSprite.m_118409_(), cutSprite.m_118411_(), -0.577F, 0.577F, -0.577F, centerLight, combinedOverlay);
            }
        }
        matrix.m_85849_();
    }
    
    /**
     * One triangle of a front or back face for a single half. Each quad repeats its first vertex
     * as its fourth, so only three distinct corners are drawn. The front triangles split the face
     * along one diagonal, and the back triangles split it along the other.
     */
    private void renderDiagonalFaceSingle(PoseStack matrix, VertexConsumer consumer, Direction face, TextureAtlasSprite sprite, int light, int overlay, boolean isFront, boolean isBlockA) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        if (isFront) {
            if (face == ZNEG) {
                if (isBlockA) {
                    // Front NORTH for A: corners (0,1), (1,1) and (1,0) in x and y at z = 0, the
                    // half above the diagonal from top-left to bottom-right. B's triangle on the
                    // next line takes (0,1), (1,0) and (0,0) below that diagonal.
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, -1, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, -1, light, overlay);
                }
            } else if (face == ZPOS) {
                if (isBlockA) {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, 1, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, 1, light, overlay);
                }
            } else if (face == XNEG) {
                if (isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), -1, 0, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), -1, 0, 0, light, overlay);
                }
            } else if (face == XPOS) {
                if (isBlockA) {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1, 0, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1, 0, 0, light, overlay);
                }
            } else if (face == YPOS) {
                if (isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 1, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 1, 0, light, overlay);
                }
            } else if (face == YNEG) {
                if (isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0, -1, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, -1, 0, light, overlay);
                }
            }
        } else {
            // Back faces are split along the other diagonal. On NORTH, B gets (1,1), (1,0), (0,0)
            // and A gets (0,1), (1,1), (0,0), so the two triangles meet along the diagonal from
            // (0,0) to (1,1).
            if (face == ZNEG) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0, 0, -1, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, -1, light, overlay);
                }
            } else if (face == ZPOS) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 0, 0, 1, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0, 0, 1, light, overlay);
                }
            } else if (face == XNEG) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), -1, 0, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), -1, 0, 0, light, overlay);
                }
            } else if (face == XPOS) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1, 0, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1, 0, 0, light, overlay);
                }
            } else if (face == YPOS) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0, 1, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0, 1, 0, light, overlay);
                }
            } else if (face == YNEG) {
                if (!isBlockA) {
                    addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0, -1, 0, light, overlay);
                } else {
                    addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0, -1, 0, light, overlay);
                }
            }
        }
        matrix.m_85849_();
    }

    /**
     * Draws both triangles of a front or back face of the two-block diagonal shape. As in
     * renderDiagonalFaceSingle, each quad repeats its first vertex as its fourth to form a
     * triangle. The two triangles of one face together cover the whole square.
     */
    private void renderDiagonalFace(PoseStack matrix, VertexConsumer consumer, Direction face, TextureAtlasSprite spriteA, TextureAtlasSprite spriteB, int light, int overlay, boolean isFront) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        if (isFront) {
            if (face == ZNEG) {
                // Example on NORTH: spriteA's triangle is (0,1), (1,1), (1,0) and spriteB's is
                // (0,1), (1,0), (0,0). They share the edge from (0,1) to (1,0) and together fill z
                // = 0.
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0, 0, -1, light, overlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, 0, -1, light, overlay);
            } else if (face == ZPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 1.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0, 0, 1, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0.0F, 0.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 1.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, 0, 1, light, overlay);
            } else if (face == XNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118411_(), -1, 0, 0, light, overlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), -1, 0, 0, light, overlay);
            } else if (face == XPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 1.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 1.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 1, 0, 0, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 0.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 1.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1, 0, 0, light, overlay);
            } else if (face == YPOS) {
                // A's triangle borders A's whole NORTH and EAST faces, as in renderDiagonalFaceSingle.
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0, 1, 0, light, overlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, 1, 0, light, overlay);
            } else if (face == YNEG) {
                // Front DOWN puts B on corners (0,0), (1,0), (0,1) and A on (1,0), (1,1), (0,1) in
                // x and z, split along the line from (1,0) to (0,1).
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, -1, 0, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0, -1, 0, light, overlay);
            }
        } else {
            // Back faces: the caller passes B as spriteA and A as spriteB, so here spriteB, which
            // is really A, takes the triangle bordering A's full sides, and spriteA takes the
            // rest.
            if (face == ZNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, 0, -1, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 0.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0, 0, -1, light, overlay);
            } else if (face == ZPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118411_(), 1.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0, 0, 1, light, overlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 1.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 0.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0, 0, 1, light, overlay);
            } else if (face == XNEG) {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118411_(), -1, 0, 0, light, overlay);
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 0.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), -1, 0, 0, light, overlay);
            } else if (face == XPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118411_(), 1.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 1.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 1, 0, 0, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 1.0F, 0.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 1.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118411_(), 1, 0, 0, light, overlay);
            } else if (face == YPOS) {
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 1.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0, 1, 0, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 1.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 1.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0, 1, 0, light, overlay);
            } else if (face == YNEG) {
                addQuad(consumer, pose, normal, 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 0.0F, 0.0F, spriteB.m_118409_(), spriteB.m_118411_(), 0.0F, 0.0F, 1.0F, spriteB.m_118409_(), spriteB.m_118412_(), 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0, -1, 0, light, overlay);
                addQuad(consumer, pose, normal, 1.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 1.0F, 0.0F, 0.0F, spriteA.m_118410_(), spriteA.m_118411_(), 0.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 0.0F, 1.0F, spriteA.m_118410_(), spriteA.m_118412_(), 0, -1, 0, light, overlay);
            }
        }
        matrix.m_85849_();
    }

    /**
     * Every sprite lookup in this class goes through this one method, so all of them go to the
     * same cache field.
     */
    private TextureAtlasSprite getSprite(BakedModel model, BlockState state, Direction direction, Level level) {
        return cache.getCachedSprite(model, state, direction, level);
    }
    
    /**
     * Full square on one side of the unit cube. On the four sides, u runs m_118409_ to m_118410_
     * across the face and v runs m_118412_ at the bottom to m_118411_ at the top. The half-face
     * and slice helpers follow this same layout so their pieces line up with it.
     */
    private void renderFullFace(PoseStack matrix, VertexConsumer consumer, Direction face, TextureAtlasSprite sprite, int light, int overlay) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        switch(face) {
            // NORTH at z = 0 runs x 0 to 1, and SOUTH at z = 1 runs x 1 to 0. Each side lists its
            // corners so that the first u edge is on the left when viewed from outside along the
            // normal.
            case NORTH -> addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, -1.0F, light, overlay);
            case SOUTH -> addQuad(consumer, pose, normal, 1.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, light, overlay);
            case EAST -> addQuad(consumer, pose, normal, 1.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 0.0F, 0.0F, light, overlay);
            case WEST -> addQuad(consumer, pose, normal, 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118412_(), -1.0F, 0.0F, 0.0F, light, overlay);
            // UP puts v m_118412_ at z 1 and m_118411_ at z 0; DOWN does the reverse.
            // renderSplitFaceVertical's UP and DOWN halves use the same layout.
            case UP -> addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 1.0F, 1.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 1.0F, 1.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 0.0F, 1.0F, 0.0F, light, overlay);
            case DOWN -> addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, sprite.m_118409_(), sprite.m_118411_(), 1.0F, 0.0F, 0.0F, sprite.m_118410_(), sprite.m_118411_(), 1.0F, 0.0F, 1.0F, sprite.m_118410_(), sprite.m_118412_(), 0.0F, 0.0F, 1.0F, sprite.m_118409_(), sprite.m_118412_(), 0.0F, -1.0F, 0.0F, light, overlay);
        }
        matrix.m_85849_();
    }
    
    /**
     * Two side-by-side quads on one face, split at x = 0.5. The first sprite covers x 0..0.5 (x
     * 1..0.5 on SOUTH) with u from its left edge to m_118367_(8), and the second covers the rest
     * from m_118367_(8) to its right edge. Only NORTH, SOUTH, UP and DOWN have cases.
     */
    private void renderSplitFaceVertical(PoseStack matrix, VertexConsumer consumer, Direction face, TextureAtlasSprite spriteA, TextureAtlasSprite spriteB, int light, int overlay) {
        matrix.m_85836_();
        Matrix4f pose = matrix.m_85850_().m_252922_();
        Matrix3f normal = matrix.m_85850_().m_252943_();
        switch(face) {
            case NORTH -> {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118412_(), 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.5F, 1.0F, 0.0F, spriteA.m_118367_(8.0F), spriteA.m_118411_(), 0.5F, 0.0F, 0.0F, spriteA.m_118367_(8.0F), spriteA.m_118412_(), 0.0F, 0.0F, -1.0F, light, overlay);
                addQuad(consumer, pose, normal, 0.5F, 0.0F, 0.0F, spriteB.m_118367_(8.0F), spriteB.m_118412_(), 0.5F, 1.0F, 0.0F, spriteB.m_118367_(8.0F), spriteB.m_118411_(), 1.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.0F, 0.0F, -1.0F, light, overlay);
            }
            case SOUTH -> {
                // SOUTH runs from x 1 toward x 0, so its first quad is the x 0.5..1 half. This is
                // why renderVertical passes A first only for SOUTH.
                addQuad(consumer, pose, normal, 1.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 1.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.5F, 1.0F, 1.0F, spriteA.m_118367_(8.0F), spriteA.m_118411_(), 0.5F, 0.0F, 1.0F, spriteA.m_118367_(8.0F), spriteA.m_118412_(), 0.0F, 0.0F, 1.0F, light, overlay);
                addQuad(consumer, pose, normal, 0.5F, 0.0F, 1.0F, spriteB.m_118367_(8.0F), spriteB.m_118412_(), 0.5F, 1.0F, 1.0F, spriteB.m_118367_(8.0F), spriteB.m_118411_(), 0.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.0F, 0.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.0F, 0.0F, 1.0F, light, overlay);
            }
            case UP -> {
                addQuad(consumer, pose, normal, 0.0F, 1.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 0.5F, 1.0F, 1.0F, spriteA.m_118367_(8.0F), spriteA.m_118412_(), 0.5F, 1.0F, 0.0F, spriteA.m_118367_(8.0F), spriteA.m_118411_(), 0.0F, 1.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.0F, 1.0F, 0.0F, light, overlay);
                addQuad(consumer, pose, normal, 0.5F, 1.0F, 1.0F, spriteB.m_118367_(8.0F), spriteB.m_118412_(), 1.0F, 1.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 1.0F, 1.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 0.5F, 1.0F, 0.0F, spriteB.m_118367_(8.0F), spriteB.m_118411_(), 0.0F, 1.0F, 0.0F, light, overlay);
            }
            case DOWN -> {
                addQuad(consumer, pose, normal, 0.0F, 0.0F, 0.0F, spriteA.m_118409_(), spriteA.m_118411_(), 0.5F, 0.0F, 0.0F, spriteA.m_118367_(8.0F), spriteA.m_118411_(), 0.5F, 0.0F, 1.0F, spriteA.m_118367_(8.0F), spriteA.m_118412_(), 0.0F, 0.0F, 1.0F, spriteA.m_118409_(), spriteA.m_118412_(), 0.0F, -1.0F, 0.0F, light, overlay);
                addQuad(consumer, pose, normal, 0.5F, 0.0F, 0.0F, spriteB.m_118367_(8.0F), spriteB.m_118411_(), 1.0F, 0.0F, 0.0F, spriteB.m_118410_(), spriteB.m_118411_(), 1.0F, 0.0F, 1.0F, spriteB.m_118410_(), spriteB.m_118412_(), 0.5F, 0.0F, 1.0F, spriteB.m_118367_(8.0F), spriteB.m_118412_(), 0.0F, -1.0F, 0.0F, light, overlay);
            }
        }
        matrix.m_85849_();
    }
    
    /**
     * Emits four vertices in the order given, each with the same normal, light and overlay. The
     * caller's order sets the winding. When the fourth vertex repeats the first, as the diagonal
     * faces do, the quad covers only a triangle.
     */
    private void addQuad(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x1, float y1, float z1, float u1, float v1, float x2, float y2, float z2, float u2, float v2, float x3, float y3, float z3, float u3, float v3, float x4, float y4, float z4, float u4, float v4, float nx, float ny, float nz, int light, int overlay) {
        addVertex(consumer, pose, normal, x1, y1, z1, u1, v1, nx, ny, nz, light, overlay);
        addVertex(consumer, pose, normal, x2, y2, z2, u2, v2, nx, ny, nz, light, overlay);
        addVertex(consumer, pose, normal, x3, y3, z3, u3, v3, nx, ny, nz, light, overlay);
        addVertex(consumer, pose, normal, x4, y4, z4, u4, v4, nx, ny, nz, light, overlay);
    }
    
    private void addVertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, float nx, float ny, float nz, int light, int overlay) {
        // Every vertex gets the same four 255 arguments, so vertices differ only in position, uv,
        // light, overlay and normal. m_5752_ ends each vertex's chain, so addQuad's four calls
        // give four separate vertices.
        consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(overlay).m_85969_(light).m_252939_(normal, nx, ny, nz).m_5752_();
    }

    /**
     * If either state's type from ItemBlockRenderTypes.m_109282_ is RenderType.m_110466_(), both
     * halves use it; otherwise both use m_110463_(). For example, two states with some third type
     * still get m_110463_().
     */
    private RenderType getRenderTypeForBlocks(BlockState stateA, BlockState stateB) {
        RenderType renderTypeA = ItemBlockRenderTypes.m_109282_(stateA);
        RenderType renderTypeB = ItemBlockRenderTypes.m_109282_(stateB);
        if (renderTypeA == RenderType.m_110466_() || renderTypeB == RenderType.m_110466_()) {
            return RenderType.m_110466_();
        }
        return RenderType.m_110463_();
    }
    
    /**
     * Returns a fixed 128 for every tile, whatever its variant or blocks.
     */
    public int m_142163_() { return 128; }
}
