/*
 * Holds one nullable amount string from the withdraw answer.
 */
package com.garrilix.common.bean

/** The RTA withdraw's answer: the amount paid. */
class TargetWithdrawResultBean {
    var money: String? = null
}
