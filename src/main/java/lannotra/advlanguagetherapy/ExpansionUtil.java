package lannotra.advlanguagetherapy;

/**
 *  Access to ExpansionFile
 *
 */
public class ExpansionUtil {
    /**
     *  Version of the Expansion File
     *
     */
    public static final int EXPANSION_VERSION = 87;
}
