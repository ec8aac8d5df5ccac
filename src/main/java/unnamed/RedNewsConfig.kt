/*
 * Holds one replaceable AppConfigBean that starts out from its no-argument constructor. @JvmField
 * exposes it to Java as a plain static field.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

/** The app's settings as the server last gave them. */
object RedNewsConfig {
    @JvmField
    var appConfigBean = AppConfigBean()
}
