package com.garrilix.common.bean

/** The newest version the server offers: its version code, name, notes and download address. */
class UpdateInfoBean(val version: Int = 0, val name: String? = null, val content: String? = null, val url: String? = null)
