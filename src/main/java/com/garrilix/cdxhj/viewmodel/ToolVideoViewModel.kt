package com.garrilix.cdxhj.viewmodel

import com.garrilix.mvvm.base.BaseViewModel

/** The video tab's and the charge animation's view model; they keep no state of their own. */
class ToolVideoViewModel : BaseViewModel()
