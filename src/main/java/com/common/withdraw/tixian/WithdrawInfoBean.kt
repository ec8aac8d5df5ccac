/*
 * Holds one withdraw's fields; the flow writes txType into it in place before sending.
 */
package com.common.withdraw.tixian

/** A withdraw as it goes to the server: rule id, amount, the user's amount and the pay type (txType: 1 WeChat, 2 Alipay). */
class WithdrawInfoBean {
    var id = 0
    var money: String? = null
    var user_money: String? = null
    var txType = 0
}
