package ${app.package};

public final class BuildConfig {
    public static final boolean DEBUG = ${app.debug};
    public static final String APPLICATION_ID = "${app.package}";
    public static final int VERSION_CODE = ${app.versionCode};
    public static final String VERSION_NAME = "${app.versionName}";
    /** the mall server's address, from the Maven property mall.server */
    public static final String SERVER_URL = "${mall.server}";
}
