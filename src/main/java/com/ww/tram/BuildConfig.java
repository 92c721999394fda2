package com.ww.tram;

public final class BuildConfig {

	public static final String APPLICATION_ID = "com.galdavo";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "galdavo";
	public static final int VERSION_CODE = 3101;
	public static final String VERSION_NAME = "3.1.1";

	public static final boolean isDomestic = true;
}
