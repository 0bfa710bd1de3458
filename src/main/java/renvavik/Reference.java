/*
 * Constants that give the mod's identifier, display name and version string.
 */
package renvavik;

public class Reference {
    public static final String MOD_ID = "renvavik";
    public static final String MOD_NAME = "renvavik";
    public static final String VERSION = "0.0.2";
}
