// Stand-in for Forge 47 (not Forge's code): a setup event whose queued work runs on the main thread after dispatch.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        return new CompletableFuture<>();
    }

    /** Stand-in: runs the queued work, as Forge does once every listener has had the event. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
