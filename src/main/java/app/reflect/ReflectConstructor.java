/*
 * Holds one Constructor and creates instances through it. Each of the four failures of
 * Constructor.newInstance becomes a ReflectionException naming the declaring class.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ReflectConstructor{
	public final Constructor constructor;

	public ReflectConstructor (Constructor constructor) {
		this.constructor = constructor;
	}

	public Class getDeclaringClass () {
		return constructor.getDeclaringClass();
	}

	

	/**
	 * Arguments go to the constructor in order; a wrong count or type takes the illegal-argument
	 * branch, and an exception thrown inside the constructor arrives wrapped in
	 * InvocationTargetException.
	 */
	public Object newInstance (Object... args) throws ReflectionException {
		try {
			return constructor.newInstance(args);
		} catch (IllegalArgumentException ex) {
			throw new ReflectionException("Illegal argument(s) supplied to constructor for class: " + getDeclaringClass().getName(),
				ex);
		} catch (InstantiationException ex) {
			throw new ReflectionException("Could not instantiate instance of class: " + getDeclaringClass().getName(), ex);
		} catch (IllegalAccessException ex) {
			throw new ReflectionException("Could not instantiate instance of class: " + getDeclaringClass().getName(), ex);
		} catch (InvocationTargetException ex) {
			throw new ReflectionException("Exception occurred in constructor for class: " + getDeclaringClass().getName(), ex);
		}

		
	}

	

	/**
	 * Needed before newInstance on a constructor not accessible from here, or newInstance fails
	 * with IllegalAccessException.
	 */
	public void setAccessible (boolean accessible) {
		constructor.setAccessible(accessible);
	}
}
