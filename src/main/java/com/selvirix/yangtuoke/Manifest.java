/*
 * Holds the app's push-message permission name as a compile-time constant.
 */
package com.selvirix.yangtuoke;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selvirix.yangtuoke.permission.JPUSH_MESSAGE";
  }
}
