// Stand-in for Forge 47 (not Forge's code): setup common to both sides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
