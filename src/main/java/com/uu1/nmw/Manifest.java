package com.uu1.nmw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.uu1.nmw.permission.JPUSH_MESSAGE";
  }
}
