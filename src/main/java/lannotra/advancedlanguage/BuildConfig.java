package lannotra.advancedlanguage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zennedex.advancedlanguagetherapy.lite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "advLanguageLite";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "2.0.137";
  public static final Boolean logEnabled = false;
}
