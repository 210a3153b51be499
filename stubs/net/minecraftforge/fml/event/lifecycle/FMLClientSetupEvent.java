// Stand-in for Forge 47 (not Forge's code): setup of the client.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
