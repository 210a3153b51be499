// Stand-in for Mojang's DataFixerUpper (not its code): the data type a block entity type may name; mods pass null.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
