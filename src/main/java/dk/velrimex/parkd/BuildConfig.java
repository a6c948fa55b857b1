package dk.velrimex.parkd;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "dk.velrimex.parkd";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 25;

  public static final String VERSION_NAME = "1.5.7";
}
