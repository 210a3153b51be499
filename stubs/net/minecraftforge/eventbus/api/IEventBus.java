// Stand-in for Forge 47 (not Forge's code): an event bus. Each listener gets the events of its own parameter type.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    boolean post(Event event);

    /** Stand-in: a plain bus. A listener's type is found as it is called: one that cannot take the event is passed over. */
    static IEventBus create() {
        List<Consumer<Event>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                listeners.add((Consumer<Event>) listener);
            }

            @Override
            public boolean post(Event event) {
                for (Consumer<Event> listener : List.copyOf(listeners)) {
                    try {
                        listener.accept(event);
                    } catch (ClassCastException e) {
                        // The cast into the listener's parameter type is the lambda's first step, in a
                        // hidden frame, so a mismatch shows this method on top; anything else is real.
                        if (!e.getStackTrace()[0].getMethodName().equals("post")) throw e;
                    }
                }
                return false;
            }
        };
    }
}
