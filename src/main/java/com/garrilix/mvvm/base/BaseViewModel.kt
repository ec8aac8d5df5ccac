package com.garrilix.mvvm.base

import androidx.lifecycle.ViewModel

/** The base of the screens' view models, created for a BaseDbFragment from its type argument. */
open class BaseViewModel : ViewModel()
