package com.garrilix.common.widget

import androidx.recyclerview.widget.LinearLayoutManager

/** The lists' linear layout manager. */
typealias XLinearLayoutManager = LinearLayoutManager
