/*
 * Holds one process-wide set of feed display and behaviour settings, starting from built-in
 * defaults and overwritten by `update` whenever a new `ConfigPayload` arrives. `update` hands each
 * section of the payload (theme, report, tab style, list, cache, banner) to its own apply method.
 * Each apply method skips a null section, so only the sections that are present change. The many
 * getters read the stored values, some converting units or substituting fallbacks on the way out.
 * The channel tab list, the per-key channel config map and a persisted personal recommendation
 * level are shared state read by later calls, and that level is also pushed out through an event
 * bus when set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedConfig {
    /**
     * Marked volatile so that a thread in the double-checked `getInstance` that sees a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile FeedConfig instance;

    /**
     * Margins come in triples (top, bottom, side) per element kind. `applyTheme` replaces a whole
     * triple only when that group is present in the payload, so absent groups keep these defaults.
     */
    private int bannerTopMargin = 4;
    private int bannerBottomMargin = 5;
    private int bannerSideMargin = 5;
    private int cardTopMargin = 4;
    private int cardBottomMargin = 5;
    private int cardSideMargin = 5;
    private int titleTopMargin = 4;
    private int titleBottomMargin = 5;
    private int titleSideMargin = 5;
    private int videoTopMargin = 3;
    private int videoBottomMargin = 3;
    private int videoSideMargin = 3;
    private int tagTopMargin = 4;
    private int tagBottomMargin = 5;
    private int tagSideMargin = 5;
    private int dividerTopMargin = 1;
    private int dividerBottomMargin = 3;
    private int dividerSideMargin = 3;
    private int footerTopMargin = 3;
    private int footerBottomMargin = 3;
    private int footerSideMargin = 3;
    /**
     * Holds kilobytes once set; -1 is the unset state, for which `getCacheBytes` returns its 500
     * MB fallback rather than multiplying.
     */
    private int cacheBytesRaw = -1;
    /**
     * Values are in kilobytes and converted on read: the default 800 becomes 800 * 1024 = 819200
     * bytes from the matching getter.
     */
    private int imageCacheKb = 800;
    private int videoCacheKb = 800;
    private int pageCacheKb = 800;
    private int diskCacheKb = 800;
    /**
     * Default of 1440 minutes (one day), which `getCacheMinutes` also restores when a negative
     * value is stored.
     */
    private int cacheMinutes = 24 * 60;
    private int adMode = 1;
    private int minImageSide = 25;
    private int maxImageSide = 400;
    /**
     * Kept in the range (0, 1] by `applyCache`, which falls back to this same 0.4 for anything
     * outside it.
     */
    private double ratio = 0.4;
    private long requestTimeoutMs = 3000L;
    /**
     * Each color default here equals the fallback its getter passes to the color validation
     * helper, so the unconfigured value and the fallback agree.
     */
    private String titleColor = "#f04142";
    private String titleNormalColor = "#f04142";
    private String titleSelectedColor = "#f04142";
    private String tabBackgroundColor = "#fff2f2";
    private String tabTextColor = "#f04142";
    private String contentTextColor = "#222222";
    private String shadowColor = "#0a202225";
    private String lightTextColor = "#ffffff";
    private String alertColor = "#ec494c";
    private String darkTextColor = "#222222";
    private String hintColor = "#999999";
    private String disabledColor = "#999999";
    private String accentColor = "#FA3E40";
    private String backgroundColor = "#000000";
    private int ttlHours = 24;
    /**
     * Stored as ints where the matching boolean getter treats only 1 as on; any other value, such
     * as 2, reads as off.
     */
    private int autoPlayEnabled = 0;
    private int muteEnabled = 0;
    private int refreshIntervalSec = 60;
    private int loadMode = 2;
    private int showTitleFlag = 1;
    private int tabStyle = 0;
    private int timeoutSec = 2;
    private int firstScreenOffset = -1;
    private int secondScreenOffset = -1;
    private int videoStartIndex = -1;
    private int playCount = -1;
    private int slideEnabled = 1;
    private int maxRetry = 60;
    private int personalLevel = 0;
    private int adPosition = -1;
    private int preloadCount = 60;
    private int pageRatio = 30;
    private int minLeft = 17;
    private int minRight = 12;
    private int listSpacing = 15;
    private int listPadding = 15;
    private int tagOffset = 13;
    private int cardSpacing = 14;
    private int cardHeight = 17;
    private int gridSpacing = 12;
    private int gridHeight = 12;

    /**
     * Free-form string parameters set by `putParam` and read by `getParam`; `update` never touches
     * this map.
     */
    private Map<String, String> paramMap = new HashMap<>();
    private Map<String, String> extraMap = new HashMap<>();

    /**
     * Initialised from the persisted store under the key personalRec, with 1 passed as the
     * fallback, and written back to that store by `setPersonalRec`.
     */
    private int personalRec = com.bytedance.sdk.dp.utils.SpHelper.getSp().getInt("personalRec", 1);

    private int stickViewEnabled = 0;
    private int typeCode = 0;
    private int newsFilterEnabled = 1;
    private int overLayoutEnabled = 1;
    private int sdkPlayerEnabled = 1;
    private int avatarClickable = 1;
    private int flagF = 1;
    private int flagL = 1;
    private int flagG = 1;
    private int flagM = 0;
    private int flagN = 1;
    private int fullScreenFlag = 0;
    private int flagO = 0;
    private int flagP = 0;
    private int flagQ = 1;
    private int flagR = 1;
    private int flagS = 1;
    private int flagT = 0;
    private int flagU = 0;
    private int tabPaddingStart = 4;
    private int maxPreload = 4;
    private int memoryCacheMb = 8;
    private int coverHeight = 70;
    private int bannerHeight = 70;
    private int imageCount = 50;
    private int personalLevelUnused = 1;
    private int pageSize = 1;
    private int channelMode = 1;
    private int flagW = 1;
    private int flagV = 1;
    private int rowCount = 1;
    private int flagAnimation = 1;

    /**
     * Both start as the immutable empty list and are only ever replaced whole by `applyList`,
     * never added to in place.
     */
    private List<String> allowedChannels = Collections.emptyList();
    private List<String> channelIds = Collections.emptyList();
    /**
     * The same list instance lives for the whole object: the constructor fills it and
     * `applyTabStyle` clears and refills it. A reference handed out by `getChannelTabs` therefore
     * reflects later updates.
     */
    private List<TabStyleConfig.ChannelTab> channelTabs = new ArrayList<>();
    /**
     * Per-key channel settings; `getChannelTabs` only uses an entry whose value is a `JSONObject`.
     */
    private Map<String, Object> configMap = new HashMap<>();
    private List<String> tabNames = new ArrayList<>();
    private List<String> excludedChannels = new ArrayList<>();

    /**
     * Booleans copied as-is by `applyList`, unlike the int flags, which are compared against 1.
     */
    private boolean flagX = true;
    private boolean flagY = true;
    private boolean flagZ = true;
    private int flagG2 = 0;
    private int flagK2 = 0;

    /**
     * Private, so `getInstance` is the only way to obtain the object; the default tabs are in
     * place before any `update` runs.
     */
    private FeedConfig() {
        initChannelTabs();
    }

    /**
     * Double-checked locking: the first null test avoids taking the lock once the object exists,
     * and the second, inside the lock, stops two racing threads from each creating an instance.
     */
    public static FeedConfig getInstance() {
        if (instance == null) {
            synchronized (FeedConfig.class) {
                if (instance == null) {
                    instance = new FeedConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Sections are applied in a fixed order. Each one writes its own fields, so the order matters
     * only when a getter's result mixes values from several sections. A null section leaves its
     * previous values untouched.
     */
    public void update(ConfigPayload configs) {
        applyTheme(configs.getThemeConfig());
        applyReport(configs.getReportConfig());
        applyTabStyle(configs.getTabStyleConfig());
        applyList(configs.getListConfig());
        applyCache(configs.getCacheConfig());
        applyBanner(configs.getBannerConfig());
    }

    /**
     * Returns immediately on null, keeping every theme-driven field from the last payload or the
     * defaults.
     */
    private void applyTheme(ThemeConfig config) {
        if (config == null) {
            return;
        }
        // The margin container and each group inside it are null-checked separately. For example,
        // a payload with only a card group changes the three card margins and leaves banner, title
        // and the others unchanged.
        if (config.getMargins() != null) {
            if (config.getMargins().getBanner() != null) {
                bannerTopMargin = config.getMargins().getBanner().getFirst();
                bannerBottomMargin = config.getMargins().getBanner().getSecond();
                bannerSideMargin = config.getMargins().getBanner().getThird();
            }
            if (config.getMargins().getCard() != null) {
                cardTopMargin = config.getMargins().getCard().getFirst();
                cardBottomMargin = config.getMargins().getCard().getSecond();
                cardSideMargin = config.getMargins().getCard().getThird();
            }
            if (config.getMargins().getTitle() != null) {
                titleTopMargin = config.getMargins().getTitle().getFirst();
                titleBottomMargin = config.getMargins().getTitle().getSecond();
                titleSideMargin = config.getMargins().getTitle().getThird();
            }
            if (config.getMargins().getVideo() != null) {
                videoTopMargin = config.getMargins().getVideo().getFirst();
                videoBottomMargin = config.getMargins().getVideo().getSecond();
                videoSideMargin = config.getMargins().getVideo().getThird();
            }
            if (config.getMargins().getTag() != null) {
                tagTopMargin = config.getMargins().getTag().getFirst();
                tagBottomMargin = config.getMargins().getTag().getSecond();
                tagSideMargin = config.getMargins().getTag().getThird();
            }
            if (config.getMargins().getDivider() != null) {
                dividerTopMargin = config.getMargins().getDivider().getFirst();
                dividerBottomMargin = config.getMargins().getDivider().getSecond();
                dividerSideMargin = config.getMargins().getDivider().getThird();
            }
            if (config.getMargins().getFooter() != null) {
                footerTopMargin = config.getMargins().getFooter().getFirst();
                footerBottomMargin = config.getMargins().getFooter().getSecond();
                footerSideMargin = config.getMargins().getFooter().getThird();
            }
        }
        // Unlike the margins, these scalar settings are overwritten with whatever the payload
        // returns whenever the theme section exists, with no validation or fallback.
        refreshIntervalSec = config.getRefreshIntervalSec();
        autoPlayEnabled = config.getAutoPlay();
        muteEnabled = config.getMute();
        loadMode = config.getLoadMode();
        adMode = config.getAdMode();
        config.getReservedValue();
        videoStartIndex = config.getVideoStartIndex();
        playCount = config.getPlayCount();
        slideEnabled = config.getSlideEnabled();
        maxRetry = config.getMaxRetry();
        firstScreenOffset = config.getFirstScreenOffset();
        secondScreenOffset = config.getSecondScreenOffset();
        personalLevel = config.getPersonalLevel();
        adPosition = config.getAdPosition();
        preloadCount = config.getPreloadCount();
        pageRatio = config.getPageRatio();
        rowCount = config.getRowCount();
        flagAnimation = config.getAnimation();
        showTitleFlag = config.getShowTitle();
        tabStyle = config.getTabStyle();
        timeoutSec = config.getTimeoutSec();
    }

    private void applyReport(ReportConfig config) {
        if (config == null) {
            return;
        }
        config.getReportLevel();
    }

    /**
     * Copies cache sizes and lifetimes. It validates only the image side bounds and the ratio,
     * falling back to defaults for those; the kilobyte and minute values are validated later by
     * their getters.
     */
    private void applyCache(CacheConfig config) {
        if (config == null) {
            return;
        }
        config.getCacheType();
        config.getCacheMode();
        memoryCacheMb = config.getMemoryCacheMb();
        config.getCacheLevel();
        // Stored raw in kilobytes; the conversion to bytes and the handling of negative values
        // happen in `getCacheBytes`.
        cacheBytesRaw = config.getCacheSize();
        imageCacheKb = config.getImageCacheKb();
        videoCacheKb = config.getVideoCacheKb();
        pageCacheKb = config.getPageCacheKb();
        diskCacheKb = config.getDiskCacheKb();
        cacheMinutes = config.getCacheMinutes();
        flagU = config.getFlagU();
        // Zero or negative sides fall back to 25 and 400. For example, a payload max side of 0
        // leaves `getMaxImageSide` returning 400.
        minImageSide = config.getMinImageSide() > 0 ? config.getMinImageSide() : 25;
        maxImageSide = config.getMaxImageSide() > 0 ? config.getMaxImageSide() : 400;
        // Only values greater than 0 and at most 1 are kept: 1.0 is accepted, while 0 or 1.5 both
        // become 0.4.
        ratio = config.getRatio() > 0 && config.getRatio() <= 1 ? config.getRatio() : 0.4;
        // The map is always replaced, never merged. A cache section without channel config
        // therefore drops earlier per-key entries, and `getChannelTabs` then returns the shared
        // default list for every key.
        if (config.getChannelConfig() != null) {
            configMap = config.getChannelConfig().toMap();
        } else {
            configMap = new HashMap<>();
        }
    }

    /**
     * The sizes triple maps in order to cover height, banner height and image count; without it
     * those three keep their previous values.
     */
    private void applyBanner(BannerConfig config) {
        if (config == null) {
            return;
        }
        if (config.getSizes() != null) {
            coverHeight = config.getSizes().getFirst();
            bannerHeight = config.getSizes().getSecond();
            imageCount = config.getSizes().getThird();
        }
    }

    /**
     * Every field is overwritten with no null checks or fallbacks. The list fields take whatever
     * reference the config returns, and their getters hand that same reference back.
     */
    private void applyList(ListConfig config) {
        if (config == null) {
            return;
        }
        newsFilterEnabled = config.getFlagB();
        overLayoutEnabled = config.getFlagC();
        sdkPlayerEnabled = config.getFlagD();
        avatarClickable = config.getFlagE();
        flagF = config.getFlagF();
        flagG = config.getFlagG();
        flagL = config.getFlagL();
        flagM = config.getFlagM();
        flagN = config.getFlagN();
        flagO = config.getFlagO();
        flagP = config.getFlagP();
        flagQ = config.getFlagQ();
        flagR = config.getFlagR();
        flagS = config.getFlagS();
        flagT = config.getFlagT();
        tabNames = config.getTabNames();
        excludedChannels = config.getExcludedChannels();
        personalLevelUnused = config.getPersonalLevelUnused();
        pageSize = config.getPageSize();
        requestTimeoutMs = config.getRequestTimeoutMs();
        ttlHours = config.getTtlHours();
        allowedChannels = config.getAllowedChannels();
        channelIds = config.getChannelIds();
        flagW = config.getFlagW();
        channelMode = config.getChannelMode();
        flagV = config.getFlagV();
        flagX = config.isFlagX();
        flagY = config.isFlagY();
        flagG2 = config.getFlagG2();
        flagZ = config.isFlagZ();
        flagK2 = config.getFlagK2();
    }

    /**
     * Seeds thirty default tabs, each pairing a display label with a channel key. The first uses
     * the key `__all__`, so it comes first in the list until a tab style payload replaces it.
     */
    private void initChannelTabs() {
        channelTabs.add(new TabStyleConfig.ChannelTab("推荐", "__all__"));
        channelTabs.add(new TabStyleConfig.ChannelTab("视频", "video"));
        channelTabs.add(new TabStyleConfig.ChannelTab("热点", "news_hot"));
        channelTabs.add(new TabStyleConfig.ChannelTab("社会", "news_society"));
        channelTabs.add(new TabStyleConfig.ChannelTab("娱乐", "news_entertainment"));
        channelTabs.add(new TabStyleConfig.ChannelTab("科技", "news_tech"));
        channelTabs.add(new TabStyleConfig.ChannelTab("懂车帝", "news_car"));
        channelTabs.add(new TabStyleConfig.ChannelTab("财经", "news_finance"));
        channelTabs.add(new TabStyleConfig.ChannelTab("军事", "news_military"));
        channelTabs.add(new TabStyleConfig.ChannelTab("体育", "news_sports"));
        channelTabs.add(new TabStyleConfig.ChannelTab("宠物", "news_pet"));
        channelTabs.add(new TabStyleConfig.ChannelTab("人文", "news_culture"));
        channelTabs.add(new TabStyleConfig.ChannelTab("国际", "news_world"));
        channelTabs.add(new TabStyleConfig.ChannelTab("时尚", "news_fashion"));
        channelTabs.add(new TabStyleConfig.ChannelTab("游戏", "news_game"));
        channelTabs.add(new TabStyleConfig.ChannelTab("旅游", "news_travel"));
        channelTabs.add(new TabStyleConfig.ChannelTab("历史", "news_history"));
        channelTabs.add(new TabStyleConfig.ChannelTab("探索", "news_discovery"));
        channelTabs.add(new TabStyleConfig.ChannelTab("美食", "news_food"));
        channelTabs.add(new TabStyleConfig.ChannelTab("养生", "news_regimen"));
        channelTabs.add(new TabStyleConfig.ChannelTab("健康", "news_health"));
        channelTabs.add(new TabStyleConfig.ChannelTab("育儿", "news_baby"));
        channelTabs.add(new TabStyleConfig.ChannelTab("故事", "news_story"));
        channelTabs.add(new TabStyleConfig.ChannelTab("美文", "news_essay"));
        channelTabs.add(new TabStyleConfig.ChannelTab("教育", "news_edu"));
        channelTabs.add(new TabStyleConfig.ChannelTab("房产", "news_house"));
        channelTabs.add(new TabStyleConfig.ChannelTab("职场", "news_career"));
        channelTabs.add(new TabStyleConfig.ChannelTab("摄影", "news_photography"));
        channelTabs.add(new TabStyleConfig.ChannelTab("动漫", "news_comic"));
        channelTabs.add(new TabStyleConfig.ChannelTab("星座", "news_astrology"));
    }

    /**
     * Applies colors, tabs, sizes and tab options group by group, each only when present. The last
     * two fields are set whenever the section exists.
     */
    private void applyTabStyle(TabStyleConfig config) {
        if (config == null) {
            return;
        }
        // All thirteen colors are replaced together when the color group exists. A missing or
        // malformed single color is not caught here; the color getters supply the fallback on
        // read.
        if (config.getColors() != null) {
            titleColor = config.getColors().getTitleColor();
            titleNormalColor = config.getColors().getTitleNormalColor();
            titleSelectedColor = config.getColors().getTitleSelectedColor();
            tabBackgroundColor = config.getColors().getTabBackgroundColor();
            tabTextColor = config.getColors().getTabTextColor();
            contentTextColor = config.getColors().getContentTextColor();
            shadowColor = config.getColors().getShadowColor();
            lightTextColor = config.getColors().getLightTextColor();
            alertColor = config.getColors().getAlertColor();
            darkTextColor = config.getColors().getDarkTextColor();
            hintColor = config.getColors().getHintColor();
            disabledColor = config.getColors().getDisabledColor();
            accentColor = config.getColors().getAccentColor();
        }
        // Cleared and refilled in place so existing holders of the list see the new tabs. A
        // present but empty list leaves no tabs, whereas an absent one keeps the current tabs.
        if (config.getChannelTabs() != null) {
            channelTabs.clear();
            channelTabs.addAll(config.getChannelTabs());
        }
        if (config.getSizes() != null) {
            minLeft = config.getSizes().getMinLeft();
            minRight = config.getSizes().getMinRight();
            listSpacing = config.getSizes().getListSpacing();
            tagOffset = config.getSizes().getTagOffset();
            cardSpacing = config.getSizes().getCardSpacing();
            listPadding = config.getSizes().getListPadding();
            cardHeight = config.getSizes().getCardHeight();
            gridSpacing = config.getSizes().getGridSpacing();
            gridHeight = config.getSizes().getGridHeight();
        }
        // The background color set here has no initial value in the color group. It is read
        // through `getBackgroundColor` with black as the fallback.
        if (config.getTabOptions() != null) {
            tabPaddingStart = config.getTabOptions().getTabPaddingStart();
            maxPreload = config.getTabOptions().getMaxPreload();
            fullScreenFlag = config.getTabOptions().getFullScreen();
            backgroundColor = config.getTabOptions().getBackgroundColor();
        }
        stickViewEnabled = config.getFlagA();
        typeCode = config.getTypeCode();
    }

    /**
     * A repeated key replaces the earlier value; `getParam` returns null for a key never put.
     */
    public void putParam(String key, String value) {
        paramMap.put(key, value);
    }

    public String getParam(String key) {
        return paramMap.get(key);
    }

    public void putExtra(String key, String value) {
        extraMap.put(key, value);
    }

    public boolean isStickViewEnabled() {
        return stickViewEnabled == 1;
    }

    public boolean isNewsFilterEnabled() {
        return newsFilterEnabled == 1;
    }

    public boolean isOverLayoutEnabled() {
        return overLayoutEnabled == 1;
    }

    public boolean isSdkPlayerEnabled() {
        return sdkPlayerEnabled == 1;
    }

    public boolean isAvatarClickable() {
        return avatarClickable == 1;
    }

    public boolean isFlagF() {
        return flagF == 1;
    }

    public boolean isFlagG() {
        return flagG == 1;
    }

    public boolean isFlagL() {
        return flagL == 1;
    }

    public boolean isFlagM() {
        return flagM == 1;
    }

    public boolean isFlagN() {
        return flagN == 1;
    }

    public boolean isFlagO() {
        return flagO == 1;
    }

    public boolean isFlagQ() {
        return flagQ == 1;
    }

    public boolean isFlagR() {
        return flagR == 1;
    }

    /**
     * Inverted relative to the other flag getters: true only when the stored value is exactly 0,
     * so the default of 1 reads as false.
     */
    public boolean isFlagSDisabled() {
        return flagS == 0;
    }

    public boolean isFlagT() {
        return flagT == 1;
    }

    public boolean isFlagU() {
        return flagU == 1;
    }

    public boolean isFlagP() {
        return flagP == 1;
    }

    public boolean isFlagG2() {
        return flagG2 == 1;
    }

    public boolean isFlagK2() {
        return flagK2 == 1;
    }

    public boolean isFlagZ() {
        return flagZ;
    }

    public boolean isFlagY() {
        return flagY;
    }

    /**
     * True only for the exact value 2; the default `adMode` of 1 returns false, while `loadMode`'s
     * default of 2 makes `isLoadModeTwo` true until changed.
     */
    public boolean isAdModeTwo() {
        return adMode == 2;
    }

    public boolean isLoadModeTwo() {
        return loadMode == 2;
    }

    public boolean isShowTitle() {
        return showTitleFlag == 1;
    }

    public boolean isFullScreen() {
        return fullScreenFlag == 1;
    }

    public boolean isSlideEnabled() {
        return slideEnabled == 1;
    }

    /**
     * Any non-zero value counts, including negatives, unlike the flags that require exactly 1.
     */
    public boolean isChannelMode() {
        return channelMode != 0;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public int getListSpacing() {
        return listSpacing;
    }

    public int getDividerSideMargin() {
        return dividerSideMargin;
    }

    public int getFooterTopMargin() {
        return footerTopMargin;
    }

    public int getFooterSideMargin() {
        return footerSideMargin;
    }

    public double getRatio() {
        return ratio;
    }

    public int getMinImageSide() {
        return minImageSide;
    }

    public int getMaxImageSide() {
        return maxImageSide;
    }

    /**
     * Converts the stored seconds to milliseconds: the default 2 gives 2000. This value comes from
     * the theme section and is separate from `requestTimeoutMs`, which the list section sets.
     */
    public int getTimeoutMs() {
        return timeoutSec * 1000;
    }

    // A negative size means unset and falls back to 500 MB.
    public int getCacheBytes() {
        // With a set value of 800 kilobytes this returns 819200. The other byte getters below use
        // the same rule, so a stored -1 in any of them also yields 524288000.
        return cacheBytesRaw <= -1 ? 500 * 1024 * 1024 : cacheBytesRaw * 1024;
    }

    public int getImageCacheBytes() {
        return imageCacheKb <= -1 ? 500 * 1024 * 1024 : imageCacheKb * 1024;
    }

    public int getVideoCacheBytes() {
        return videoCacheKb <= -1 ? 500 * 1024 * 1024 : videoCacheKb * 1024;
    }

    public int getPageCacheBytes() {
        return pageCacheKb <= -1 ? 500 * 1024 * 1024 : pageCacheKb * 1024;
    }

    public int getDiskCacheBytes() {
        return diskCacheKb <= -1 ? 500 * 1024 * 1024 : diskCacheKb * 1024;
    }

    /**
     * Zero is returned as is; only negatives map to 1440.
     */
    public int getCacheMinutes() {
        return cacheMinutes < 0 ? 24 * 60 : cacheMinutes;
    }

    public long getRequestTimeoutMs() {
        return requestTimeoutMs;
    }

    public int getMemoryCacheMb() {
        return memoryCacheMb;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled == 1;
    }

    /**
     * Filters out negative input before delegating; `setAutoPlayEnabled` repeats that check, so
     * either entry point ignores -1.
     */
    public void setAutoPlayChecked(int checked) {
        if (checked > -1) {
            setAutoPlayEnabled(checked);
        }
    }

    /**
     * Skips negative values and values equal to the current one. Any other non-negative value is
     * stored, though only 1 makes `isAutoPlayEnabled` true.
     */
    public void setAutoPlayEnabled(int enabled) {
        if (enabled <= -1 || autoPlayEnabled == enabled) {
            return;
        }
        this.autoPlayEnabled = enabled;
    }

    public boolean isMuteEnabled() {
        return muteEnabled == 1;
    }

    public void setMuteChecked(int checked) {
        if (checked > -1) {
            setMuteEnabled(checked);
        }
    }

    /**
     * Same rules as the auto-play setter: negatives and unchanged values are ignored, and only a
     * stored 1 reads as muted.
     */
    public void setMuteEnabled(int enabled) {
        if (enabled <= -1 || muteEnabled == enabled) {
            return;
        }
        this.muteEnabled = enabled;
    }

    public int getTtlHours() {
        return ttlHours;
    }

    public int getRefreshIntervalSec() {
        return refreshIntervalSec;
    }

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * Each color getter passes the stored string and its field default to the color helper rather
     * than returning the field directly, so the fallback choice lives in one call per color.
     */
    public String getTitleColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(titleColor, "#f04142");
    }

    public String getTitleNormalColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(titleNormalColor, "#f04142");
    }

    public String getTitleSelectedColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(titleSelectedColor, "#f04142");
    }

    public String getTabBackgroundColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(tabBackgroundColor, "#fff2f2");
    }

    public String getTabTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(tabTextColor, "#f04142");
    }

    public String getContentTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(contentTextColor, "#222222");
    }

    public String getShadowColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(shadowColor, "#0a202225");
    }

    public String getLightTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(lightTextColor, "#ffffff");
    }

    public String getAlertColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(alertColor, "#ec494c");
    }

    public String getDarkTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(darkTextColor, "#222222");
    }

    public String getHintColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(hintColor, "#999999");
    }

    public String getDisabledColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(disabledColor, "#999999");
    }

    public String getAccentColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(accentColor, "#FA3E40");
    }

    public String getBackgroundColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.validColor(backgroundColor, "#000000");
    }

    public int getBannerTopMargin() {
        return bannerTopMargin;
    }

    public int getBannerBottomMargin() {
        return bannerBottomMargin;
    }

    public int getCardTopMargin() {
        return cardTopMargin;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getFirstScreenOffset() {
        return firstScreenOffset;
    }

    public int getSecondScreenOffset() {
        return secondScreenOffset;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getPersonalLevel() {
        return personalLevel;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public int getPageRatio() {
        return pageRatio;
    }

    public int getMinLeft() {
        return minLeft;
    }

    public int getMinRight() {
        return minRight;
    }

    public int getListPadding() {
        return listPadding;
    }

    public int getCardSpacing() {
        return cardSpacing;
    }

    public int getTabPaddingStart() {
        return tabPaddingStart;
    }

    /**
     * Returns the in-memory value, which starts from the persisted store and changes only through
     * `setPersonalRec`; `update` never sets it.
     */
    public int getPersonalRec() {
        return personalRec;
    }

    /**
     * Updates the field first, then persists it, then posts an event carrying the level, so code
     * reached through the event reads the new value from this object.
     */
    public void setPersonalRec(int level) {
        this.personalRec = level;
        com.bytedance.sdk.dp.utils.SpHelper.getSp().put("personalRec", level);
        EventBus.getDefault().post(new com.bytedance.sdk.dp.proguard.bo.ud93(level));
    }

    /**
     * Looks up the key in the channel config map. A value that is a `JSONObject` is parsed into a
     * fresh tab list. A missing key or a value of any other type returns the shared `channelTabs`
     * list itself, not a copy.
     */
    public List<TabStyleConfig.ChannelTab> getChannelTabs(String key) {
        JSONObject tabConfig = null;
        if (configMap.get(key) instanceof JSONObject) {
            tabConfig = (JSONObject) configMap.get(key);
        }
        if (tabConfig == null) {
            return this.channelTabs;
        }
        return ChannelParser.parseChannelTabs(tabConfig);
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public int getMaxPreload() {
        return maxPreload;
    }

    public boolean isFlagX() {
        return flagX;
    }

    public int getVideoStartIndex() {
        return videoStartIndex;
    }

    public boolean isFlagW() {
        return flagW == 1;
    }

    public boolean isFlagV() {
        return flagV == 1;
    }

    public int getTitleSideMargin() {
        return titleSideMargin;
    }

    public int getTagSideMargin() {
        return tagSideMargin;
    }

    public int getCardSideMargin() {
        return cardSideMargin;
    }

    public int getTagOffset() {
        return tagOffset;
    }

    public int getVideoBottomMargin() {
        return videoBottomMargin;
    }

    public int getVideoTopMargin() {
        return videoTopMargin;
    }

    public int getCardBottomMargin() {
        return cardBottomMargin;
    }

    public int getTitleBottomMargin() {
        return titleBottomMargin;
    }

    public int getTitleTopMargin() {
        return titleTopMargin;
    }

    public int getDividerTopMargin() {
        return dividerTopMargin;
    }

    public int getTagTopMargin() {
        return tagTopMargin;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * Returns the field reference set by the last `applyList`, so it may be null if the list
     * section supplied null.
     */
    public List<String> getExcludedChannels() {
        return excludedChannels;
    }

    public int getVideoSideMargin() {
        return videoSideMargin;
    }

    public int getTagBottomMargin() {
        return tagBottomMargin;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * The value set here lasts only until the next list section is applied, which overwrites it.
     */
    public void setPersonalLevelUnused(int level) {
        this.personalLevelUnused = level;
    }

    public int getPersonalLevelUnused() {
        return personalLevelUnused;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDividerBottomMargin() {
        return dividerBottomMargin;
    }

    public int getFooterBottomMargin() {
        return footerBottomMargin;
    }

    public int getBannerSideMargin() {
        return bannerSideMargin;
    }

    /**
     * Starts as an empty mutable list, then becomes whatever `applyList` assigned.
     */
    public List<String> getTabNames() {
        return tabNames;
    }

    public int getFlagAnimation() {
        return flagAnimation;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    /**
     * Set from the theme section on each update that includes one; the default is 1.
     */
    public int getRowCount() {
        return rowCount;
    }
}
