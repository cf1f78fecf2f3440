/*
 * Exposes the app's own C2D_MESSAGE permission name as a string constant.
 */
package com.online.himalayan;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.online.himalayan.permission.C2D_MESSAGE";
  }
}
