/*
 * A block whose contents live in a MergedBlockEntity: two stored blocks, a facing, a variant
 * number and a BIsEmpty flag. Placement copies the pair, variant and flag from the item's tag into
 * the entity, and drops and pick-block copies write the same four keys back, so these values
 * survive breaking and placing again. Facing is recomputed from the placer. Mining speed and shape
 * are derived from the stored pair at query time, falling back to super or a full cube when no
 * MergedBlockEntity is found.
 */
package de.pelveno.mixed_blocks_1_20_1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MergedBlock extends Block implements EntityBlock {

    public MergedBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * Every placed MergedBlock gets a fresh MergedBlockEntity that holds its field defaults until
     * placement data arrives.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MergedBlockEntity(pos, state);
    }

    /**
     * Facing is set only when a placer exists, and block data only when the tag has both BlockA
     * and BlockB and both names resolve through registeredBlock; otherwise the entity keeps its
     * defaults.
     */
    @Override
    public void m_6402_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        if (level.m_7702_(pos) instanceof MergedBlockEntity be) {
            if (placer != null) {
                // Get facing direction based on placer's look direction
                Direction facing = getDirection(placer, stack);
                be.setFacing(facing);
            }

            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("BlockA") && tag.m_128441_("BlockB")) {
                Block blockA = MergedBlockEntity.registeredBlock(tag.m_128461_("BlockA"));
                Block blockB = MergedBlockEntity.registeredBlock(tag.m_128461_("BlockB"));

                if (blockA != null && blockB != null) {
                    be.setBlocks(blockA, blockB);
                    // Variant and BIsEmpty are optional; absent keys leave the entity's current
                    // values.
                    if (tag.m_128441_("Variant")) {
                        be.setVariant(tag.m_128451_("Variant"));
                    }
                    if (tag.m_128441_("BIsEmpty")) {
                        be.setBIsEmpty(tag.m_128471_("BIsEmpty"));
                    }

                    // Force block update
                    level.m_7260_(pos, state, state, 3);
                }
            }
        }
    }

    /**
     * Facing is the opposite of the placer's m_6350_ direction, except for variant 2, where pitch
     * above 45 gives DOWN and below -45 gives UP. Example: variant 2, pitch 60 gives DOWN; pitch
     * exactly 45 takes the horizontal fallback.
     */
    @NotNull
    private static Direction getDirection(@NotNull LivingEntity placer, ItemStack stack) {

        CompoundTag tag = stack.m_41783_();
        int variant = 0;
        // The variant comes from the item tag; a missing tag or key leaves 0, which always takes
        // the horizontal branch.
        if (tag != null && tag.m_128441_("Variant")) {
            variant = tag.m_128451_("Variant");
        }

        Direction facing;
        if (variant == 2) {
            // For stairs, consider vertical look angle
            float pitch = placer.m_146909_();
            if (pitch > 45) {
                facing = Direction.DOWN;
            } else if (pitch < -45) {
                facing = Direction.UP;
            } else {
                facing = placer.m_6350_().m_122424_();
            }
        } else {
            facing = placer.m_6350_().m_122424_();
        }
        return facing;
    }

    /**
     * Uses the default states of the stored blocks. When either is Blocks.f_50016_ the other's
     * value is used, and when both are, blockB's is returned. Otherwise the mean is returned, so
     * progress 0.1 and 0.3 gives 0.2.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof MergedBlockEntity be) {
            Block blockA = be.getBlockA();
            Block blockB = be.getBlockB();

            // If one is Air, use speed of the other
            if (blockA == Blocks.f_50016_) {
                return blockB.m_49966_().m_60625_(player, level, pos);
            } else if (blockB == Blocks.f_50016_) {
                return blockA.m_49966_().m_60625_(player, level, pos);
            }

            // Otherwise use average progress
            float progressA = blockA.m_49966_().m_60625_(player, level, pos);
            float progressB = blockB.m_49966_().m_60625_(player, level, pos);
            return (progressA + progressB) / 2.0f;
        }
        // Without a MergedBlockEntity at pos the block's own properties apply.
        return super.m_5880_(state, player, level, pos);
    }

    @Override
    public float m_7325_() {
        return 2.0f; // Explosion resistance
    }

    @Override
    public SoundType m_49962_(BlockState state) {
        return SoundType.f_56742_;
    }

    @Override
    public float m_49958_() {
        return 0.6f; // Friction
    }

    /**
     * Returns one stack of this block. If the loot context carries a MergedBlockEntity, its pair,
     * variant and BIsEmpty are written under the keys m_6402_ reads, so placing the drop restores
     * them.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();

        if (builder.m_287159_(LootContextParams.f_81462_) instanceof MergedBlockEntity be) {
            // Preserve all block entity data in the item
            ItemStack stack = new ItemStack(this);
            CompoundTag tag = stack.m_41784_();
            tag.m_128359_("BlockA", ForgeRegistries.BLOCKS.getKey(be.getBlockA()).toString());
            tag.m_128359_("BlockB", ForgeRegistries.BLOCKS.getKey(be.getBlockB()).toString());
            tag.m_128405_("Variant", be.getVariant());
            tag.m_128379_("BIsEmpty", be.isBIsEmpty());
            drops.add(stack);
        } else {
            // Without that parameter the drop is an untagged stack, which places with the entity
            // defaults.
            drops.add(new ItemStack(this));
        }

        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // The pick-block copy uses the same four keys as the drop, and stays untagged when no
        // MergedBlockEntity is found.
        ItemStack stack = new ItemStack(this);
        if (level.m_7702_(pos) instanceof MergedBlockEntity be) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128359_("BlockA", ForgeRegistries.BLOCKS.getKey(be.getBlockA()).toString());
            tag.m_128359_("BlockB", ForgeRegistries.BLOCKS.getKey(be.getBlockB()).toString());
            tag.m_128405_("Variant", be.getVariant());
            tag.m_128379_("BIsEmpty", be.isBIsEmpty());
        }
        return stack;
    }

    /**
     * A half box is returned only for variant 1 when exactly one of the pair is Blocks.f_50016_,
     * with coordinates in sixteenths so 8 is half height. Every other case, including both or
     * neither being f_50016_, gives the full cube.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (level.m_7702_(pos) instanceof MergedBlockEntity be) {
            Block blockA = be.getBlockA();
            Block blockB = be.getBlockB();
            int variant = be.getVariant();

            if (variant == 1) { // Slab
                if (blockA == Blocks.f_50016_ && blockB != Blocks.f_50016_) {
                    return m_49796_(0, 0, 0, 16, 8, 16); // Bottom half
                } else if (blockB == Blocks.f_50016_ && blockA != Blocks.f_50016_) {
                    return m_49796_(0, 8, 0, 16, 16, 16); // Top half
                }
            }
            // For now, only support slabs
        }
        return Shapes.m_83144_();
    }

    /**
     * Collision always matches the shape from m_5940_, half or full.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }
}
