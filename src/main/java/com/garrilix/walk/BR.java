/*
 * Ids that bindings use to name their variables; 0, _all, stands for every variable at once.
 */
package com.garrilix.walk;

/**
 * The walk module's binding variables; the values equal the keys of its DataBinderMapperImpl's
 * BrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int jlspNum = 2;

  public static final int clickHandler = 3;
}
