/*
 * Holds a permission name string as a constant for other code to reference.
 */
package net.cynero.ram.cache;

@SuppressWarnings({
	"all"
})
public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "net.pichtapps.memorycleaner.permission.C2D_MESSAGE";
	}

}
