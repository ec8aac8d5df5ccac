/*
 * An answer envelope of code and msg, with the device's address as result.ip.
 */
package com.garrilix.common.model.walk

/** The server's answer to the address lookup: the device's address as the server sees it. */
class ToolLocalIPAddressModel(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    class Result(val ip: String? = null)
}
