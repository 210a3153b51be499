// Stand-in for Minecraft 1.20.1 (not the game's code): block properties and the behaviour a block can override.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return 0.2f; }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !properties.canOcclude; }

    /** Bare hands: 1 / destroy time / 30, or / 100 where the block needs a tool. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (properties.destroyTime == -1.0f) return 0.0f;
        // The player is ignored: the game divides the player's dig speed, not 1, and divides by 30
        // whenever the player can harvest the block, even one that needs a tool.
        return 1.0f / properties.destroyTime / (properties.requiresTool ? 100 : 30);
    }

    public float m_7325_() { return properties.explosionResistance; }

    public SoundType m_49962_(BlockState state) { return properties.soundType; }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The game rolls the block's loot table, so drops can depend on tool and block; this stub
        // always returns one of the block's own item.
        return List.of(new ItemStack(state.m_60734_()));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean canOcclude = true;
        boolean requiresTool;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0f, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60999_() {
            this.requiresTool = true;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block m_60734_() { return block; }

        public boolean m_60795_() { return block instanceof net.minecraft.world.level.block.AirBlock; }

        public boolean m_60815_() { return ((BlockBehaviour) block).properties.canOcclude; }

        public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
            return block.m_5880_((BlockState) this, player, level, pos);
        }
    }
}
