// Stand-ins for the content SDK's settings document types (no package in the copies), which are
// not served: the payload that FeedConfig.update reads and its sections. The document is JSON with
// the sections theme, report, tab_style, list, cache and banner; each key is named as its getter
// (firstScreenOffset, isFlagX, …), and a key that is left out reads as the SDK's default.
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import kotlin.properties.ReadOnlyProperty

open class Section(@JvmField val json: JSONObject) {
    protected fun int(def: Int) = ReadOnlyProperty<Section, Int> { s, p -> s.json.optInt(p.name, def) }
    protected fun long(def: Long) = ReadOnlyProperty<Section, Long> { s, p -> s.json.optLong(p.name, def) }
    protected fun bool(def: Boolean) = ReadOnlyProperty<Section, Boolean> { s, p -> s.json.optBoolean(p.name, def) }
    protected fun double(def: Double) = ReadOnlyProperty<Section, Double> { s, p -> s.json.optDouble(p.name, def) }
    protected fun str() = ReadOnlyProperty<Section, String?> { s, p -> if (s.json.has(p.name)) s.json.optString(p.name) else null }
    protected fun strings() = ReadOnlyProperty<Section, List<String>> { s, p ->
        s.json.optJSONArray(p.name)?.let { a -> (0 until a.length()).map(a::getString) } ?: emptyList()
    }
    protected fun triple() = ReadOnlyProperty<Section, SizeTriple?> { s, p -> s.json.optJSONArray(p.name)?.let(::SizeTriple) }
    protected fun <T> obj(make: (JSONObject) -> T) = ReadOnlyProperty<Section, T?> { s, p -> s.json.optJSONObject(p.name)?.let(make) }
}

/** Three sizes, [first, second, third]. */
class SizeTriple(array: JSONArray) {
    val first = array.optInt(0)
    val second = array.optInt(1)
    val third = array.optInt(2)
}

class ConfigPayload(json: JSONObject) : Section(json) {
    val themeConfig by obj(::ThemeConfig)
    val reportConfig by obj(::ReportConfig)
    val tabStyleConfig by obj(::TabStyleConfig)
    val listConfig by obj(::ListConfig)
    val cacheConfig by obj(::CacheConfig)
    val bannerConfig by obj(::BannerConfig)

    companion object {
        /** The document's sections: theme, report, tab_style, list, cache, banner. */
        @JvmStatic
        fun parse(document: JSONObject) = ConfigPayload(JSONObject().apply {
            mapOf("theme" to "themeConfig", "report" to "reportConfig", "tab_style" to "tabStyleConfig",
                "list" to "listConfig", "cache" to "cacheConfig", "banner" to "bannerConfig")
                .forEach { (key, name) -> putOpt(name, document.optJSONObject(key)) }
        })
    }
}

class ThemeConfig(json: JSONObject) : Section(json) {
    class Margins(json: JSONObject) : Section(json) {
        val banner by triple()
        val card by triple()
        val title by triple()
        val video by triple()
        val tag by triple()
        val divider by triple()
        val footer by triple()
    }

    val margins by obj(::Margins)
    val refreshIntervalSec by int(60)
    val autoPlay by int(0)
    val mute by int(0)
    val loadMode by int(2)
    val adMode by int(1)
    val reservedValue by int(0)
    val videoStartIndex by int(-1)
    val playCount by int(-1)
    val slideEnabled by int(1)
    val maxRetry by int(60)
    val firstScreenOffset by int(-1)
    val secondScreenOffset by int(-1)
    val personalLevel by int(0)
    val adPosition by int(-1)
    val preloadCount by int(60)
    val pageRatio by int(30)
    val rowCount by int(1)
    val animation by int(1)
    val showTitle by int(1)
    val tabStyle by int(0)
    val timeoutSec by int(2)
}

class ReportConfig(json: JSONObject) : Section(json) {
    val reportLevel by int(0)
}

class ListConfig(json: JSONObject) : Section(json) {
    val flagB by int(1)
    val flagC by int(1)
    val flagD by int(1)
    val flagE by int(1)
    val flagF by int(1)
    val flagG by int(1)
    val flagL by int(1)
    val flagM by int(0)
    val flagN by int(1)
    val flagO by int(0)
    val flagP by int(0)
    val flagQ by int(1)
    val flagR by int(1)
    val flagS by int(1)
    val flagT by int(0)
    val flagW by int(1)
    val flagV by int(1)
    val flagG2 by int(0)
    val flagK2 by int(0)
    val isFlagX by bool(true)
    val isFlagY by bool(true)
    val isFlagZ by bool(true)
    val tabNames by strings()
    val excludedChannels by strings()
    val allowedChannels by strings()
    val channelIds by strings()
    val personalLevelUnused by int(1)
    val pageSize by int(1)
    val requestTimeoutMs by long(3000L)
    val ttlHours by int(24)
    val channelMode by int(1)
}

class CacheConfig(json: JSONObject) : Section(json) {
    /** Per-key channel settings, each a JSON object that ChannelParser reads. */
    class ChannelConfig(json: JSONObject) : Section(json) {
        fun toMap(): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }
    }

    val cacheType by int(0)
    val cacheMode by int(0)
    val memoryCacheMb by int(8)
    val cacheLevel by int(0)
    val cacheSize by int(-1)
    val imageCacheKb by int(800)
    val videoCacheKb by int(800)
    val pageCacheKb by int(800)
    val diskCacheKb by int(800)
    val cacheMinutes by int(24 * 60)
    val flagU by int(0)
    val minImageSide by int(25)
    val maxImageSide by int(400)
    val ratio by double(0.4)
    val channelConfig by obj(::ChannelConfig)
}

class BannerConfig(json: JSONObject) : Section(json) {
    val sizes by triple()
}

class TabStyleConfig(json: JSONObject) : Section(json) {
    class ChannelTab(@JvmField val name: String, @JvmField val category: String)

    class Colors(json: JSONObject) : Section(json) {
        val titleColor by str()
        val titleNormalColor by str()
        val titleSelectedColor by str()
        val tabBackgroundColor by str()
        val tabTextColor by str()
        val contentTextColor by str()
        val shadowColor by str()
        val lightTextColor by str()
        val alertColor by str()
        val darkTextColor by str()
        val hintColor by str()
        val disabledColor by str()
        val accentColor by str()
    }

    class Sizes(json: JSONObject) : Section(json) {
        val minLeft by int(17)
        val minRight by int(12)
        val listSpacing by int(15)
        val tagOffset by int(13)
        val cardSpacing by int(14)
        val listPadding by int(15)
        val cardHeight by int(17)
        val gridSpacing by int(12)
        val gridHeight by int(12)
    }

    class TabOptions(json: JSONObject) : Section(json) {
        val tabPaddingStart by int(4)
        val maxPreload by int(4)
        val fullScreen by int(0)
        val backgroundColor by str()
    }

    val colors by obj(::Colors)
    val sizes by obj(::Sizes)
    val tabOptions by obj(::TabOptions)
    val flagA by int(0)
    val typeCode by int(0)
    val channelTabs: List<ChannelTab>? get() = if (json.has("channelTabs")) ChannelParser.parseChannelTabs(json) else null
}

object ChannelParser {
    /** The tabs of a channel setting: its channelTabs, each {name, category}. */
    @JvmStatic
    fun parseChannelTabs(json: JSONObject): List<TabStyleConfig.ChannelTab> = json.optJSONArray("channelTabs")?.let { a ->
        (0 until a.length()).map { a.getJSONObject(it).run { TabStyleConfig.ChannelTab(optString("name"), optString("category")) } }
    } ?: emptyList()
}
