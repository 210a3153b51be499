// Stand-in for Minecraft 1.20.1 (not the game's code): block states, block entities, entities and light by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockAndTintGetter {
    /** Full sky and block light, packed as the game packs it. */
    public static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> light = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Stand-in: the positions whose update was sent to the clients, in order. */
    public final List<BlockPos> sentUpdates = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) m_151523_(blockEntity);
        }
        return true;
    }

    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        sentUpdates.add(pos);
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** Stand-in: the entities added to this level. */
    public List<Entity> entities() {
        return entities;
    }

    /** Stand-in: the packed light at a position, read by LevelRenderer.m_109541_. */
    public int lightAt(BlockPos pos) {
        return light.getOrDefault(pos, FULL_BRIGHT);
    }

    /** Stand-in: sets the packed light at a position. */
    public void setLight(BlockPos pos, int packedLight) {
        light.put(pos, packedLight);
    }
}
