/*
 * Draws the merged-block item as two blocks sharing one unit cube, built quad by quad from each
 * block's sprites rather than from the models' own geometry. m_108829_ reads BlockA, BlockB and
 * Variant from the stack's tag, resolves both blocks and their baked models, opens one vertex
 * consumer, and hands everything to one of three methods. renderVertical splits at x = 0.5,
 * renderHorizontal splits at y = 0.5, and renderDiagonal splits along a plane through two opposite
 * cube edges. Each picks, face by face, a full, half, split or triangle helper, draws only one
 * half when the other block is Blocks.f_50016_, and adds an inner cut plane when a half is
 * transparent. All geometry ends in addQuad and addVertex, and every method that reads matrices
 * from the PoseStack sits between m_85836_() and m_85849_() with no transform applied in between.
 */
package de.pelveno.mixed_blocks_1_20_1;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Holds no fields; every m_108829_ call recomputes blocks, models and sprites from the stack, and
 * the only state the helpers share is the PoseStack and VertexConsumer passed down from there.
 */
public class MergedBlockItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Both base-class arguments come from the object returned by Minecraft.m_91087_(), which is
     * called once per argument.
     */
    public MergedBlockItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    /**
     * The order of the early checks matters: the item test and the tag test return before any
     * registry, model or buffer work, so a foreign stack or a stack without both names costs
     * nothing and emits no vertices. After them nothing returns early: unknown names fall back to
     * fixed blocks and a missing Variant means 0. A Variant other than 0, 1 or 2 misses every
     * branch at the end and draws nothing, even though the consumer has already been requested.
     */
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                         MultiBufferSource buffer, int light, int overlay) {

        // The item is compared by reference against the object held by MERGED_BLOCK_ITEM; any
        // other item returns here without drawing.
        if (stack.m_41720_() != Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()) {
            return;
        }
        
        CompoundTag nbt = stack.m_41783_();
        // Returns when the stack has no tag or when m_128441_ is false for either "BlockA" or
        // "BlockB", so the two lookups below always run with both keys present.
        if (nbt == null || !nbt.m_128441_("BlockA") || !nbt.m_128441_("BlockB")) {
            return;
        }

        // The tag values are read as strings and resolved through the block registry.
        Block blockA = MergedBlockEntity.registeredBlock(nbt.m_128461_("BlockA"));
        Block blockB = MergedBlockEntity.registeredBlock(nbt.m_128461_("BlockB"));
        
        // registeredBlock can give null for a name it cannot resolve; each side then gets its own
        // fixed fallback, Blocks.f_50705_ for A and Blocks.f_50069_ for B, so a broken tag still
        // yields a two-part cube instead of nothing.
        if (blockA == null) blockA = Blocks.f_50705_;
        if (blockB == null) blockB = Blocks.f_50069_;

        // Variant picks the split: 0 vertical, 1 horizontal, 2 diagonal. A tag without Variant
        // behaves as 0; any other stored number reaches none of the three branches below.
        int variant = nbt.m_128441_("Variant") ? nbt.m_128451_("Variant") : 0;
        // The item always renders with facing NORTH; renderVertical and renderDiagonal derive
        // their side and plane choices from this value, while renderHorizontal takes no facing at
        // all.
        Direction facing = Direction.NORTH;

        // Only the state from m_49966_() of each block is used; no state properties are read from
        // the tag, so every stack naming the same two blocks looks the same apart from Variant.
        BlockState stateA = blockA.m_49966_();
        BlockState stateB = blockB.m_49966_();

        Minecraft mc = Minecraft.m_91087_();
        BlockRenderDispatcher blockRenderer = mc.m_91289_();
        // The models serve only as a source of sprites through getSprite; they are never drawn
        // directly, so the result is always a cube split into flat quads whatever shape the
        // block's own model has.
        BakedModel modelA = blockRenderer.m_110910_(stateA);
        BakedModel modelB = blockRenderer.m_110910_(stateB);
        
        // One consumer with the render type from RenderType.m_110463_() receives every quad of
        // both halves and of the cut planes, so both blocks are drawn with that single render
        // type.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110463_());

        if (variant == 0) {
            renderVertical(poseStack, consumer, modelA, modelB, stateA, stateB, facing, light, overlay);
        } else if (variant == 1) {
            renderHorizontal(poseStack, consumer, modelA, modelB, stateA, stateB, light, overlay);
        } else if (variant == 2) {
            renderDiagonal(poseStack, consumer, modelA, modelB, stateA, stateB, facing, light, overlay);
        }
    }

    /**
     * Going by the quads it emits, A fills x from 0.5 to 1 and B fills x from 0 to 0.5: with only
     * A present the face at x = 1 is drawn full and the face at x = 0 is skipped, and the cut
     * quads put B's sprite on the plane facing +X. When one block is Blocks.f_50016_ only the
     * other half is drawn, closed by an inner face at x = 0.5. Otherwise all six faces are drawn
     * and the inner plane is added when either half is transparent.
     */
    private void renderVertical(PoseStack poseStack, VertexConsumer consumer, 
                                BakedModel modelA, BakedModel modelB,
                                BlockState stateA, BlockState stateB, Direction facing,
                                int light, int overlay) {
        
        // True when either half is Blocks.f_50016_; this alone selects the single-half branch,
        // before transparency is looked at.
        boolean isAirBlock = stateB.m_60734_() == Blocks.f_50016_ || stateA.m_60734_() == Blocks.f_50016_;
        // onlyBlockA and onlyBlockB are not exclusive: if both blocks are Blocks.f_50016_ both
        // flags are true, and because onlyBlockA is always tested first, A's model and A's half
        // are used.
        boolean onlyBlockA = stateB.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockB = stateA.m_60734_() == Blocks.f_50016_;
        // A half counts as transparent when m_60815_() is false and its block is not
        // Blocks.f_50016_. Excluding f_50016_ keeps an absent half from ever asking for a cut
        // plane, since that case belongs to the single-half branch.
        boolean isATransparent = !stateA.m_60815_() && stateA.m_60734_() != Blocks.f_50016_;
        boolean isBTransparent = !stateB.m_60815_() && stateB.m_60734_() != Blocks.f_50016_;
        // True for exactly one transparent half. Worked cases: A transparent and B not gives true,
        // both transparent gives false, neither gives false. The cut-plane test further down adds
        // the both-transparent case back, so a plane is drawn whenever at least one half is
        // transparent.
        boolean needsCutFace = (isATransparent || isBTransparent) && !(isATransparent && isBTransparent);
        
        if (isAirBlock) {
            // activeState and activeModel belong to whichever half exists; when both flags hold,
            // the A pair wins because the ternary tests onlyBlockA.
            BlockState activeState = onlyBlockA ? stateA : stateB;
            BakedModel activeModel = onlyBlockA ? modelA : modelB;
            
            for (Direction direction : Direction.values()) {
                if (onlyBlockA) {
                    // With only A, the face at x = 0 lies wholly in the empty half and is not
                    // drawn, while the face at x = 1 lies wholly in A and is drawn full.
                    if (direction == Direction.WEST) {
                        continue;
                    } else if (direction == Direction.EAST) {
                        TextureAtlasSprite sprite = getSprite(activeModel, activeState, direction);
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else {
                        // The four faces that cross the split get A's half, x from 0.5 to 1; for
                        // NORTH, SOUTH, UP and DOWN renderHalfBlockFace also draws the inner face
                        // at x = 0.5 that closes the open side.
                        renderHalfBlockFace(poseStack, consumer, direction, activeModel, activeState, light, overlay, true);
                    }
                } else if (onlyBlockB) {
                    // Mirror of the A case: the face at x = 1 is skipped, the face at x = 0 is
                    // drawn full, and the crossing faces get B's half at x from 0 to 0.5 with
                    // isRightHalf false.
                    if (direction == Direction.EAST) {
                        continue;
                    } else if (direction == Direction.WEST) {
                        TextureAtlasSprite sprite = getSprite(activeModel, activeState, direction);
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else {
                        renderHalfBlockFace(poseStack, consumer, direction, activeModel, activeState, light, overlay, false);
                    }
                }
            }
        } else {
            // The three sides come from facing through Direction's m_122428_, m_122427_ and
            // m_122424_; each loop direction is tested against them in the order left, right,
            // back, so a match on an earlier one skips the later tests.
            Direction leftSide = facing.m_122428_();
            Direction rightSide = facing.m_122427_();
            Direction backSide = facing.m_122424_();
            
            // Two-block path: each of the six directions is drawn exactly once, either whole with
            // one block's sprite or split down the middle with both.
            for (Direction direction : Direction.values()) {
                TextureAtlasSprite spriteA = getSprite(modelA, stateA, direction);
                TextureAtlasSprite spriteB = getSprite(modelB, stateB, direction);
                
                // The face held in leftSide is covered wholly by B's sprite and the face in
                // rightSide wholly by A's; every remaining face is split by renderSplitFace.
                if (direction == leftSide) {
                    renderFullFace(poseStack, consumer, direction, spriteB, light, overlay);
                } else if (direction == rightSide) {
                    renderFullFace(poseStack, consumer, direction, spriteA, light, overlay);
                } else if (direction == backSide) {
                    // Sprite order matters: renderSplitVertical puts its first sprite on x 0 to
                    // 0.5 for NORTH but on x 1 to 0.5 for SOUTH, so opposite faces need the
                    // sprites in opposite order to keep each block on its own side. The face in
                    // backSide gets A first; every other face that reaches here gets B first.
                    renderSplitFace(poseStack, consumer, direction, spriteA, spriteB, light, overlay, facing);
                } else {
                    // UP and DOWN also land here and go on to renderSplitHorizontal, where facing
                    // NORTH keeps the first sprite, B's in this call, on x 0 to 0.5, the same side
                    // as B's half.
                    renderSplitFace(poseStack, consumer, direction, spriteB, spriteA, light, overlay, facing);
                }
            }
            
            // The condition works out to isATransparent || isBTransparent. Cut planes are drawn
            // only on this two-block path; the single-half path gets its inner face from
            // renderHalfBlockFace instead.
            if (needsCutFace || (isATransparent && isBTransparent)) {
                // Pairs with the m_85849_() at the end of this block; nothing between them alters
                // the pose, so matrix and normal are the caller's current ones.
                poseStack.m_85836_();
                Matrix4f matrix = poseStack.m_85850_().m_252922_();
                Matrix3f normal = poseStack.m_85850_().m_252943_();
                
                // With both see-through, the shared plane is drawn twice, once with each block's
                // sprite and opposite normals (-X for A, +X for B). Each half's inner surface then
                // shows through the other.
                if (isATransparent && isBTransparent) {
                    // A's copy uses the sprite A's model gives for WEST, the side of A that
                    // touches B's half; B's copy uses B's EAST sprite, the side that touches A's
                    // half.
                    TextureAtlasSprite cutSpriteA = getSprite(modelA, stateA, Direction.WEST);
                    TextureAtlasSprite cutSpriteB = getSprite(modelB, stateB, Direction.EAST);
                    
                    // The normal is the -X unit vector. The vertex order runs the opposite way
                    // around from the quad below, so the two copies of the plane face away from
                    // each other.
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                    
                    // B's copy has the same corners, sprite layout and +X normal as
                    // renderFullFace's EAST quad, only moved from x = 1 to x = 0.5.
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                } else if (isATransparent && !isBTransparent) {
                    // Only A transparent: B's EAST sprite is drawn facing +X into A's half, so B's
                    // inner surface shows through A; the corners and UVs are those of B's copy
                    // above.
                    TextureAtlasSprite cutSprite = getSprite(modelB, stateB, Direction.EAST);
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                } else if (isBTransparent && !isATransparent) {
                    // Only B transparent: the mirror case, with A's WEST sprite facing -X into B's
                    // half and the corners of A's copy in the both-transparent branch.
                    TextureAtlasSprite cutSprite = getSprite(modelA, stateA, Direction.WEST);
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                }
                
                poseStack.m_85849_();
            }
        }
    }

    /**
     * Draws the horizontal split with A on top, y from 0.5 to 1, and B below, y from 0 to 0.5: UP
     * is always A's full face and DOWN always B's. It takes no facing and draws the split side
     * faces inline rather than through renderSplitFace. The single-half branch and the cut-plane
     * step follow renderVertical's pattern, turned so the inner plane lies at y = 0.5.
     */
    private void renderHorizontal(PoseStack poseStack, VertexConsumer consumer,
                                 BakedModel modelA, BakedModel modelB,
                                 BlockState stateA, BlockState stateB,
                                 int light, int overlay) {
        
        // Same flag rules as renderVertical: an absent half is Blocks.f_50016_, transparency
        // excludes that block, and onlyBlockA wins when both halves are absent.
        boolean isAirBlock = stateB.m_60734_() == Blocks.f_50016_ || stateA.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockA = stateB.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockB = stateA.m_60734_() == Blocks.f_50016_;
        boolean isATransparent = !stateA.m_60815_() && stateA.m_60734_() != Blocks.f_50016_;
        boolean isBTransparent = !stateB.m_60815_() && stateB.m_60734_() != Blocks.f_50016_;
        boolean needsCutFace = (isATransparent || isBTransparent) && !(isATransparent && isBTransparent);
        
        if (isAirBlock) {
            BlockState activeState = onlyBlockA ? stateA : stateB;
            BakedModel activeModel = onlyBlockA ? modelA : modelB;
            
            for (Direction direction : Direction.values()) {
                if (onlyBlockA) {
                    // With only A, DOWN lies wholly in the empty lower half and is skipped, UP is
                    // drawn full, and the four sides go to renderHalfHorizontal as upper halves,
                    // which also close the half at y = 0.5.
                    if (direction == Direction.DOWN) {
                        continue;
                    } else if (direction == Direction.UP) {
                        TextureAtlasSprite sprite = getSprite(activeModel, activeState, direction);
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else {
                        renderHalfHorizontal(poseStack, consumer, direction, activeModel, activeState, light, overlay, true);
                    }
                } else if (onlyBlockB) {
                    // Only B: UP is skipped, DOWN is drawn full, and the sides are drawn as lower
                    // halves whose inner face at y = 0.5 points up.
                    if (direction == Direction.UP) {
                        continue;
                    } else if (direction == Direction.DOWN) {
                        TextureAtlasSprite sprite = getSprite(activeModel, activeState, direction);
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else {
                        renderHalfHorizontal(poseStack, consumer, direction, activeModel, activeState, light, overlay, false);
                    }
                }
            }
        } else {
            for (Direction direction : Direction.values()) {
                // UP and DOWN need no split because each lies wholly in one half; reading the
                // sprite with the same direction as the face keeps A's top texture on top and B's
                // bottom texture below.
                if (direction == Direction.UP) {
                    TextureAtlasSprite spriteA = getSprite(modelA, stateA, Direction.UP);
                    renderFullFace(poseStack, consumer, Direction.UP, spriteA, light, overlay);
                } else if (direction == Direction.DOWN) {
                    TextureAtlasSprite spriteB = getSprite(modelB, stateB, Direction.DOWN);
                    renderFullFace(poseStack, consumer, Direction.DOWN, spriteB, light, overlay);
                } else {
                    // Each side face gets two quads, A's sprite over y 0.5 to 1 and B's over y 0
                    // to 0.5, both read for that side's own direction.
                    TextureAtlasSprite spriteA = getSprite(modelA, stateA, direction);
                    TextureAtlasSprite spriteB = getSprite(modelB, stateB, direction);
                    
                    // Each side face is bracketed by its own m_85836_()/m_85849_() pair; the cases
                    // below use the same corner order and u mapping as renderFullFace for that
                    // direction, cut at y = 0.5.
                    poseStack.m_85836_();
                    Matrix4f matrix = poseStack.m_85850_().m_252922_();
                    Matrix3f normal = poseStack.m_85850_().m_252943_();
                    
                    switch (direction) {
                        case NORTH:
                            // In every case the v at y = 0.5 is m_118393_(8.0) for both quads, so
                            // A's upper quad runs from that v to m_118411_ at y = 1 and B's lower
                            // quad from m_118412_ at y = 0 up to the same seam value.
                            addQuad(consumer, matrix, normal,
                                   0.0f, 0.5f, 0.0f, spriteA.m_118409_(), spriteA.m_118393_(8.0),
                                   0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                                   1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                                   1.0f, 0.5f, 0.0f, spriteA.m_118410_(), spriteA.m_118393_(8.0),
                                   0.0f, 0.0f, -1.0f, light, overlay);
                            
                            addQuad(consumer, matrix, normal,
                                   0.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                                   0.0f, 0.5f, 0.0f, spriteB.m_118409_(), spriteB.m_118393_(8.0),
                                   1.0f, 0.5f, 0.0f, spriteB.m_118410_(), spriteB.m_118393_(8.0),
                                   1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                                   0.0f, 0.0f, -1.0f, light, overlay);
                            break;
                            
                        // SOUTH mirrors NORTH in u: x = 1 takes m_118409_ and x = 0 takes
                        // m_118410_, as in renderFullFace's SOUTH quad.
                        case SOUTH:
                            addQuad(consumer, matrix, normal,
                                   1.0f, 0.5f, 1.0f, spriteA.m_118409_(), spriteA.m_118393_(8.0),
                                   1.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                                   0.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                                   0.0f, 0.5f, 1.0f, spriteA.m_118410_(), spriteA.m_118393_(8.0),
                                   0.0f, 0.0f, 1.0f, light, overlay);
                            
                            addQuad(consumer, matrix, normal,
                                   1.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                                   1.0f, 0.5f, 1.0f, spriteB.m_118409_(), spriteB.m_118393_(8.0),
                                   0.0f, 0.5f, 1.0f, spriteB.m_118410_(), spriteB.m_118393_(8.0),
                                   0.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                                   0.0f, 0.0f, 1.0f, light, overlay);
                            break;
                            
                        // WEST runs along z at x = 0 with z = 1 taking m_118409_, matching
                        // renderFullFace's WEST quad.
                        case WEST:
                            addQuad(consumer, matrix, normal,
                                   0.0f, 0.5f, 1.0f, spriteA.m_118409_(), spriteA.m_118393_(8.0),
                                   0.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                                   0.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                                   0.0f, 0.5f, 0.0f, spriteA.m_118410_(), spriteA.m_118393_(8.0),
                                   -1.0f, 0.0f, 0.0f, light, overlay);
                            
                            addQuad(consumer, matrix, normal,
                                   0.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                                   0.0f, 0.5f, 1.0f, spriteB.m_118409_(), spriteB.m_118393_(8.0),
                                   0.0f, 0.5f, 0.0f, spriteB.m_118410_(), spriteB.m_118393_(8.0),
                                   0.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                                   -1.0f, 0.0f, 0.0f, light, overlay);
                            break;
                            
                        // EAST runs along z at x = 1 with z = 0 taking m_118409_, matching
                        // renderFullFace's EAST quad.
                        case EAST:
                            addQuad(consumer, matrix, normal,
                                   1.0f, 0.5f, 0.0f, spriteA.m_118409_(), spriteA.m_118393_(8.0),
                                   1.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                                   1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                                   1.0f, 0.5f, 1.0f, spriteA.m_118410_(), spriteA.m_118393_(8.0),
                                   1.0f, 0.0f, 0.0f, light, overlay);
                            
                            addQuad(consumer, matrix, normal,
                                   1.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                                   1.0f, 0.5f, 0.0f, spriteB.m_118409_(), spriteB.m_118393_(8.0),
                                   1.0f, 0.5f, 1.0f, spriteB.m_118410_(), spriteB.m_118393_(8.0),
                                   1.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                                   1.0f, 0.0f, 0.0f, light, overlay);
                            break;
                    }
                    
                    poseStack.m_85849_();
                }
            }
            
            // Again equal to isATransparent || isBTransparent; the inner plane here lies at y =
            // 0.5.
            if (needsCutFace || (isATransparent && isBTransparent)) {
                poseStack.m_85836_();
                Matrix4f matrix = poseStack.m_85850_().m_252922_();
                Matrix3f normal = poseStack.m_85850_().m_252943_();
                
                if (isATransparent && isBTransparent) {
                    // A's copy uses A's DOWN sprite and faces -Y into B's half; B's copy uses B's
                    // UP sprite and faces +Y into A's half.
                    TextureAtlasSprite cutSpriteA = getSprite(modelA, stateA, Direction.DOWN);
                    TextureAtlasSprite cutSpriteB = getSprite(modelB, stateB, Direction.UP);
                    
                    // Same corners, sprite layout and -Y normal as renderFullFace's DOWN quad,
                    // raised from y = 0 to y = 0.5.
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                    
                    // Same corners, sprite layout and +Y normal as renderFullFace's UP quad,
                    // lowered from y = 1 to y = 0.5; together with A's copy the plane is covered
                    // once from each side.
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                } else if (isATransparent && !isBTransparent) {
                    // Only A transparent: B's top surface alone, facing up into A's half,
                    // identical to B's copy above.
                    TextureAtlasSprite cutSprite = getSprite(modelB, stateB, Direction.UP);
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                } else if (isBTransparent && !isATransparent) {
                    // Only B transparent: A's bottom surface alone, facing down into B's half,
                    // identical to A's copy above.
                    TextureAtlasSprite cutSprite = getSprite(modelA, stateA, Direction.DOWN);
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                }
                
                poseStack.m_85849_();
            }
        }
    }

    /**
     * Faces lying wholly on one side of the cut are drawn full, and the front face (equal to
     * facing) and the back face (equal to facing.m_122424_()) carry the diagonal. With facing
     * NORTH, as m_108829_ passes it, the cut plane is x + y = 1 and A takes the side with x + y ≥
     * 1, which contains all of UP and the face at x = 1. The single-half branch returns right
     * after its cut quad; the two-block branch adds the cut plane only when a half is transparent.
     */
    private void renderDiagonal(PoseStack poseStack, VertexConsumer consumer,
                              BakedModel modelA, BakedModel modelB,
                              BlockState stateA, BlockState stateB,
                              Direction facing, int light, int overlay) {
        
        // Same flag rules as the other two splits, including onlyBlockA winning when both halves
        // are Blocks.f_50016_.
        boolean isAirBlock = stateB.m_60734_() == Blocks.f_50016_ || stateA.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockA = stateB.m_60734_() == Blocks.f_50016_;
        boolean onlyBlockB = stateA.m_60734_() == Blocks.f_50016_;
        boolean isATransparent = !stateA.m_60815_() && stateA.m_60734_() != Blocks.f_50016_;
        boolean isBTransparent = !stateB.m_60815_() && stateB.m_60734_() != Blocks.f_50016_;
        boolean needsCutFace = (isATransparent || isBTransparent) && !(isATransparent && isBTransparent);
        
        // Unlike the other two splits, this single-half branch draws its cut quad unconditionally
        // and then returns, so the transparency step at the end never runs for it.
        if (isAirBlock) {
            BlockState activeState = onlyBlockA ? stateA : stateB;
            BakedModel activeModel = onlyBlockA ? modelA : modelB;
            
            for (Direction direction : Direction.values()) {
                // The sprite is read per direction, so each full face and each triangle keeps the
                // present block's texture for that face.
                TextureAtlasSprite sprite = getSprite(activeModel, activeState, direction);
                boolean isFront = direction == facing;
                boolean isBack = direction == facing.m_122424_();
                
                // isFullA and isFullB mark faces lying wholly inside the present half, with one
                // table per facing. Worked case for NORTH: with only A, UP and EAST are full; with
                // only B, DOWN and WEST are full.
                boolean isFullA = false;
                boolean isFullB = false;
                
                if (facing == Direction.WEST) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.UP || direction == Direction.NORTH;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.DOWN || direction == Direction.SOUTH;
                    }
                } else if (facing == Direction.EAST) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.UP || direction == Direction.SOUTH;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.DOWN || direction == Direction.NORTH;
                    }
                } else if (facing == Direction.NORTH) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.UP || direction == Direction.EAST;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.DOWN || direction == Direction.WEST;
                    }
                } else if (facing == Direction.SOUTH) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.UP || direction == Direction.WEST;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.DOWN || direction == Direction.EAST;
                    }
                } else if (facing == Direction.UP) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.NORTH || direction == Direction.EAST;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.SOUTH || direction == Direction.WEST;
                    }
                } else if (facing == Direction.DOWN) {
                    if (onlyBlockA) {
                        isFullA = direction == Direction.SOUTH || direction == Direction.EAST;
                    } else if (onlyBlockB) {
                        isFullB = direction == Direction.NORTH || direction == Direction.WEST;
                    }
                }
                
                // A face that is neither full, front nor back is not drawn, because it lies wholly
                // in the empty half. Front and back each get one triangle, the one belonging to
                // the present block.
                if (onlyBlockA) {
                    if (isFullA) {
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else if (isFront) {
                        // isFront true with isBlockA true picks A's triangle of the front face;
                        // for NORTH that is the corners (0,1), (1,1), (1,0) in x,y, the part where
                        // x + y ≥ 1.
                        renderDiagonalFaceSingle(poseStack, consumer, direction, sprite, light, overlay, true, true);
                    } else if (isBack) {
                        // The back face uses the second triangle table in
                        // renderDiagonalFaceSingle, selected by passing isFront false.
                        renderDiagonalFaceSingle(poseStack, consumer, direction, sprite, light, overlay, false, true);
                    }
                } else if (onlyBlockB) {
                    if (isFullB) {
                        renderFullFace(poseStack, consumer, direction, sprite, light, overlay);
                    } else if (isFront) {
                        renderDiagonalFaceSingle(poseStack, consumer, direction, sprite, light, overlay, true, false);
                    } else if (isBack) {
                        renderDiagonalFaceSingle(poseStack, consumer, direction, sprite, light, overlay, false, false);
                    }
                }
            }
            
        // Opens the bracket for the cut quad; the m_85849_() just before the return closes it.
        poseStack.m_85836_();
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            Matrix3f normal = poseStack.m_85850_().m_252943_();
        
            // The cut plane wears the present block's sprite for the facing direction, whether
            // that block is A or B.
            TextureAtlasSprite cutSprite = getSprite(activeModel, activeState, facing);
            
            // Each case places one quad on the cut plane for that facing. The vertex lists match
            // the A copies in the both-transparent switch further down, case for case, so the two
            // switches stay consistent only if edited together.
            if (onlyBlockA) {
                switch (facing) {
                    case NORTH -> {
                        // Plane x + y = 1, through the edge at x 0, y 1 and the edge at x 1, y 0.
                        // Each normal component is ±0.577, giving a vector of length about 1,
                        // since 3 × 0.577² ≈ 0.999.
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, 0.577f, -0.577f, light, overlay);
                    }
                }
            } else if (onlyBlockB) {
                // B's quads match the B copies in the both-transparent switch case for case, and
                // each is A's quad for the same facing with the vertex order reversed, so the two
                // wind in opposite directions on one plane.
                switch (facing) {
                    case NORTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.577f, -0.577f, 0.577f, light, overlay);
                    }
                }
            }
            
            poseStack.m_85849_();
            // Returning here keeps the two-block loop and the transparency step from drawing
            // anything for the empty half.
            return;
        }
        
        // Two-block path: both sprites are read for every direction, then the tests choose full A,
        // full B, or a two-triangle split; the full tests run before front and back.
        for (Direction direction : Direction.values()) {
            TextureAtlasSprite spriteA = getSprite(modelA, stateA, direction);
            TextureAtlasSprite spriteB = getSprite(modelB, stateB, direction);
            
            boolean isFront = direction == facing;
            boolean isBack = direction == facing.m_122424_();
            boolean isFullA, isFullB;
            
            // UP and DOWN facings use fixed pairs of side faces; for the four side facings the
            // full faces come from facing through Direction's m_122427_ and m_122428_, plus UP for
            // A and DOWN for B.
            if (facing == Direction.UP) {
                isFullA = direction == Direction.NORTH || direction == Direction.EAST;
                isFullB = direction == Direction.SOUTH || direction == Direction.WEST;
            } else if (facing == Direction.DOWN) {
                isFullA = direction == Direction.SOUTH || direction == Direction.EAST;
                isFullB = direction == Direction.NORTH || direction == Direction.WEST;
            } else {
                Direction rightSide = facing.m_122427_();
                Direction leftSide = facing.m_122428_();
                
                // A is full on UP and on rightSide, B on DOWN and on leftSide; the front and back
                // faces carry the diagonal between the two regions.
                isFullA = direction == Direction.UP || direction == rightSide;
                isFullB = direction == Direction.DOWN || direction == leftSide;
            }
            
            if (isFullA) {
                renderFullFace(poseStack, consumer, direction, spriteA, light, overlay);
            } else if (isFullB) {
                renderFullFace(poseStack, consumer, direction, spriteB, light, overlay);  
            } else if (isFront) {
                // Front face: renderDiagonalFace with isFront true puts its spriteA argument, A's
                // sprite here, on the x + y ≥ 1 triangle of a NORTH face, the same side of the
                // plane as A's full faces.
                renderDiagonalFace(poseStack, consumer, direction, spriteA, spriteB, light, overlay, true);
            } else if (isBack) {
                // Back face: the sprites are passed swapped, so inside renderDiagonalFace the
                // parameter named spriteB holds A's sprite, and its back table draws that
                // parameter first.
                renderDiagonalFace(poseStack, consumer, direction, spriteB, spriteA, light, overlay, false);
            }
        }
        
        // Equal to isATransparent || isBTransparent, as in the other two splits.
        if (needsCutFace || (isATransparent && isBTransparent)) {
            poseStack.m_85836_();
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            Matrix3f normal = poseStack.m_85850_().m_252943_();
            
            // Both transparent: the plane is drawn twice, once with A's sprite for facing and once
            // with B's sprite for facing.m_122424_(), each switch keyed on facing.
            if (isATransparent && isBTransparent) {
                TextureAtlasSprite cutSpriteA = getSprite(modelA, stateA, facing);
                TextureAtlasSprite cutSpriteB = getSprite(modelB, stateB, facing.m_122424_());
                
                // A's copies; UP shares WEST's vertex list through the combined case label.
                switch (facing) {
                    case NORTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                               0.0f, 0.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST, UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSpriteA.m_118410_(), cutSpriteA.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSpriteA.m_118409_(), cutSpriteA.m_118411_(),
                               -0.577f, 0.577f, -0.577f, light, overlay);
                    }
                }
                
                // B's copies: in every case the vertex order is the reverse of A's quad for the
                // same facing, so the two copies face away from each other on one plane.
                switch (facing) {
                    case NORTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST, UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSpriteB.m_118410_(), cutSpriteB.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSpriteB.m_118409_(), cutSpriteB.m_118412_(),
                               0.577f, -0.577f, 0.577f, light, overlay);
                    }
                }
                
            } else if (isATransparent) {
                // Only A transparent: B's copy alone, using B's sprite for facing.m_122424_(),
                // identical case for case to the B switch above.
                TextureAtlasSprite cutSprite = getSprite(modelB, stateB, facing.m_122424_());
                
                switch (facing) {
                    case NORTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST, UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.577f, -0.577f, 0.577f, light, overlay);
                    }
                }
                
            } else if (isBTransparent) {
                // Only B transparent: A's copy alone, using A's sprite for facing, identical case
                // for case to the A switch above.
                TextureAtlasSprite cutSprite = getSprite(modelA, stateA, facing);
                
                switch (facing) {
                    case NORTH -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, 0.577f, light, overlay);
                    }
                    case SOUTH -> {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               -0.577f, -0.577f, -0.577f, light, overlay);
                    }
                    case WEST, UP -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case EAST -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               0.577f, 0.577f, 0.577f, light, overlay);
                    }
                    case DOWN -> {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, cutSprite.m_118409_(), cutSprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, cutSprite.m_118410_(), cutSprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, cutSprite.m_118410_(), cutSprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, cutSprite.m_118409_(), cutSprite.m_118411_(),
                               -0.577f, 0.577f, -0.577f, light, overlay);
                    }
                }
            }
            
            poseStack.m_85849_();
        }
    }

    /**
     * Draws one triangle of a diagonally split face, for the single-half case. Each quad repeats
     * its first vertex as its fourth, so the four emitted vertices cover only the triangle of the
     * first three corners. isFront picks one of two triangle tables and isBlockA picks the
     * triangle within that table.
     */
    private void renderDiagonalFaceSingle(PoseStack poseStack, VertexConsumer consumer, 
                                         Direction face, TextureAtlasSprite sprite,
                                         int light, int overlay, boolean isFront, boolean isBlockA) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        
        // Front table. For NORTH, A gets (0,1), (1,1), (1,0) in x,y and B gets (0,1), (1,0),
        // (0,0); they meet along the line from (0,1) to (1,0), where the plane x + y = 1 meets the
        // face.
        if (isFront) {
            switch (face) {
                case NORTH -> {
                    if (isBlockA) {
                        // The fourth vertex repeats the first with the same u and v, collapsing
                        // the quad to a triangle.
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, -1.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, -1.0f, light, overlay);
                    }
                }
                case SOUTH -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, light, overlay);
                    }
                }
                case WEST -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               -1.0f, 0.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               -1.0f, 0.0f, 0.0f, light, overlay);
                    }
                }
                case EAST -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, light, overlay);
                    }
                }
                case UP -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, light, overlay);
                    }
                }
                case DOWN -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, -1.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, -1.0f, 0.0f, light, overlay);
                    }
                }
            }
        } else {
            // Back table. For NORTH, A gets (0,1), (1,1), (0,0) and B gets (1,1), (1,0), (0,0);
            // they meet along the line from (0,0) to (1,1).
            switch (face) {
                case NORTH -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, -1.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, -1.0f, light, overlay);
                    }
                }
                case SOUTH -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, light, overlay);
                    }
                }
                case WEST -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                               -1.0f, 0.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               -1.0f, 0.0f, 0.0f, light, overlay);
                    }
                }
                case EAST -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 0.0f, light, overlay);
                    }
                }
                case UP -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 1.0f, 0.0f, light, overlay);
                    }
                }
                case DOWN -> {
                    if (isBlockA) {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                               0.0f, -1.0f, 0.0f, light, overlay);
                    } else {
                        addQuad(consumer, matrix, normal,
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                               1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                               0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                               0.0f, -1.0f, 0.0f, light, overlay);
                    }
                }
            }
        }
        
        poseStack.m_85849_();
    }

    /**
     * Draws both triangles of a diagonally split face in one call, each as a quad whose fourth
     * vertex repeats its first. isFront picks the table: in the front table the spriteA parameter
     * is drawn first, in the back table the spriteB parameter is. Which block each parameter holds
     * is decided by the caller.
     */
    private void renderDiagonalFace(PoseStack poseStack, VertexConsumer consumer, Direction face,
                                   TextureAtlasSprite spriteA, TextureAtlasSprite spriteB,
                                   int light, int overlay, boolean isFront) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
       
       if (isFront) {
           switch (face) {
               case NORTH -> {
                   // For NORTH: spriteA on (0,1), (1,1), (1,0) in x,y and spriteB on (0,1), (1,0),
                   // (0,0). renderDiagonal passes A's sprite as spriteA here, so A covers the x +
                   // y ≥ 1 part of the front face.
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          0.0f, 0.0f, -1.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          0.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, -1.0f, light, overlay);
               }
               case SOUTH -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          0.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 1.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          1.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 1.0f, light, overlay);
               }
               case WEST -> {
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          0.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          -1.0f, 0.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          0.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          -1.0f, 0.0f, 0.0f, light, overlay);
               }
               case EAST -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          1.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 0.0f, light, overlay);
               }
               case UP -> {
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                          0.0f, 1.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 1.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 0.0f, light, overlay);
               }
               case DOWN -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          1.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, -1.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                          0.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, -1.0f, 0.0f, light, overlay);
               }
           }
       } else {
           // Back table: the parameter spriteB goes first. For NORTH it takes (0,1), (1,1), (0,0)
           // and spriteA takes (1,1), (1,0), (0,0); renderDiagonal swaps its sprites for the back
           // face, so its A sprite lands on the first of these.
           switch (face) {
               case NORTH -> {
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, -1.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 0.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, -1.0f, light, overlay);
               }
               case SOUTH -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 1.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          0.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 1.0f, light, overlay);
               }
               case WEST -> {
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          -1.0f, 0.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          0.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          0.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          -1.0f, 0.0f, 0.0f, light, overlay);
               }
               case EAST -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 1.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 0.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 0.0f, light, overlay);
               }
               case UP -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, 1.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          1.0f, 1.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, 1.0f, 0.0f, light, overlay);
               }
               case DOWN -> {
                   addQuad(consumer, matrix, normal,
                          1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, 0.0f, 1.0f, spriteB.m_118409_(), spriteB.m_118412_(),
                          0.0f, 0.0f, 0.0f, spriteB.m_118409_(), spriteB.m_118411_(),
                          1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                          0.0f, -1.0f, 0.0f, light, overlay);
                   addQuad(consumer, matrix, normal,
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          1.0f, 0.0f, 1.0f, spriteA.m_118410_(), spriteA.m_118412_(),
                          0.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                          1.0f, 0.0f, 0.0f, spriteA.m_118410_(), spriteA.m_118411_(),
                          0.0f, -1.0f, 0.0f, light, overlay);
               }
           }
       }
       
       poseStack.m_85849_();
   }

    /**
     * Draws a side face as two triangles by sending eight vertices straight to addVertex, each
     * group of four repeating its first vertex. isFront decides which sprite takes the first
     * triangle, spriteB when true and spriteA when false. Only NORTH, SOUTH, WEST and EAST have
     * cases; UP or DOWN emit nothing but still pass through the m_85836_()/m_85849_() pair.
     */
    private void renderSplitDiagonal(PoseStack poseStack, VertexConsumer consumer, Direction face,
                                     TextureAtlasSprite spriteA, TextureAtlasSprite spriteB, int light, int overlay, boolean isFront) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        
        TextureAtlasSprite topLeft = isFront ? spriteB : spriteA;
        TextureAtlasSprite bottomRight = isFront ? spriteA : spriteB;
        
        switch (face) {
            case NORTH:
                // For NORTH the topLeft sprite covers (0,1), (1,1), (1,0) in x,y and bottomRight
                // covers (0,1), (1,0), (0,0), the same triangles as renderDiagonalFace's front
                // NORTH table.
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 0.0f, topLeft.m_118409_(), topLeft.m_118411_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 0.0f, topLeft.m_118410_(), topLeft.m_118411_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 0.0f, topLeft.m_118410_(), topLeft.m_118412_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 0.0f, topLeft.m_118409_(), topLeft.m_118411_(), 0.0f, 0.0f, -1.0f, light, overlay);
                
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 0.0f, bottomRight.m_118410_(), bottomRight.m_118412_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118412_(), 0.0f, 0.0f, -1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), 0.0f, 0.0f, -1.0f, light, overlay);
                break;
                
            case SOUTH:
                // SOUTH splits along the line from (0,0) to (1,1) in x,y: topLeft on (0,0), (1,0),
                // (1,1) and bottomRight on (0,0), (1,1), (0,1), with m_118410_ as the u at x = 0.
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 1.0f, topLeft.m_118410_(), topLeft.m_118412_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 1.0f, topLeft.m_118409_(), topLeft.m_118412_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 1.0f, topLeft.m_118409_(), topLeft.m_118411_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 1.0f, topLeft.m_118410_(), topLeft.m_118412_(), 0.0f, 0.0f, 1.0f, light, overlay);
                
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 1.0f, bottomRight.m_118410_(), bottomRight.m_118412_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 1.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 1.0f, bottomRight.m_118410_(), bottomRight.m_118411_(), 0.0f, 0.0f, 1.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 1.0f, bottomRight.m_118410_(), bottomRight.m_118412_(), 0.0f, 0.0f, 1.0f, light, overlay);
                break;
                
            case WEST:
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 1.0f, topLeft.m_118409_(), topLeft.m_118411_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 0.0f, topLeft.m_118410_(), topLeft.m_118411_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 0.0f, topLeft.m_118410_(), topLeft.m_118412_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 1.0f, topLeft.m_118409_(), topLeft.m_118411_(), -1.0f, 0.0f, 0.0f, light, overlay);
                
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 1.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 0.0f, bottomRight.m_118410_(), bottomRight.m_118412_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 0.0f, 1.0f, bottomRight.m_118409_(), bottomRight.m_118412_(), -1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 0.0f, 1.0f, 1.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), -1.0f, 0.0f, 0.0f, light, overlay);
                break;
                
            case EAST:
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 0.0f, topLeft.m_118409_(), topLeft.m_118411_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 1.0f, topLeft.m_118410_(), topLeft.m_118411_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 1.0f, topLeft.m_118410_(), topLeft.m_118412_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 0.0f, topLeft.m_118409_(), topLeft.m_118411_(), 1.0f, 0.0f, 0.0f, light, overlay);
                
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 1.0f, bottomRight.m_118410_(), bottomRight.m_118412_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 0.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118412_(), 1.0f, 0.0f, 0.0f, light, overlay);
                addVertex(consumer, matrix, normal, 1.0f, 1.0f, 0.0f, bottomRight.m_118409_(), bottomRight.m_118411_(), 1.0f, 0.0f, 0.0f, light, overlay);
                break;
        }
        
       poseStack.m_85849_();
   }

    /**
     * Picks one sprite to stand for a whole face: the sprite of the first quad the model returns
     * for that direction, so a face made of several quads shows only the first one's texture. The
     * model query needs the client level, so without a level, with an empty list, or on any
     * exception the result is model.m_6160_().
     */
    private TextureAtlasSprite getSprite(BakedModel model, BlockState state, Direction direction) {
        try {
            // The level is read from f_91073_ on every call, so the same model can give a
            // different sprite depending on whether a level exists at that moment.
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                // The level's f_46441_ field goes in as the third argument, which is why no query
                // is made without a level.
                List<BakedQuad> quads = model.m_213637_(state, direction, level.f_46441_);
                // An empty list for this direction goes to the fallback instead of failing on
                // get(0).
                if (!quads.isEmpty()) {
                    return quads.get(0).m_173410_();
                }
            }
        } catch (Exception e) {
            // fall through to the model's particle sprite
        }

        return model.m_6160_();
    }

    /**
     * Draws one whole face of the unit cube with one sprite. These six quads set the reference
     * layout: many half, split and cut quads elsewhere keep the same corner order and the same
     * placement of m_118409_/m_118410_ and m_118411_/m_118412_, only cut at 0.5.
     */
    private void renderFullFace(PoseStack poseStack, VertexConsumer consumer, Direction face,
                               TextureAtlasSprite sprite, int light, int overlay) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        
        switch (face) {
            case NORTH:
                // NORTH at z = 0: x = 0 takes m_118409_, x = 1 takes m_118410_, y = 1 takes
                // m_118411_ and y = 0 takes m_118412_.
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                       0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                       1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                       1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                       0.0f, 0.0f, -1.0f, light, overlay);
                break;
            case SOUTH:
                // SOUTH at z = 1 reverses the u placement, with x = 1 taking m_118409_, so
                // compared in x it is mirrored against NORTH.
                addQuad(consumer, matrix, normal,
                       1.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                       1.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                       0.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                       0.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                       0.0f, 0.0f, 1.0f, light, overlay);
                break;
            case WEST:
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                       0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                       0.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118412_(),
                       -1.0f, 0.0f, 0.0f, light, overlay);
                break;
            case EAST:
                addQuad(consumer, matrix, normal,
                       1.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118412_(),
                       1.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                       1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118411_(),
                       1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                       1.0f, 0.0f, 0.0f, light, overlay);
                break;
            case UP:
                // UP at y = 1: x = 0 takes m_118409_, z = 0 takes m_118411_ and z = 1 takes
                // m_118412_. DOWN below uses the same placement with the corners in the opposite
                // order, so it faces the other way.
                addQuad(consumer, matrix, normal,
                       0.0f, 1.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                       1.0f, 1.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                       1.0f, 1.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, light, overlay);
                break;
            case DOWN:
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.0f, sprite.m_118409_(), sprite.m_118411_(),
                       1.0f, 0.0f, 0.0f, sprite.m_118410_(), sprite.m_118411_(),
                       1.0f, 0.0f, 1.0f, sprite.m_118410_(), sprite.m_118412_(),
                       0.0f, 0.0f, 1.0f, sprite.m_118409_(), sprite.m_118412_(),
                       0.0f, -1.0f, 0.0f, light, overlay);
                break;
        }
        
        poseStack.m_85849_();
    }

    /**
     * Brackets the pose and dispatches by face: UP and DOWN go to renderSplitHorizontal, which
     * needs facing to choose its axis, and the four sides go to renderSplitVertical, which always
     * splits at the middle of the face.
     */
    private void renderSplitFace(PoseStack poseStack, VertexConsumer consumer, Direction face,
                                TextureAtlasSprite spriteA, TextureAtlasSprite spriteB, int light, int overlay, Direction facing) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        
        if (face == Direction.UP || face == Direction.DOWN) {
            renderSplitHorizontal(consumer, matrix, normal, face, spriteA, spriteB, light, overlay, facing);
        } else if (face == Direction.NORTH || face == Direction.SOUTH || face == Direction.EAST || face == Direction.WEST) {
            renderSplitVertical(consumer, matrix, normal, face, spriteA, spriteB, light, overlay);
        }
        
        poseStack.m_85849_();
    }

    /**
     * Splits a side face at its middle, x = 0.5 for NORTH and SOUTH and z = 0.5 for WEST and EAST,
     * into two quads that share m_118367_(8) as the u on the seam. spriteA covers the half holding
     * the face's m_118409_ edge in renderFullFace: x 0 to 0.5 on NORTH, x 0.5 to 1 on SOUTH, z 0.5
     * to 1 on WEST, z 0 to 0.5 on EAST. UP and DOWN have no case and emit nothing.
     */
    private void renderSplitVertical(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                                   Direction face, TextureAtlasSprite spriteA, TextureAtlasSprite spriteB,
                                   int light, int overlay) {
        switch (face) {
            case NORTH:
                // spriteA's quad runs in u from m_118409_ at x = 0 to m_118367_(8) at x = 0.5;
                // spriteB's quad starts at m_118367_(8) and ends at m_118410_ at x = 1, so both
                // sides of the seam use one u value.
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                       0.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                       0.5f, 1.0f, 0.0f, spriteA.m_118367_(8), spriteA.m_118411_(),
                       0.5f, 0.0f, 0.0f, spriteA.m_118367_(8), spriteA.m_118412_(),
                       0.0f, 0.0f, -1.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.5f, 0.0f, 0.0f, spriteB.m_118367_(8), spriteB.m_118412_(),
                       0.5f, 1.0f, 0.0f, spriteB.m_118367_(8), spriteB.m_118411_(),
                       1.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                       1.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                       0.0f, 0.0f, -1.0f, light, overlay);
                break;
            case SOUTH:
                addQuad(consumer, matrix, normal,
                       1.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                       1.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                       0.5f, 1.0f, 1.0f, spriteA.m_118367_(8), spriteA.m_118411_(),
                       0.5f, 0.0f, 1.0f, spriteA.m_118367_(8), spriteA.m_118412_(),
                       0.0f, 0.0f, 1.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.5f, 0.0f, 1.0f, spriteB.m_118367_(8), spriteB.m_118412_(),
                       0.5f, 1.0f, 1.0f, spriteB.m_118367_(8), spriteB.m_118411_(),
                       0.0f, 1.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                       0.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                       0.0f, 0.0f, 1.0f, light, overlay);
                break;
            case WEST:
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                       0.0f, 1.0f, 1.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                       0.0f, 1.0f, 0.5f, spriteA.m_118367_(8), spriteA.m_118411_(),
                       0.0f, 0.0f, 0.5f, spriteA.m_118367_(8), spriteA.m_118412_(),
                       -1.0f, 0.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.5f, spriteB.m_118367_(8), spriteB.m_118412_(),
                       0.0f, 1.0f, 0.5f, spriteB.m_118367_(8), spriteB.m_118411_(),
                       0.0f, 1.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                       0.0f, 0.0f, 0.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                       -1.0f, 0.0f, 0.0f, light, overlay);
                break;
            case EAST:
                addQuad(consumer, matrix, normal,
                       1.0f, 0.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118412_(),
                       1.0f, 1.0f, 0.0f, spriteA.m_118409_(), spriteA.m_118411_(),
                       1.0f, 1.0f, 0.5f, spriteA.m_118367_(8), spriteA.m_118411_(),
                       1.0f, 0.0f, 0.5f, spriteA.m_118367_(8), spriteA.m_118412_(),
                       1.0f, 0.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       1.0f, 0.0f, 0.5f, spriteB.m_118367_(8), spriteB.m_118412_(),
                       1.0f, 1.0f, 0.5f, spriteB.m_118367_(8), spriteB.m_118411_(),
                       1.0f, 1.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118411_(),
                       1.0f, 0.0f, 1.0f, spriteB.m_118410_(), spriteB.m_118412_(),
                       1.0f, 0.0f, 0.0f, light, overlay);
                break;
        }
    }

    /**
     * Splits the UP or DOWN face into two quads. splitX is true for facing NORTH or SOUTH and
     * divides at x = 0.5 with m_118367_(8) as the seam u; otherwise it divides at z = 0.5 with
     * m_118393_(8) as the seam v. swapSprites for WEST or SOUTH exchanges which sprite comes
     * first. Worked case: facing NORTH, as it arrives from m_108829_ through renderVertical, gives
     * splitX true and swapSprites false, so the first sprite covers x 0 to 0.5 and the second
     * covers x 0.5 to 1.
     */
    private void renderSplitHorizontal(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                                      Direction face, TextureAtlasSprite spriteA, TextureAtlasSprite spriteB,
                                      int light, int overlay, Direction facing) {
        boolean splitX = facing == Direction.NORTH || facing == Direction.SOUTH;
        boolean swapSprites = facing == Direction.WEST || facing == Direction.SOUTH;
        
        TextureAtlasSprite firstSprite = swapSprites ? spriteB : spriteA;
        TextureAtlasSprite secondSprite = swapSprites ? spriteA : spriteB;
        
        if (face == Direction.UP) {
            if (splitX) {
                // UP split at x = 0.5 keeps renderFullFace's UP layout: x = 0 takes m_118409_, z =
                // 1 takes m_118412_ and z = 0 takes m_118411_.
                addQuad(consumer, matrix, normal,
                       0.0f, 1.0f, 1.0f, firstSprite.m_118409_(), firstSprite.m_118412_(),
                       0.5f, 1.0f, 1.0f, firstSprite.m_118367_(8), firstSprite.m_118412_(),
                       0.5f, 1.0f, 0.0f, firstSprite.m_118367_(8), firstSprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, firstSprite.m_118409_(), firstSprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.5f, 1.0f, 1.0f, secondSprite.m_118367_(8), secondSprite.m_118412_(),
                       1.0f, 1.0f, 1.0f, secondSprite.m_118410_(), secondSprite.m_118412_(),
                       1.0f, 1.0f, 0.0f, secondSprite.m_118410_(), secondSprite.m_118411_(),
                       0.5f, 1.0f, 0.0f, secondSprite.m_118367_(8), secondSprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, light, overlay);
            } else {
                // Split at z = 0.5: the first sprite covers z 0 to 0.5 and the second covers z 0.5
                // to 1, sharing m_118393_(8) as the v on the seam.
                addQuad(consumer, matrix, normal,
                       0.0f, 1.0f, 0.5f, firstSprite.m_118409_(), firstSprite.m_118393_(8),
                       1.0f, 1.0f, 0.5f, firstSprite.m_118410_(), firstSprite.m_118393_(8),
                       1.0f, 1.0f, 0.0f, firstSprite.m_118410_(), firstSprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, firstSprite.m_118409_(), firstSprite.m_118411_(),
                       0.0f, 1.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.0f, 1.0f, 1.0f, secondSprite.m_118409_(), secondSprite.m_118412_(),
                       1.0f, 1.0f, 1.0f, secondSprite.m_118410_(), secondSprite.m_118412_(),
                       1.0f, 1.0f, 0.5f, secondSprite.m_118410_(), secondSprite.m_118393_(8),
                       0.0f, 1.0f, 0.5f, secondSprite.m_118409_(), secondSprite.m_118393_(8),
                       0.0f, 1.0f, 0.0f, light, overlay);
            }
        } else if (face == Direction.DOWN) {
            if (splitX) {
                // DOWN follows renderFullFace's DOWN corner order and sprite layout, with the
                // first sprite again on x 0 to 0.5.
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.0f, firstSprite.m_118409_(), firstSprite.m_118411_(),
                       0.5f, 0.0f, 0.0f, firstSprite.m_118367_(8), firstSprite.m_118411_(),
                       0.5f, 0.0f, 1.0f, firstSprite.m_118367_(8), firstSprite.m_118412_(),
                       0.0f, 0.0f, 1.0f, firstSprite.m_118409_(), firstSprite.m_118412_(),
                       0.0f, -1.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.5f, 0.0f, 0.0f, secondSprite.m_118367_(8), secondSprite.m_118411_(),
                       1.0f, 0.0f, 0.0f, secondSprite.m_118410_(), secondSprite.m_118411_(),
                       1.0f, 0.0f, 1.0f, secondSprite.m_118410_(), secondSprite.m_118412_(),
                       0.5f, 0.0f, 1.0f, secondSprite.m_118367_(8), secondSprite.m_118412_(),
                       0.0f, -1.0f, 0.0f, light, overlay);
            } else {
                // DOWN split at z: the first sprite covers z 0 to 0.5 and the second covers z 0.5
                // to 1.
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.0f, firstSprite.m_118409_(), firstSprite.m_118411_(),
                       1.0f, 0.0f, 0.0f, firstSprite.m_118410_(), firstSprite.m_118411_(),
                       1.0f, 0.0f, 0.5f, firstSprite.m_118410_(), firstSprite.m_118393_(8),
                       0.0f, 0.0f, 0.5f, firstSprite.m_118409_(), firstSprite.m_118393_(8),
                       0.0f, -1.0f, 0.0f, light, overlay);
                
                addQuad(consumer, matrix, normal,
                       0.0f, 0.0f, 0.5f, secondSprite.m_118409_(), secondSprite.m_118393_(8),
                       1.0f, 0.0f, 0.5f, secondSprite.m_118410_(), secondSprite.m_118393_(8),
                       1.0f, 0.0f, 1.0f, secondSprite.m_118410_(), secondSprite.m_118412_(),
                       0.0f, 0.0f, 1.0f, secondSprite.m_118409_(), secondSprite.m_118412_(),
                       0.0f, -1.0f, 0.0f, light, overlay);
            }
        }
    }

    /**
     * Draws the upper half (isTopHalf true) or the lower half of one side face, plus the inner
     * face at y = 0.5 that closes that half. Only NORTH, SOUTH, WEST and EAST have cases, which
     * are the four faces renderHorizontal sends here; UP or DOWN would emit nothing but the
     * bracket.
     */
    private void renderHalfHorizontal(PoseStack poseStack, VertexConsumer consumer, Direction face,
                                     BakedModel model, BlockState state, int light, int overlay, boolean isTopHalf) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        // faceTexture comes from the side itself, while cutTexture comes from UP for the top half
        // and DOWN for the bottom half, so the inner face wears the block's top or bottom texture.
        TextureAtlasSprite faceTexture = getSprite(model, state, face);
        TextureAtlasSprite cutTexture = getSprite(model, state, isTopHalf ? Direction.UP : Direction.DOWN);

        switch (face) {
            case NORTH:
                if (isTopHalf) {
                    // Upper half of NORTH: v runs from m_118393_(8) at y = 0.5 to m_118411_ at y =
                    // 1, the same values renderHorizontal uses for A's half.
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           0.0f, 1.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           1.0f, 1.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           1.0f, 0.5f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           0.0f, 0.0f, -1.0f, light, overlay);
                    
                    // Inner face of the top half points -Y toward the empty lower half, with the
                    // corners and sprite layout of renderFullFace's DOWN quad raised to y = 0.5.
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.0f, 0.5f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           1.0f, 0.5f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           1.0f, 0.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           0.0f, 0.0f, -1.0f, light, overlay);
                    
                    // Inner face of the bottom half points +Y, with the corners and sprite layout
                    // of renderFullFace's UP quad lowered to y = 0.5.
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                }
                break;
                
            case SOUTH:
                if (isTopHalf) {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.5f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           1.0f, 1.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.0f, 1.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           0.0f, 0.5f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           0.0f, 0.0f, 1.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           1.0f, 0.5f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           0.0f, 0.5f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           0.0f, 0.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           0.0f, 0.0f, 1.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                }
                break;
                
            case WEST:
                if (isTopHalf) {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           0.0f, 1.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           0.0f, 0.5f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.0f, 0.5f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           0.0f, 0.5f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           0.0f, 0.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                }
                break;
                
            case EAST:
                if (isTopHalf) {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.5f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           1.0f, 1.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           1.0f, 1.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           1.0f, 0.5f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           1.0f, 0.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           1.0f, 0.5f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118393_(8),
                           1.0f, 0.5f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118393_(8),
                           1.0f, 0.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.5f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 0.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           1.0f, 0.5f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.0f, 0.5f, 1.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                }
                break;
        }

        poseStack.m_85849_();
    }

    /**
     * Draws the x 0.5 to 1 part (isRightHalf true) or the x 0 to 0.5 part of one face; for NORTH,
     * SOUTH, UP and DOWN it also draws the inner face at x = 0.5 that closes that half.
     * renderVertical passes only NORTH, SOUTH, UP and DOWN here, handling WEST and EAST itself as
     * full or skipped faces.
     */
    private void renderHalfBlockFace(PoseStack poseStack, VertexConsumer consumer, Direction face,
                                   BakedModel model, BlockState state, int light, int overlay, boolean isRightHalf) {
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        
        TextureAtlasSprite faceTexture = getSprite(model, state, face);
        // The inner face takes the sprite for EAST when isRightHalf is true and for WEST
        // otherwise.
        TextureAtlasSprite cutTexture = getSprite(model, state, isRightHalf ? Direction.EAST : Direction.WEST);
        
        switch (face) {
            case NORTH:
                if (isRightHalf) {
                    // Right half of NORTH: u runs from m_118367_(8) at x = 0.5 to m_118410_ at x =
                    // 1, the same seam value renderSplitVertical uses.
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.5f, 1.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           1.0f, 1.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           1.0f, 0.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           0.0f, 0.0f, -1.0f, light, overlay);
                    
                    // Inner face at x = 0.5 pointing -X, toward the empty half at x 0 to 0.5.
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.0f, 1.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.5f, 0.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.0f, 0.0f, -1.0f, light, overlay);
                    
                    // Inner face of the left half points +X, toward the empty half at x 0.5 to 1.
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
                
            case SOUTH:
                if (isRightHalf) {
                    // SOUTH keeps renderFullFace's mirrored u: the right half runs from m_118409_
                    // at x = 1 to m_118367_(8) at x = 0.5.
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           1.0f, 1.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.5f, 1.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.0f, 0.0f, 1.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.0f, 1.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           0.0f, 0.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           0.0f, 0.0f, 1.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
                
            case WEST:
                if (isRightHalf) {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.0f, 1.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           0.0f, 0.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.0f, 1.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.0f, 0.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
                
            case EAST:
                if (isRightHalf) {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           1.0f, 1.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           1.0f, 1.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           1.0f, 0.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           1.0f, 0.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           1.0f, 1.0f, 0.5f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           1.0f, 1.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           1.0f, 0.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
                
            case UP:
                if (isRightHalf) {
                    // UP right half covers x 0.5 to 1 with the same u values as the NORTH right
                    // half, and z placed as in renderFullFace's UP quad.
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           1.0f, 1.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           1.0f, 1.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 1.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.5f, 1.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.0f, 1.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
                
            case DOWN:
                if (isRightHalf) {
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           1.0f, 0.0f, 0.0f, faceTexture.m_118410_(), faceTexture.m_118411_(),
                           1.0f, 0.0f, 1.0f, faceTexture.m_118410_(), faceTexture.m_118412_(),
                           0.5f, 0.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           -1.0f, 0.0f, 0.0f, light, overlay);
                } else {
                    addQuad(consumer, matrix, normal,
                           0.0f, 0.0f, 0.0f, faceTexture.m_118409_(), faceTexture.m_118411_(),
                           0.5f, 0.0f, 0.0f, faceTexture.m_118367_(8), faceTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, faceTexture.m_118367_(8), faceTexture.m_118412_(),
                           0.0f, 0.0f, 1.0f, faceTexture.m_118409_(), faceTexture.m_118412_(),
                           0.0f, -1.0f, 0.0f, light, overlay);
                    
                    addQuad(consumer, matrix, normal,
                           0.5f, 1.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118411_(),
                           0.5f, 1.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118411_(),
                           0.5f, 0.0f, 1.0f, cutTexture.m_118410_(), cutTexture.m_118412_(),
                           0.5f, 0.0f, 0.0f, cutTexture.m_118409_(), cutTexture.m_118412_(),
                           1.0f, 0.0f, 0.0f, light, overlay);
                }
                break;
        }
        
        poseStack.m_85849_();
    }

    /**
     * Emits exactly four vertices in argument order, all with one normal, light and overlay. The
     * caller's vertex order decides which way the quad winds, and repeating a vertex, as the
     * diagonal helpers do, collapses it to a triangle. Coordinates are in block units from 0 to 1
     * before the matrix is applied.
     */
    private void addQuad(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                        float x1, float y1, float z1, float u1, float v1,
                        float x2, float y2, float z2, float u2, float v2,
                        float x3, float y3, float z3, float u3, float v3,
                        float x4, float y4, float z4, float u4, float v4,
                        float nx, float ny, float nz, int light, int overlay) {
        addVertex(consumer, matrix, normal, x1, y1, z1, u1, v1, nx, ny, nz, light, overlay);
        addVertex(consumer, matrix, normal, x2, y2, z2, u2, v2, nx, ny, nz, light, overlay);
        addVertex(consumer, matrix, normal, x3, y3, z3, u3, v3, nx, ny, nz, light, overlay);
        addVertex(consumer, matrix, normal, x4, y4, z4, u4, v4, nx, ny, nz, light, overlay);
    }

    /**
     * Writes one vertex: the position goes through the pose matrix and the normal through the
     * pose's normal matrix, so both follow whatever transform the caller set up. Every vertex gets
     * the same four 255 values in m_6122_, so vertices differ only in position, u, v, light,
     * overlay and normal.
     */
    private void addVertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                          float x, float y, float z, float u, float v,
                          float nx, float ny, float nz, int light, int overlay) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }
}
