/*
 * Mutable holder for reward values; remain_reward_gold defaults to -1 while the other numbers
 * default to 0.
 */
package com.garrilix.walk.gold.model

class ChargeRewardBean {
    var user_gold: String = ""
    var user_money: String = ""
    var has_reward_gold: String = ""
     var reward_gold = 0
    var remain_reward_gold: Int = -1
    var action_type = 0
    var every_reward_gold = 0
    var every_reward_time = 0
}
