/*
 * Holds only the EXPANSION_VERSION constant.
 */
package lannotra.advreading.util;

public class ExpansionUtil {

    public static final int EXPANSION_VERSION = 36;
}
