package com.garrilix.common.bean.ccy

/** A passed level's cash packet: the gold it gives, the balance in yuan and its message. */
class RedPackageBean(val gold: Int = 0, val balance: String? = null, val red_msg: String? = null)
