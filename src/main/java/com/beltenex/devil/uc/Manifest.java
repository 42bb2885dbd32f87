/*
 * Holds the package's single permission-name constant, C2D_MESSAGE.
 */
package com.beltenex.devil.uc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.beltenex.devil.uc.permission.C2D_MESSAGE";
  }
}
