/*
 * A mutable holder for one url, which is null until it is set.
 */
package unnamed

/** One page of a banner: the picture it shows. */
class BannerItem {
    var url: String? = null
}
