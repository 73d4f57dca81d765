/*
 * Wraps Class constructor lookups in a ReflectConstructor. It turns SecurityException and
 * NoSuchMethodException into a checked ReflectionException that carries the class name and the
 * original cause.
 */
package app.reflect;

/**
 * Provides access to a class's constructors and simple name via reflection.
 */
public final class ClassReflection {

	/**
	 * Finds only public constructors whose parameter types match exactly.
	 */
	public static ReflectConstructor getConstructor (Class type, Class... parameterTypes) throws ReflectionException {
		try {
			return new ReflectConstructor(type.getConstructor(parameterTypes));
		} catch (SecurityException ex) {
			throw new ReflectionException("Security violation occurred while getting constructor for class: '" + type.getName() + "'.",
				ex);
		} catch (NoSuchMethodException ex) {
			throw new ReflectionException("Constructor not found for class: " + type.getName(), ex);
		}
		}
	
	/**
	 * Unlike getConstructor, this also finds non-public constructors, but only ones this class
	 * declares; calling them may need setAccessible(true) first.
	 */
	public static ReflectConstructor getDeclaredConstructor (Class type, Class... parameterTypes) throws ReflectionException {
		try {
			return new ReflectConstructor(type.getDeclaredConstructor(parameterTypes));
		} catch (SecurityException ex) {
			throw new ReflectionException("Security violation while getting constructor for class: " + type.getName(), ex);
		} catch (NoSuchMethodException ex) {
			throw new ReflectionException("Constructor not found for class: " + type.getName(), ex);
		}
	}
	

 public static String getSimpleName (Class type) {
		return type.getSimpleName();
	}
}
