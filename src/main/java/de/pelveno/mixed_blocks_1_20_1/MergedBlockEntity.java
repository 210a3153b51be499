/*
 * Holds a merged block's per-position state and stores it as NBT under BlockA, BlockB, Facing,
 * Variant and BIsEmpty. Each setter ignores unchanged values. On a real change it calls m_6596_
 * and, when a level is attached whose f_46443_ is false, sends a block update with flag 3. Block
 * names go to and from registry keys, with unresolvable names loaded as Blocks.f_50069_. The
 * static registeredBlock lookup is shared with the block and item classes for reading item tags.
 */
package de.pelveno.mixed_blocks_1_20_1;

import net.minecraft.core.BlockPos;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MergedBlockEntity extends BlockEntity {
    /**
     * These defaults remain until setBlocks or a load replaces them.
     */
    private Block blockA = Blocks.f_50069_;
    private Block blockB = Blocks.f_50493_;
    private Direction facing = Direction.NORTH; // Facing direction
    /**
     * Variant 1 selects the half shape and culling paths in the other classes; 2 changes how
     * facing is chosen at placement.
     */
    private int variant = 0;
    private boolean bIsEmpty = false;

    public MergedBlockEntity(BlockPos pos, BlockState state) {
        super(Mixed_blocks_1_20_1.MERGED_BLOCK_ENTITY.get(), pos, state);
    }

    // Getter methods
    public Block getBlockA() { return blockA; }
    public Block getBlockB() { return blockB; }

    public Direction getFacing() { return facing; }

    public int getVariant() { return variant; }
    public boolean isBIsEmpty() { return bIsEmpty; }

    // Setter methods with block update
    public void setBlocks(Block a, Block b) {
        // Blocks are compared by reference; passing the current pair does nothing, so no m_6596_
        // call or update follows.
        if (this.blockA != a || this.blockB != b) {
            this.blockA = a;
            this.blockB = b;
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    /**
     * The same change-guarded pattern as setBlocks, for the BIsEmpty flag.
     */
    public void setBIsEmpty(boolean empty) {
        if (this.bIsEmpty != empty) {
            this.bIsEmpty = empty;
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    public void setFacing(Direction facing) {
        if (this.facing != facing) {
            this.facing = facing;
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    public void setVariant(int variant) {
        if (this.variant != variant) {
            this.variant = variant;
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    }

    /**
     * Writes all five fields; facing goes out as the int from m_122411_ and comes back through
     * Direction.m_122376_ in m_142466_.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("BlockA", getBlockRegistryName(blockA));
        tag.m_128359_("BlockB", getBlockRegistryName(blockB));
        tag.m_128405_("Facing", facing.m_122411_()); // Save facing
        tag.m_128405_("Variant", variant); // Save variant
        tag.m_128379_("BIsEmpty", bIsEmpty);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Names that registeredBlock cannot resolve load as Blocks.f_50069_ rather than failing.
        this.blockA = getBlockFromRegistryName(tag.m_128461_("BlockA"));
        this.blockB = getBlockFromRegistryName(tag.m_128461_("BlockB"));
        this.facing = Direction.m_122376_(tag.m_128451_("Facing")); // Load facing
        this.variant = tag.m_128451_("Variant"); // Load variant
        this.bIsEmpty = tag.m_128471_("BIsEmpty");
    }

    /**
     * Fills a fresh tag through m_183515_, so it carries the same five keys as the saved data.
     */
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * A block with no registry key is written as "minecraft:stone".
     */
    private String getBlockRegistryName(Block block) {
        DefaultedRegistry<Block> registry = BuiltInRegistries.f_256975_;
        ResourceLocation key = registry.m_7981_(block);
        return key != null ? key.toString() : "minecraft:stone";
    }

    /**
     * Counterpart of getBlockRegistryName: a null from registeredBlock becomes Blocks.f_50069_.
     */
    private Block getBlockFromRegistryName(String name) {
        Block block = registeredBlock(name);
        return block != null ? block : Blocks.f_50069_; // Return stone as fallback
    }

    /**
     * The block registered under name, or null when the name does not parse or is not registered.
     * The item, the placed block, the item renderer and unmixing read their tags through this too.
     */
    @Nullable
    static Block registeredBlock(String name) {
        DefaultedRegistry<Block> registry = BuiltInRegistries.f_256975_;
        ResourceLocation key = ResourceLocation.m_135820_(name);
        if (key != null) {
            Block block = registry.m_7745_(key);
            // An unknown name is answered with the default block, air, whose own name differs.
            if (block != null && key.equals(registry.m_7981_(block))) {
                return block;
            }
        }
        return null;
    }

}
