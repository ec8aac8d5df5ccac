/*
 * Integer ids that setVariable compares against, such as click in FragmentLogOutBindingImpl.
 */
package com.garrilix.cdxhj;

/**
 * These values must equal the matching keys in DataBinderMapperImpl's BrLookup, e.g. vm = 15.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 2;

  public static final int vm = 15;
}
