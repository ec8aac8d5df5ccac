/*
 * Shows one news channel as a vertical list with pull-to-refresh and load-more, sending requests
 * through a NewsPresenter and taking results back in onDataLoaded. Setup runs in a fixed order:
 * the constructor builds extraParams, initArguments picks the category and request type and then
 * prepares banner data, loggers, ad params and (for tab 0) the disk cache, initView builds the
 * views and sets isReady, onFragmentVisible configures the presenter and shows the cache, and
 * onFragmentResume sets isResumed and requests. The flags isResumed, isRequesting and isReady
 * decide when requestNewsIfReady may start a request. Event-bus events, the adapter observer, the
 * exposure helper and the main-thread handler all act on the same adapter and toast views.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostConfig;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter;
import com.bytedance.sdk.dp.proguard.decoration.DividerDecoration;
import com.bytedance.sdk.dp.proguard.event.AdBindEvent;
import com.bytedance.sdk.dp.proguard.event.ItemRemoveEvent;
import com.bytedance.sdk.dp.proguard.event.ItemStateEvent;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;
import com.bytedance.sdk.dp.proguard.item.ListItem;
import com.bytedance.sdk.dp.proguard.item.ViewHolder;
import com.bytedance.sdk.dp.utils.Crypto;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.SpHelper;
import com.bytedance.sdk.dp.utils.WeakHandler;
import com.garrilix.common.helper.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AdManager;
import unnamed.AdParams;
import unnamed.AdUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseEvent;
import unnamed.CategoryLogger;
import unnamed.DislikeApi;
import unnamed.EventBus;
import unnamed.EventCallback;
import unnamed.ExposureHelper;
import unnamed.FeedConfig;
import unnamed.FilterWord;
import unnamed.Launchable;
import unnamed.NetCallback;
import unnamed.NewsItem;
import unnamed.NewsParser;
import unnamed.StayLogger;
import unnamed.StickViewItem;
import unnamed.Task;

public class DPNewsOneTabFragment extends BaseFragment implements NewsTabView, WeakHandler.Callback {

    /**
     * True until the first pause that logs a stay duration; StayLogger receives it and
     * onFragmentPause then clears it.
     */
    private boolean isFirstShow = true;
    private View rootView;
    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private DPNewsErrorView errorView;
    private DPLoadingView loadingView;
    private DPNewsLoadMoreView loadMoreView;
    private NewsAdapter newsAdapter;
    private DPNewsRefreshView refreshView;
    private LinearLayoutManager layoutManager;
    private final ExposureHelper exposureHelper = new ExposureHelper(); // 列表项曝光
    /**
     * Main-thread handler used only for posted runnables (delayed toast hiding and results of the
     * background filter), since handleMessage is empty; onDetach removes everything still pending.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Set in onFragmentResume and cleared in onFragmentPause; requestNewsIfReady,
     * onFragmentVisible and the adapter callback read it.
     */
    private boolean isResumed = false;
    /**
     * Set after requestNewsIfReady starts a request and cleared only in onDetach, so that method
     * starts at most one request per attach; other request paths call the presenter without
     * checking it.
     */
    private boolean isRequesting = false;
    /**
     * Becomes true at the end of initView and false in onDetach; it marks that views such as
     * errorView exist.
     */
    private boolean isReady = false;
    /**
     * 1 when the fragment has arguments (a tab in a tab bar), 2 when it has none (a single
     * standalone feed); chosen in initArguments and passed to every presenter request.
     */
    private int requestType = 1;

    private RelativeLayout errorToastLayout;
    private Button errorToastText;
    /**
     * Set only when the toast button's background is a GradientDrawable; otherwise the toast
     * methods skip recoloring it.
     */
    private GradientDrawable toastBackground;

    private DPWidgetNewsParams newsParams;

    private AdParams bannerAdParams;
    private AdParams interstitialAdParams;

    /**
     * Taken from the "key_category" argument, or from newsParams' channel category, falling back
     * to "__all__" when newsParams is null.
     */
    private String category;
    /**
     * One map shared by both ad params, the loggers and the presenter; it holds the "end_type"
     * entry.
     */
    private Map<String, Object> extraParams;

    private NewsLogger newsLogger;
    private CategoryLogger categoryLogger;
    private DislikeDialog dislikeDialog;

    /**
     * Only read from arguments; tab 0 is the one that loads and shows the disk cache.
     */
    private int tabIndex = 0;

    /**
     * Snapshot of the config's first-screen offset taken at each pause; onFragmentResume compares
     * it with the current value and requests again if it changed in between.
     */
    private int firstScreenOffset = FeedConfig.getInstance().getFirstScreenOffset();
    /**
     * elapsedRealtime at the last resume; -1 means no open stay interval to log.
     */
    private long resumeTime = -1L;

    /**
     * Holds at most 6 banner entries and is filled only for the "__all__" category.
     */
    private List<DPBanner.Item> bannerList;
    /**
     * Created once from a copy of bannerList and reused, so every list that gets a header shares
     * the same item.
     */
    private BannerGroupItem bannerItem;

    /**
     * Consulted for interstitial launch only when requestType is 1; while null the ad is launched.
     */
    @Nullable
    private LoadCondition loadCondition;

    /**
     * initExtraParams must run here, before initArguments or anything else reads extraParams.
     */
    public DPNewsOneTabFragment(@NonNull DPWidgetNewsParams newsParams) {
        this.newsParams = newsParams;
        initExtraParams();
    }

    /**
     * isOutside is set after initExtraParams, and "end_type" comes from newsParams.mIsOutside
     * rather than this flag; the flag only gates the float and luck-view handling on pause and
     * resume.
     */
    public DPNewsOneTabFragment(@NonNull DPWidgetNewsParams newsParams, boolean isOutside) {
        this.newsParams = newsParams;
        initExtraParams();
        this.isOutside = isOutside;
    }

    /**
     * When newsParams turns off the refresh animation, the toast stays hidden whatever flag is
     * passed.
     */
    private void setToastVisible(boolean flag) {
        if (newsParams != null && !newsParams.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    //初始化插屏广告
    private void initInterstitialAd() {
        if (newsParams == null || TextUtils.isEmpty(newsParams.mNewsInterstitialAdCodeId)) {
            LG.d("DPNewsOneTabFragment", "mNewsInterstitialAdCodeId is null");
            return;
        }
        interstitialAdParams = AdParams.create(newsParams.mScene);
        interstitialAdParams.setCodeId(newsParams.mNewsInterstitialAdCodeId);
        interstitialAdParams.setExtra(extraParams);
        interstitialAdParams.setId(newsParams.hashCode());
        interstitialAdParams.setUserId(category);
        interstitialAdParams.setLuckEnabled(!newsParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        interstitialAdParams.setSlotType(1);
        AdManager.getInstance().loadAd(7, interstitialAdParams, newsParams.mAdListener);
        if (isResumed && !AdUtils.isNoAdCategory(category)) {
            AdManager.getInstance().preload(interstitialAdParams, 0);
        }
        AdLifecycleManager.getInstance().register(interstitialAdParams);
    }


    /**
     * Sets only the error view's text and retry button, not its visibility; the data observer runs
     * it on every change. An empty list while online shows "no data" with retry, while a non-empty
     * list or no network shows the no-network tip without retry.
     */
    private void refreshEmptyState() {
        if (newsAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (newsAdapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setRetryVisible(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Pauses exposure timing; it runs on pause and on each adapter insert or remove, while only
     * onFragmentResume calls resume.
     */
    private void resetExposure() {
        exposureHelper.pause();
    }

    /**
     * Exact match on "__all__", so null or any other name gives false.
     */
    public static boolean isAllCategory(String category) {
        return TextUtils.equals(category, "__all__");
    }

    /**
     * Reads the JSON array stored under the category key, decrypts it with the stored salt and
     * parses each object into cachedItems. Non-object entries are skipped, and any exception is
     * logged after keeping the items parsed so far. Only initArguments calls it, for tab 0, and
     * onFragmentVisible shows the result.
     */
    private void loadCachedNews() {
        String salt = SpHelper.getSp().getString("key_salt");
        String oldCache = SpHelper.getSp().getString(category);
        JSONArray array = JSON.buildArr(Crypto.decrypt(oldCache, salt));
        if (array == null || array.length() <= 0) {
            LG.d("DPNewsOneTabFragment", "parse json is null");
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    NewsItem item = NewsParser.parse(o);
                    cachedItems.add(item);
                }
            }
        } catch (Exception e) {
            LG.d("DPNewsOneTabFragment", "params news cache data error: ", e);
        }
    }

    /**
     * Every toast shown by the load and retry paths is hidden 1.5 s later through the handler, so
     * onDetach cancels pending hides.
     */
    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500L);
    }

    /**
     * Gated on a presenter, no earlier request from here, and a resumed page. While offline after
     * initView, it shows the error view only if the list is empty, hides loading and skips the
     * request. For example, resuming offline with 0 rows shows the error page and sends nothing.
     * Before initView, being offline does not stop the request.
     */
    private void requestNewsIfReady() {
        if (presenter == null || isRequesting || !isResumed) {
            return;
        }

        if (!AdUtils.isNoAdCategory(category)) {
            // 预加载列表广告
            AdManager.getInstance().preload(bannerAdParams, 0);
        }
        if (!NetworkUtils.isActive(getContext()) && isReady) {
            // 无网时列表为空则显示错误页
            if (newsAdapter.getItemCount() == 0) {
                errorView.setVisibility(View.VISIBLE);
            }
            hideLoadingView();
            return;
        }
        errorView.setVisibility(View.GONE);
        ((NewsPresenter) presenter).requestNews(category, requestType);
        isRequesting = true;
    }


    /**
     * Changes and returns the same list, and adds a header only while the adapter is empty, so
     * only a first fill or a fill right after clearAll gets one. In the "__all__" category a
     * banner takes precedence, and the host's stick view is asked for only when there is no banner
     * and the config enables it.
     */
    private List addBannerItem(List list){
        if(newsAdapter.getItemCount() > 0){
            return list;
        }
        if(isAllCategory(category)){
            if (hasBanner()) {
                if (bannerItem == null) {
                    bannerItem = new BannerGroupItem(new ArrayList<>(bannerList));
                }
                list.add(0, bannerItem);
            } else if(FeedConfig.getInstance().isStickViewEnabled()){
                IDPNewsListener newsListener = newsParams.mListener;
                if(newsListener != null){
                    // The host may return null, in which case no header is added.
                    View stickView = newsListener.onDPStickView(getHostActivity(),recyclerView);
                    if(stickView != null){
                        StickViewItem stickViewItem = new StickViewItem(stickView);
                        list.add(0,stickViewItem);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Sends group id, source, title and category of every unblocked NewsItem to the host's filter
     * on a background thread, then posts the returned ids back to the main thread for removal from
     * the adapter. It runs only when the host listener exists and the config enables filtering.
     * Removal happens after the list has already been set into the adapter, so filtered rows can
     * appear briefly.
     */
    private void filterItems(List list) {
        if (newsParams.mListener == null || !FeedConfig.getInstance().isNewsFilterEnabled()) {
            return;
        }
        // 在后台线程调用过滤回调，命中的条目回到主线程移除
        final List filterList = new ArrayList<>();
        for (Object object : list) {
            if (object instanceof NewsItem) {
                NewsItem item = (NewsItem) object;
                if (!item.isBlocked()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("group_id", item.getGroupId());
                    map.put("source", item.getSource());
                    map.put("title", item.getTitle());
                    map.put("category_name", category);
                    filterList.add(map);
                }
            }
        }
        BackgroundExecutor.getInstance().run(new Task() {
            @Override
            public void run() {
                // Whatever the host returns is treated as a list of group ids; null or empty means
                // nothing to remove.
                final List filtered = newsParams.mListener.onDPNewsFilter(filterList);
                if (filtered != null && !filtered.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeItemsByIds(filtered);
                        }
                    });
                }
            }
        });
    }

    /**
     * The XL font style makes the button wrap its text, and other styles use the fixed error-toast
     * width and toast height. The text uses the light color on the alert color. Callers schedule
     * the hide themselves.
     */
    private void showErrorToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color.parseColor(FeedConfig.getInstance().getLightTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getAlertColor()));
        }
        setToastVisible(true);
    }

    /**
     * Clears both the pull-to-refresh and the load-more indicators, since either kind of request
     * ends in onDataLoaded.
     */
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Same sizing rule as the error toast but with the no-update width, and tab text on tab
     * background colors.
     */
    private void showNoUpdateToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color.parseColor(FeedConfig.getInstance().getTabTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getTabBackgroundColor()));
        }
        setToastVisible(true);
    }

    /**
     * Both constructors call it first; "end_type" is "outside" or "inside" from
     * newsParams.mIsOutside.
     */
    private void initExtraParams() {
        extraParams = new HashMap<>();
        extraParams.put("end_type", newsParams.mIsOutside ? "outside" : "inside");
    }

    //更新条目状态
    private void updateItemState(long groupId, int state) {
        if (newsAdapter == null) {
            return;
        }
        List<ListItem> list = newsAdapter.getItems();
        for (ListItem item : list) {
            if (item.getData() instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) item.getData();
                if (newsItem.getGroupId() == groupId) {
                    newsItem.setState(state);
                    if (item instanceof StatefulNewsItem) {
                        ((StatefulNewsItem) item).setState(state);
                    }
                }
            }
        }
    }

    /**
     * The ad width is in dp, and the two branches subtract in different units. Round-corner style
     * takes 24 plus twice the padding from the screen width already in dp (padding 8 gives 40 dp
     * less), while the plain style takes twice the padding from the pixel width before converting.
     * The banner params are loaded with type 2, preloaded only while resumed in an ad-allowing
     * category, then bound with the same listener before the interstitial is set up.
     */
    private void initNewsAd() {
        String newsAdCodeId = newsParams == null ? "" : newsParams.mNewsListAdCodeId;
        int id = newsParams == null ? 0 : newsParams.hashCode();
        int padding = newsParams == null ? 0 : newsParams.mPadding;
        int adWidth;
        if(newsParams.mRoundCornerStyle){
            adWidth = ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())) - 24 - padding * 2;
        }else{
            adWidth = ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) - padding * 2);
        }

        bannerAdParams = AdParams.create(newsParams == null ? "" : newsParams.mScene);
        bannerAdParams.setCodeId(newsAdCodeId);
        bannerAdParams.setExtra(extraParams);
        bannerAdParams.setId(id);
        bannerAdParams.setUserId(category);
        bannerAdParams.setWidth(adWidth);
        bannerAdParams.setSpacing(0);
        bannerAdParams.setLuckEnabled(!newsParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        bannerAdParams.setSlotType(2);
        AdManager.getInstance().loadAd(2, bannerAdParams, newsParams == null ? null : newsParams.mAdListener);
        if (isResumed && !AdUtils.isNoAdCategory(category)) {
            AdManager.getInstance().preload(bannerAdParams, 0);
        }
        AdManager.getInstance().bindAd(2, bannerAdParams, newsParams == null ? null : newsParams.mAdListener);

        //初始化插屏广告
        initInterstitialAd();
    }

    /**
     * For each id, removes only the first NewsItem with that group id and logs the removal; the
     * break leaves the inner loop right after the adapter changes, and ids with no match are
     * ignored.
     */
    private void removeItemsByIds(@NonNull List<Long> list) {
        List<Object> dataList = newsAdapter.getDataList();
        for (long id : list) {
            for (Object data : dataList) {
                if (data instanceof NewsItem) {
                    NewsItem news = (NewsItem) data;
                    if (news.getGroupId() == id) {
                        newsAdapter.removeItem(data);
                        newsLogger.logRemove(news.getGroupId(), newsParams.mScene);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Null shows the error toast instead. Otherwise the text is formatted with the number of new
     * items, using the recommendation wording when the first-screen offset is 1. onDataLoaded
     * calls it before the banner header is added, so for 8 fetched items the toast says 8.
     */
    private void showUpdateToast(List list) {
        if (list == null) {
            showErrorToast();
            return;
        }
        if (list.isEmpty()) {
            showNoUpdateToast();
        }
        int offset = FeedConfig.getInstance().getFirstScreenOffset();
        int resId = (offset == 1) ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text;
        errorToastText.setText(String.format(getResources().getString(resId), list.size()));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color.parseColor(FeedConfig.getInstance().getTabTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getTabBackgroundColor()));
        }
        setToastVisible(true);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * A non-null list can still be empty when no banner entry qualified, which counts as no
     * banner.
     */
    private boolean hasBanner() {
        return bannerList != null && !bannerList.isEmpty();
    }

    /**
     * newsLogger is rebuilt on every call, but categoryLogger is made once. Its enter type is
     * "banner" for "__all__" with a banner, else "information_flow_single" for requestType 2, else
     * "information_flow". Any failure is only logged and can leave the loggers null, which is why
     * the other code checks them for null.
     */
    private void initLogger() {
        try {
            newsLogger = new NewsLogger(category, extraParams);
            if (categoryLogger == null) {
                String enterType = "information_flow";
                if (hasBanner() && DPNewsOneTabFragment.isAllCategory(category)) {
                    enterType = "banner";
                } else if (requestType == 2) {
                    enterType = "information_flow_single";
                }
                categoryLogger = new CategoryLogger(fragmentCategory, category, enterType, extraParams);
            }
        } catch (Throwable e) {
            LG.d("DPNewsOneTabFragment", "news log error: category");
        }
    }


    /**
     * Undoes the register from initInterstitialAd; onDetach calls it only for requestType 2.
     */
    public void removeInterstitialAd() {
        AdLifecycleManager.getInstance().unregister(interstitialAdParams);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (newsParams != null) {
            AdManager.getInstance().release(newsParams.hashCode());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(eventListener);
        isRequesting = false;
        isReady = false;
        handler.removeCallbacksAndMessages(null);
        if (categoryLogger != null) {
            categoryLogger.stop();
        }
        if (newsAdapter != null) {
            newsAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (requestType == 2) {
            removeInterstitialAd();
        }
    }

    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) presenter).requestNews(category, requestType);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected void initArguments(@Nullable Bundle bundle) {
        if (getArguments() != null) {
            category = getArguments().getString("key_category");
            tabIndex = getArguments().getInt("key_tabs_index", 0);
            requestType = 1;
        } else {
            category = newsParams == null ? "__all__" : newsParams.mChannelCategory;
            requestType = 2;
        }
        initBannerData();
        initLogger();
        initNewsAd();
        if (tabIndex == 0) {
            loadCachedNews();
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        EventBus.getDefault().register(eventListener);
        if (presenter != null) {
            ((NewsPresenter) presenter).setup(newsParams, category, newsLogger, requestType == 2, extraParams, tabIndex);
            ((NewsPresenter) presenter).setBannerAdParams(bannerAdParams);
        }
        if (tabIndex == 0) {
            // The cache fills only an empty list, and the banner header goes on a copy of it, so
            // showing it again neither replaces fresh items nor adds a second header.
            if (cachedItems != null && !cachedItems.isEmpty() && newsAdapter.getItemCount() == 0) {
                newsAdapter.setItems(addBannerItem(new ArrayList<>(cachedItems)));
            }
        }
        if (isResumed && isReady && presenter != null) {
            ((NewsPresenter) presenter).requestNews(category, requestType);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Builds a new presenter on every call, configured from the fields set so far.
        return createPresenter();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        resetExposure();
        isResumed = false;
        if (categoryLogger != null) {
            categoryLogger.stop();
        }
        firstScreenOffset = FeedConfig.getInstance().getFirstScreenOffset();
        if (category != null) {
            if (resumeTime > 0L) {
                long duration = SystemClock.elapsedRealtime() - resumeTime;
                StayLogger.logStay(category, newsParams.mScene, duration, extraParams, isFirstShow, isAllCategory(category) && hasBanner(), isAllCategory(category) ? newsParams.mBannerFromGroupId : 0L);
                resumeTime = -1L;
                isFirstShow = false;
            }
        }

        // Pages shown inside the host hide the float view and refresh the luck flag on both ad
        // param sets.
        if (!isOutside) {
            HostConfig.getInstance().setFloatVisible(false);
            refreshLuckView();
        }

        // Tells the ad lifecycle manager that the single-feed page is hidden; onFragmentResume
        // reverses it.
        if (requestType == 2) {
            if (newsParams != null) {
                AdLifecycleManager.getInstance().setVisible(newsParams.hashCode(), false);
            }
        }

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        exposureHelper.resume();
        resumeTime = SystemClock.elapsedRealtime();
        isResumed = true;
        requestNewsIfReady();
        if (categoryLogger != null) {
            categoryLogger.start(newsParams.mScene);
        }
        if (firstScreenOffset != FeedConfig.getInstance().getFirstScreenOffset()) {
            if (presenter != null) {
                ((NewsPresenter) presenter).requestNews(category, requestType);
            }
            firstScreenOffset = FeedConfig.getInstance().getFirstScreenOffset();
        }
        if (!isOutside) {
            refreshLuckView();
        }

        if (requestType == 2) {
            if (newsParams != null) {
                AdLifecycleManager.getInstance().setVisible(newsParams.hashCode(), true);
            }
        }

    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * Lets the owner decide whether a bound interstitial may launch in tab mode; see the
     * AdBindEvent branch.
     */
    void setLoadCondition(LoadCondition loadCondition) {
        this.loadCondition = loadCondition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View root) {

        if (!newsParams.mDisableLuckView && requestType == 2) {
            addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }

        rootView = findView(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        // Lets the refresh layout ask its parent not to intercept touch events.
        if (newsParams.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        errorToastText = (Button) findView(R.id.ttdp_news_error_toast_text);
        float textSize;
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            textSize = errorToastText.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            textSize = errorToastText.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        errorToastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Drawable toastBg = errorToastText.getBackground();

        if (newsParams.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }

        if (toastBg instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) toastBg;
        }

        // Pull-to-refresh and its header exist only with the refresh animation on; without it,
        // setToastVisible also keeps toasts hidden.
        if (newsParams != null && newsParams.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).requestNews(category, requestType);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }

        if (newsParams.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
            if (params != null) {
                // Assumes the refresh layout sits in a LinearLayout, since these params are cast
                // without a check.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.topMargin = ScreenUtils.dp2px(10);
            }
            if (refreshView != null) {
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }

        // Inflated with the refresh layout only for layout params, not attached; setLoadView adds
        // it.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView loadMoreText = loadMoreView.findViewById(R.id.ttdp_load_more_text);
            loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadMoreText.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl));
        }
        refreshLayout.setLoadView(loadMoreView);
        // Load-more can start from the refresh layout and from onReachBottom, and both call
        // requestMore.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // 加载更多
                ((NewsPresenter) presenter).requestMore(category, requestType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newsAdapter = new NewsAdapter(getContext(), itemCallback, bannerAdParams, newsParams, category);

        // Any insert or remove shifts positions, so exposure timing is paused.
        newsAdapter.addDataListener(new ListAdapter.DataListener() {
            @Override
            public void onInserted(int start, int count) {
                resetExposure();
            }

            @Override
            public void onRemoved(int start, int count) {
                resetExposure();
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration decoration;
        // Plain style draws inset dividers of width 1; round-corner style uses a spaced divider
        // without first and last lines.
        if (!newsParams.mRoundCornerStyle) {
            decoration = new DividerDecoration(1);
            decoration.setLeftMargin(ScreenUtils.dp2px(16));
            decoration.setRightMargin(ScreenUtils.dp2px(16));
            decoration.setColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            decoration = new DividerDecoration(1, ScreenUtils.dp2px(8), 0);
            decoration.setDrawFirst(false);
            decoration.setDrawLast(false);
        }

        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(newsAdapter);
        // A row counts as exposed after 1000 ms on screen.
        exposureHelper.setExposureDelay(1000); // 列表项曝光最短停留时长
        exposureHelper.attach(recyclerView, new ExposureHelper.Listener() {
            @Override
            public void onItemAppear(@Nullable Object item, int position) {
                if (item instanceof NewsItem && ((NewsItem) item).isAd()) {
                    // The position indexes the adapter's items, and only video rows for ads are
                    // played when they appear and paused when they leave.
                    ListItem li = newsAdapter.getItems().get(position);
                    if (li instanceof VideoItem) {
                        ((VideoItem) li).play();
                    }
                }

            }

            @Override
            public void onItemExposed(@Nullable NewsItem item, long groupId, long itemId) {
                // Only non-ad items are logged, and only when a logger exists.
                if (item != null && !item.isAd() && newsLogger != null) {
                    newsLogger.logExposure(item, groupId, itemId, newsParams == null ? "" : newsParams.mScene, hasBanner(), newsParams.mBannerFromGroupId);
                }
            }

            @Override
            public void onItemDisappear(@Nullable Object item, int position) {
                if (item instanceof NewsItem && ((NewsItem) item).isAd()) {
                    ListItem li = newsAdapter.getItems().get(position);
                    if (li instanceof VideoItem) {
                        ((VideoItem) li).pause();
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            protected void onReachBottom() {
                super.onReachBottom();
                // 加载更多
                ((NewsPresenter) presenter).requestMore(category, requestType);
            }

            @Override
            protected int getThreshold() {
                return 3;
            }

            @Override
            protected void onScrollStart() {
                super.onScrollStart();
                if (categoryLogger != null) {
                    categoryLogger.scroll(newsParams.mScene);
                }
            }

            @Override
            protected void onReachTop() {
                super.onReachTop();
                if (newsParams != null && newsParams.mListener != null) {
                    // The host is told the list reached the top, with no payload.
                    newsParams.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (newsParams.mListener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", category);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    newsParams.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newsParams.mListener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("scroll_state", newState);
                    map.put("category_name", category);
                    newsParams.mListener.onDPNewsOtherE(map);
                }
            }
        });

        // Clicks are only logged; long clicks return false so they are not consumed.
        newsAdapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, ViewHolder holder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view, Object obj, ViewHolder holder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }
        });

        // Keeps the error view's text in step with the adapter; onDetach unregisters it.
        newsAdapter.registerAdapterDataObserver(dataObserver);
        // Online, it requests again and hides the error page; offline, it shows the error toast
        // for 1.5 s and leaves the page up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) presenter).requestNews(category, requestType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });
        // Set last so requestNewsIfReady and onFragmentVisible only touch views once they exist.
        isReady = true;
    }

    @Override
    public void refreshLuckView() {
        if (bannerAdParams != null && newsParams != null) {
            bannerAdParams.setLuckEnabled(!newsParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        }
        if (interstitialAdParams != null && newsParams != null) {
            interstitialAdParams.setLuckEnabled(!newsParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        }
    }

    /**
     * 广播事件监听
     */
    private final EventCallback eventListener = new EventCallback() {
        @Override
        public void onEvent(BaseEvent event) {
            if (!isAlive()) {
                return;
            }
            if (event instanceof ItemStateEvent) {
                ItemStateEvent stateEvent = (ItemStateEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.setItemState(stateEvent.getGroupId(), stateEvent.getState());
                }
            } else if (event instanceof ItemRemoveEvent) {
                ItemRemoveEvent removeItemEvent = (ItemRemoveEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.removeItemById(removeItemEvent.getGroupId(), removeItemEvent.getStyle());
                }
            } else if (event instanceof AdBindEvent) {
                AdBindEvent bindEvent = (AdBindEvent) event;
                // For the single feed canLaunch decides; in tab mode loadCondition decides, and
                // with no condition the ad launches. Only Launchable ads are handled, and their ad
                // context is cleared whether launched or detached.
                if (bindEvent.getAd() != null && interstitialAdParams != null && bindEvent.getAdCode() == interstitialAdParams.getCodeId()) {
                    boolean launch = true;
                    if (requestType == 2) {
                        launch = canLaunch();
                    } else {
                        if (loadCondition != null) {
                            launch = loadCondition.isMet();
                        }
                    }
                    if (bindEvent.getAd() instanceof Launchable) {
                        if (launch) {
                            ((Launchable) bindEvent.getAd()).launch(getHostActivity());
                        } else {
                            bindEvent.detach();
                        }
                        bindEvent.setAdContext(null);
                    }
                }
            } else if (event instanceof ItemUpdateEvent) {
                ItemUpdateEvent updateEvent = (ItemUpdateEvent) event;
                updateItemState(updateEvent.groupId, updateEvent.state);
            }
        }
    };

    /**
     * Filled once in initArguments for tab 0; onFragmentVisible copies it instead of handing it to
     * the adapter.
     */
    private List<NewsItem> cachedItems = new ArrayList<>();

    /**
     * Reads newsLogger and bannerAdParams, so it reflects whatever initArguments has set when it
     * runs.
     */
    protected NewsPresenter createPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.setup(newsParams, category, newsLogger, requestType == 2, extraParams, tabIndex);
        presenter.setBannerAdParams(bannerAdParams);
        return presenter;
    }

    /**
     * Every change, insert or remove recomputes the empty-state text; range changes and moves are
     * not observed.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshEmptyState();
        }
    };

    @Override
    public void onDataLoaded(boolean refresh, List list) {
        if (refresh) {
            if (newsParams != null) {
                final IDPNewsListener listener = newsParams.mListener;
                if (listener != null) {
                    try {
                        listener.onDPRefreshFinish();
                        LG.d("DPNewsOneTabFragment", "onDPRefreshFinish");
                    } catch (Throwable e) {
                        LG.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                    }
                }
            }
            if (list == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else {
                if (list.isEmpty()) {
                    showNoUpdateToast();
                } else {
                    showUpdateToast(list);
                }
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }
        stopRefreshing();
        hideToastDelayed();
        hideLoadingView();
        // Indicators and toasts have been handled, so a null or empty result leaves the current
        // rows in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        // 过滤列表
        filterItems(list);
        if (refresh) {
            // 刷新后先把旧数据删除
            if (newsAdapter.getItemCount() > 0) {
                newsAdapter.clearAll();
            }
        }

        addBannerItem(list);
        newsAdapter.setItems(list);
    }

    /**
     * Only for "__all__" with banner data from the host. Wraps only BaseNativeData entries,
     * stopping at 6 wrapped items; other entries are skipped and do not count. For example, 8
     * qualifying entries give 6 banners, and none qualifying leaves an empty list that hasBanner
     * treats as no banner.
     */
    public void initBannerData() {
        if (!isAllCategory(category)) {
            return;
        }
        List<IDPNativeData> nativeBanner = newsParams.mBannerDatas;
        if (nativeBanner == null || nativeBanner.size() <= 0) {
            return;
        }
        bannerList = new ArrayList<>();
        for (IDPNativeData data : nativeBanner) {
            if (bannerList.size() >= 6) {
                break;
            }
            if (data instanceof BaseNativeData) {
                BannerNativeItem item = new BannerNativeItem((BaseNativeData) data);
                bannerList.add(item);
            }
        }
    }

    /**
     * Set by the two-argument constructor only; false keeps the float and luck handling on pause
     * and resume.
     */
    private boolean isOutside = false;

    /**
     * Gives adapter rows the page state, host activity, exposure logging and dislike handling.
     */
    private NewsAdapter.Callback itemCallback = new NewsAdapter.Callback() {

        @Override
        public boolean isPageResumed() {
            return isResumed;
        }

        @Override
        public Activity getActivity() {
            return getHostActivity();
        }

        @Override
        public void onItemExposed(NewsItem item, long groupId, long itemId) {
            if (newsLogger != null) {
                newsLogger.logExposure(item, groupId, itemId, newsParams == null ? "" : newsParams.mScene, hasBanner(), newsParams.mBannerFromGroupId);
            }
        }

        @Override
        public void onDislike(View view, final Object obj) {
            if (obj instanceof NewsItem && newsParams.mRoundCornerStyle) {
                final Activity activity = getHostActivity();
                if (activity != null) {
                    final NewsItem item = (NewsItem) obj;
                    if (item.isDislikeable()) {
                        if (dislikeDialog != null) {
                            dislikeDialog.dismiss();
                        }
                        dislikeDialog = DislikeDialog.create(activity, item, null);
                        dislikeDialog.setListener(new DislikeDialog.Listener() {

                            @Override
                            public void onSelected(FilterWord word) {
                                // The dislike is reported under newsParams' channel category, not
                                // the category field, which differs for tabs.
                                DislikeApi.dislike(newsParams.mChannelCategory, String.valueOf(item.getGroupId()), String.valueOf(item.getItemId()), word, new NetCallback<ApiResponse<Object>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<Object> response) {
                                        newsAdapter.removeItem(obj);
                                        ToastHelper.showToast(activity.getResources().getString(R.string.ttdp_dislike_toast));
                                    }

                                    @Override
                                    public void onError(int code, String msg, @Nullable ApiResponse<Object> response) {
                                        ToastHelper.showToast(activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                    }
                                });
                            }
                        });
                        dislikeDialog.show();
                        return;
                    }
                }
            }

            // No anchor to show the popup on, so the row is removed without asking.
            if (view == null) {
                newsAdapter.removeItem(obj);
                return;
            }

            DislikeManager.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.Callback() {
                @Override
                public void call() {
                    newsAdapter.removeItem(obj);
                    ToastHelper.showToast(InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

}
