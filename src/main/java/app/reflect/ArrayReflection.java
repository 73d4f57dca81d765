/*
 * Creates arrays whose component type is chosen at run time.
 */
package app.reflect;

import java.lang.reflect.Array;

public final class ArrayReflection {

	public static Object newArray (Class type, int initialCapacity) {
        return Array.newInstance(type, initialCapacity);
	}

}
