/*
 * Only exactly 1 is on; a missing map or key reads as off.
 */
package com.garrilix.common.utils

import unnamed.RedNewsConfig

/** The server's feature switches (the config's switch_config, 1 = on). */
object SwitchConfigUtils {
    fun isOpen(key: String): Boolean = RedNewsConfig.appConfigBean.switch_config?.get(key) == 1
}
