package com.pelrebex.all.language.translator;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelrebex.all.language.translator";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://api.dictionaryapi.dev/api/v2/entries/";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "12.1.8";
}
