/*
 * Ids for the bindable variables handed to setVariable and notifyPropertyChanged; _all, 0, stands
 * for every property at once.
 */
package com.garrilix.answer;

/**
 * The variables this module's bindings read; the values equal the keys in DataBinderMapperImpl's
 * BrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int fragment = 2;

  public static final int resource = 3;

  public static final int type = 4;

  public static final int viewModel = 5;
}
