// Stand-in for the reward-ad state of the ad mediation SDK, which is not part of this build: no
// reward ad is ever loaded.
package unnamed

object RewardAdState {
    @JvmStatic
    fun isLoaded(): Boolean = false
}
