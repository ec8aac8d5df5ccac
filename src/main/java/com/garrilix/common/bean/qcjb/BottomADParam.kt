package com.garrilix.common.bean.qcjb

/** What a bottom ad is asked for: whether to show it, where (a page name) and an extra tag. */
data class BottomADParam(val show: Boolean, val position: String, val extra: String)
