/*
 * Binds one video ad entry in a vertically scrolled feed and runs its playback, card reveals and
 * reporting. On rebind it loads an ad item, or reuses the one already loaded, and fills the
 * avatar, the overlay and the cards. When the ad's custom video URL can be played, the video runs
 * in the embedded player, whose listener drives the callbacks; otherwise the ad's own view is
 * mounted in the frame and the ad's play callbacks drive them. Both paths record stats, notify the
 * per-feed listener from AdManager and notify a global grid or draw listener. The lifecycle and
 * shared flags such as isUserPaused, isPausedByAd and playerReady decide when playback starts,
 * pauses or is reported.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdItem;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdParams;
import unnamed.AdRequest;
import unnamed.DrawItem;
import unnamed.EventBus;
import unnamed.EventSubscriber;
import unnamed.Event;
import unnamed.FeedConfig;
import unnamed.FeedItem;
import unnamed.StatsManager;

/**
 * 信息流视频广告
 */
public class DrawVideoAdHolder extends BaseDrawHolder<DrawItem> {

    private ImageView playIcon;
    private ImageView coverImage;
    private FrameLayout overLayout;
    private FrameLayout playerFrame;

    private View itemView;
    private DrawItem drawItem;
    private FeedItem feedItem;
    private DrawAdapter.DrawCallback drawCallback;
    private DPPlayerView playerView;
    private DPWidgetDrawParams widgetParams;
    private int position;
    private AdItem adInfo;
    private int sceneType;

    private Button overButton;
    private ImageView overIcon;
    private TextView overTitle;
    private TextView overDesc;

    private ViewGroup smallCardLayout;
    private LinearLayout sourceLayout;
    private RelativeLayout btnLayout;
    private Button smallCardButton;

    private ViewGroup bigCardLayout;
    private Button bigCardButton;

    private DPCircleImage avatarImage;
    private DPDrawAdCommLayout commLayout;

    private Animation fadeInAnim;
    private Animation scaleAnim;

    private View cachedView;
    private ViewGroup parentGroup;

    /**
     * Counts completions and video starts seen through the ad's callbacks; when onCompleted brings
     * it to 2 or more it resets to 0 and the cards and common layout are hidden. onBind, onRebind
     * and onRecycle reset it.
     */
    private int completeCount = 0;
    /**
     * Furthest playback position seen, in the player's time units; it never moves backwards on
     * progress and is set to the full duration on completion. Reported to the custom video on
     * pause, error and end.
     */
    private long playProgress = 0L;
    /**
     * Latest progress position, even if lower than playProgress; used as the position in pause
     * reports.
     */
    private long currentPosition;

    private boolean isStarted;
    /**
     * Set from player callbacks, which is why it is volatile; it gates clicks on the player frame
     * and the end report in onRecycle. Cleared on bind and rebind.
     */
    private volatile boolean playerReady;
    /**
     * Set by pauseAdPlayer and cleared on player start; while set, a -41 info code does not
     * produce a continue report.
     */
    private boolean videoStopped;
    /**
     * Chooses between the custom video's onErrorAt, with the furthest progress, and onError when
     * the player fails.
     */
    private boolean isAdPlaying;
    /**
     * Filled from the ad's extra map in loadAdData; with hasCoupon it chooses the presenter layout
     * and live mode when adProType is 2.
     */
    private boolean isLiveSign;
    private int adProType;
    private boolean hasCoupon;
    /**
     * True between onShow/onResume and onHide/onPause; showAdVideo starts playback only while it
     * is set.
     */
    private boolean isResumed = false;
    /**
     * Set on recycle so an ad load that finishes later is dropped instead of binding into a
     * recycled view.
     */
    private boolean isReleased = false;
    /**
     * Set just before an auto scroll and passed to recordInvisible on the next hide, then cleared.
     */
    private boolean pendingShow = false;
    /**
     * Limits onVisibilityChanged to one visible or invisible record until onShow, onBind or
     * onRebind clears it.
     */
    private boolean isAdShowing = false;
    /**
     * True while playback is wanted: startAdVideo sets it, and pauseVideo, pauseAdPlayer, onBind
     * and onRebind clear it. onPlayerStart reads it to reject starts this holder did not request.
     */
    private boolean isPlayRequested = false;
    /**
     * One-shot flags for the three progress stages in updateProgress, so each animation runs once
     * per play; resetFlags clears all three.
     */
    private boolean isBigCardShown;
    private boolean isBtnAnimShown;
    private boolean isLeftAnimShown;

    /**
     * True when playback is considered stopped by the user or the overlay mode; with it set, a
     * click on the paused frame replays through the overlay, and pause reports are skipped.
     */
    private boolean isUserPaused;
    /**
     * True after a pause has been reported, so a later resume is reported as a continue rather
     * than a new start, and pauseAdPlayer does not report the pause twice.
     */
    private boolean isPausedByAd;

    private AdPresenter adPresenter;
    /**
     * Set by pauseVideo and consumed by onResumeVideo, which restarts playback at most once per
     * pause.
     */
    private volatile boolean needResume;

    private View adView;

    /**
     * Set by the big card's close button so updateProgress does not bring the big card back; the
     * overlay click and rebind clear it.
     */
    private boolean isCloseClicked;

    private final CountdownHelper countdownHelper = new CountdownHelper();
    /**
     * When the countdown ends the overlay is clicked, which replays the video; an auto scroll
     * first marks pendingShow so the invisible record of this item carries it.
     */
    private final CountdownHelper.CountdownListener countdownListener = new CountdownHelper.CountdownListener() {
        @Override
        public void onCountdownEnd() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onAutoScroll() {
            if (drawCallback != null) {
                pendingShow = true;
                drawCallback.scrollToNext(true);
            }
        }
    };

    /**
     * Listener for the embedded player; it keeps the flags in step and reports start, complete,
     * error, pause, continue and progress.
     */
    private VideoListener playerListener = new VideoListener() {

        @Override
        public void onPlayerPrepared() {
            // Marks the player usable so frame clicks are no longer ignored.
            playerReady = true;
        }

        @Override
        public void onPlayerStart() {
            // The host callback hears every start, including ones the check below stops.
            if (drawCallback != null) {
                drawCallback.onVideoPlay();
            }
            // isPlayRequested is true only between startAdVideo and the next pauseVideo,
            // pauseAdPlayer or bind. A start this holder did not request, such as one arriving
            // after the item was paused or scrolled away, is stopped here, and none of the start
            // events below are reported.
            if (!isPlayRequested) {
                playerView.stop();
                return;
            }
            // Custom video reporting and the per-feed start record happen only when the ad has a
            // custom video.
            if (adInfo != null && adInfo.getCustomVideo() != null) {
                adInfo.getCustomVideo().reportPlay();
                if (drawCallback != null) {
                    drawCallback.onAdPlay(drawItem);
                }
                onAdPlayStart(adInfo.getVideoDuration());
            }
            // A real start clears every pause and stop flag, and marks the player ready in case
            // onPlayerPrepared was not received.
            isPausedByAd = false;
            videoStopped = false;
            isUserPaused = false;
            playerReady = true;
            isAdPlaying = true;
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onStart();
            }
            IDPAdListener listener;
            // Scene types 1 and 11 report to the grid listener, all others to the draw listener;
            // the same choice repeats in each callback below.
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onPlayerComplete() {
            isPausedByAd = false;
            // Completion shows the overlay and may start its countdown, depending on the
            // configured mode.
            refreshOverLayout();
            if (FeedConfig.getInstance().isOverLayoutEnabled()) {
                hideCards();
            }
            if (adInfo != null) {
                // The furthest progress is set to the full duration so later end or error reports
                // carry the whole length.
                playProgress = adInfo.getVideoDuration();
                if (adInfo.getCustomVideo() != null) {
                    adInfo.getCustomVideo().reportComplete();
                    onAdPlayComplete(adInfo.getVideoDuration());
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onComplete();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onPlayerError(int code, String error, Throwable e) {
            // On error the ad's cover image is shown in place of the video, sized to half the
            // screen in each direction; for a 1080 by 2340 screen the request asks for 540 by
            // 1170.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(adInfo.getCoverUrl());
                request.skipAnimation();
                request.resize(
                        DisplayUtils.roundToInt(DisplayUtils.screenWidth(InnerManager.getContext()) / 2f),
                        DisplayUtils.roundToInt(DisplayUtils.screenHeight(InnerManager.getContext()) / 2f)
                );
                request.into(coverImage);
            }
            if (adInfo != null && adInfo.getCustomVideo() != null) {
                // If playback had started, the error is reported at the furthest position reached;
                // otherwise as an error before play.
                if (isAdPlaying) {
                    adInfo.getCustomVideo().onErrorAt(playProgress, code, code);
                } else {
                    adInfo.getCustomVideo().onError(code, code);
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPause();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onPlayerInfo(int code, int arg2) {
            // Info code -42, unless the user paused, is reported as a pause to the custom video
            // and the per-feed listener, marks isPausedByAd and calls the host play listener's
            // onResume.
            if (code == -42 && !isUserPaused) {
                if (adInfo != null && adInfo.getCustomVideo() != null) {
                    adInfo.getCustomVideo().onPlayStart(playProgress);
                    onAdPlayPause(currentPosition, adInfo.getVideoDuration());
                }
                isPausedByAd = true;
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onResume();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            } else if (code == -41 && isPausedByAd && !videoStopped) {
                if (adInfo != null && adInfo.getCustomVideo() != null) {
                    adInfo.getCustomVideo().onPlayContinue(playProgress);
                    onAdPlayContinue();
                    isPausedByAd = false;
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }
        }

        @Override
        public void onPlayerProgress(long position) {
            if (adInfo != null) {
                // Progress drives the staged card reveals as well as the position fields.
                updateProgress(position, adInfo.getVideoDuration());
            }
            // Only forward movement raises playProgress: after 8000 then 3000 it stays 8000 while
            // currentPosition becomes 3000.
            if (playProgress < position) {
                playProgress = position;
            }
            currentPosition = position;
        }

        @Override
        public void onPlayerBuffer(int arg1, int arg2) {
        }
    };

    /**
     * Hides the player frame while a visibility event for this position reports visible and shows
     * it again otherwise; errors are swallowed so a bad event cannot break the bus.
     */
    private EventSubscriber visibilityListener = new EventSubscriber() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    if (position == visibilityEvent.getId()) {
                        playerFrame.setVisibility(visibilityEvent.isVisible() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    };

    /**
     * Keeps the scene type, feed item, adapter callback and widget params for the holder's life;
     * views are looked up later in onBind.
     */
    DrawVideoAdHolder(int sceneType, FeedItem feedItem, DrawAdapter.DrawCallback callback, DPWidgetDrawParams params) {
        this.sceneType = sceneType;
        this.feedItem = feedItem;
        this.drawCallback = callback;
        this.widgetParams = params;
    }

    /**
     * Loads the ad icon into the common layout's music image at 30 by 30 with a default
     * placeholder, if that view exists.
     */
    private void loadMusicAvatar(AdItem ad) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_music_avatar_default);
            request.skipAnimation();
            request.resize(DisplayUtils.dp(30.0F), DisplayUtils.dp(30.0F));
            request.into(commLayout.getMusicImgView());
        }
    }

    /**
     * Records a play start stat and gives the per-feed listener the ad params plus the duration.
     */
    private void onAdPlayStart(long duration) {
        StatsManager.getInstance().recordPlayStart(feedItem);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdParams.putDuration(duration, map);
            listener.onDPAdPlayStart(map);
        }
    }

    /**
     * Plays through the embedded player when the ad's video URL is usable, otherwise mounts the
     * ad's own view. start resets the player first, as for a replay; playback begins only if this
     * item is the adapter's current position and the holder is resumed, otherwise onShow or
     * onResume starts it later.
     */
    private void showAdVideo(boolean start, AdItem ad, int position) {
        if (ad == null) {
            return;
        }
        if (canPlayWithSdk(ad)) {
            playerView.setVisibility(View.VISIBLE);
            if (start) {
                playerView.reset();
                playerView.setLooping(false);
            }
            bindPlayer(ad);
            if (drawCallback.getCurrentPosition() == position && isResumed) {
                startAdVideo();
            }
        } else {
            showAdCard(ad, position);
        }
    }

    /**
     * Loads one ad for the item's code id when none is held, otherwise binds the held ad again.
     * Only the first returned ad is used, and a failed or empty load binds nothing.
     */
    private void loadAdData(int position) {
        if (adInfo == null) {
            AdRequest request = AdRequest.create();
            request.setCodeId(drawItem.getCodeId());
            AdManager.getInstance().loadAd(feedItem, request, new AdLoader.LoadCallback() {
                @Override
                public void onLoaded(List<AdItem> ads) {
                    // The load is asynchronous, so the holder may have been recycled by the time
                    // it returns.
                    if (isReleased) {
                        return;
                    }
                    if (ads != null && !ads.isEmpty()) {
                        adInfo = ads.get(0);
                        // Extra keys set the live sign and product type flags; any non-null coupon
                        // entry counts as having a coupon.
                        Map<String, Object> attrs = adInfo.getExtra();
                        if (attrs != null) {
                            if (attrs.get("open_ad_live_sign") != null) {
                                isLiveSign = (Boolean) attrs.get("open_ad_live_sign");
                            }
                            if (attrs.get("open_ad_pro_type") != null) {
                                adProType = (Integer) attrs.get("open_ad_pro_type");
                            }
                            if (attrs.get("open_ad_coupon") != null) {
                                hasCoupon = true;
                            }
                        }
                        bindAdView(position);
                    }
                }

                @Override
                public void onLoadFailed(int code, String message) {
                }
            });
        } else {
            bindAdView(position);
        }
    }

    /**
     * Path for ads the embedded player cannot play: listens for visibility events, wires the ad's
     * callbacks and places its view as the only child of the frame.
     */
    private void showAdCard(AdItem ad, int position) {
        if (ad == null) {
            return;
        }
        EventBus.getInstance().register(visibilityListener);
        bindAdListeners(ad, position);
        adView = ad.getAdView();
        if (adView != null) {
            playerFrame.removeAllViews();
            playerFrame.addView(adView);
        }
    }

    /**
     * Shows the overlay when it is enabled and the timeout is above zero, recording a card show.
     * The mode comes from getRowCount: 0 only marks the user as paused, 1 starts the countdown
     * with playback considered running, 2 marks paused and starts the countdown; other values
     * leave the flag as it was.
     */
    private void refreshOverLayout() {
        if (overLayout == null) {
            return;
        }
        boolean enabled = FeedConfig.getInstance().isOverLayoutEnabled();
        int mode = FeedConfig.getInstance().getRowCount();
        int delay = enabled ? FeedConfig.getInstance().getTimeoutMs() : 0;
        boolean show = enabled && delay > 0;
        overLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            StatsManager.getInstance().recordCardShow(feedItem, drawItem);
        }
        if (mode == 0) {
            isUserPaused = true;
        } else if (mode == 1) {
            isUserPaused = false;
            countdownHelper.start(countdownListener, mode, delay);
        } else if (mode == 2) {
            isUserPaused = true;
            countdownHelper.start(countdownListener, mode, delay);
        }
    }

    /**
     * Product type 2 hides the marquee and shows no small card parts. For other ads shorter than
     * 12000 the button layout and source show at once with the blue button; longer ads show only
     * the source and let updateProgress reveal the rest.
     */
    private void showAdButtons(AdItem ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(adProType != 2);
        // sourceLayout is set only by bindSmallCardButton, which the product type 2 path never
        // calls.
        if (sourceLayout == null) {
            return;
        }
        if (adProType != 2) {
            if (ad.getVideoDuration() < 12000) {
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when the ad exists, has a custom video with a non-empty URL and the config enables
     * the SDK player; each failing check is logged in that order.
     */
    private boolean canPlayWithSdk(AdItem ad) {
        boolean support = false;
        if (ad == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
        } else if (ad.getCustomVideo() == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null");
        } else if (TextUtils.isEmpty(ad.getCustomVideo().getUrl())) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null");
        } else if (!FeedConfig.getInstance().isSdkPlayerEnabled()) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player");
        } else {
            support = true;
            LG.d("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        }
        return support;
    }

    /**
     * Stores the avatar view so bindClickViews can add it to the clickable views, then loads the
     * icon into it and the music image.
     */
    private void bindAvatar(@NonNull AdItem ad) {
        avatarImage = commLayout.getAvatarView();
        if (avatarImage != null) {
            ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_head);
            request.skipAnimation();
            request.resize(DisplayUtils.dp(30.0F), DisplayUtils.dp(30.0F));
            request.into(avatarImage);
        }
        loadMusicAvatar(ad);
    }

    /**
     * Fills the small card's source line, description and logo and shows the card.
     */
    private void bindSmallCard(@NonNull AdItem ad) {
        TextView sourceText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        sourceText.setText("@" + ad.getTitle());
        TextView descText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView logoImg = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descText.setText(ad.getDescription());
        logoImg.setImageBitmap(ad.getLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Depth-first search, children in order, returning the first descendant whose class simple
     * name is EmptyView; null when none is found or the view is not a group.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Caches the small card's button, button layout and source layout, which showAdButtons,
     * updateProgress, hideCards and the close button use.
     */
    private void bindSmallCardButton(@NonNull AdItem ad) {
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView iconImg = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        TextView titleText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleText.setText(ad.getTitle());
        TextView summaryText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        summaryText.setText(ad.getDescription());
        ImageRequest request = ImageLoader.with(iconImg.getContext()).load(ad.getIconUrl());
        request.skipAnimation();
        request.resize(DisplayUtils.dp(30.0F), DisplayUtils.dp(30.0F));
        request.into(iconImg);
    }

    /**
     * One alpha animation from 0 to 1 over 500 ms, created on first use and shared by every view
     * that fades in.
     */
    private Animation getFadeInAnim() {
        if (fadeInAnim == null) {
            fadeInAnim = new AlphaAnimation(0.0F, 1.0F);
            fadeInAnim.setDuration(500);
            fadeInAnim.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnim;
    }

    /**
     * Records a pause stat and gives the per-feed listener the params with both duration and
     * position.
     */
    private void onAdPlayPause(long position, long duration) {
        StatsManager.getInstance().recordPlayPause(feedItem);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdParams.putDuration(duration, map);
            AdParams.putProgress(position, map);
            listener.onDPAdPlayPause(map);
        }
    }

    /**
     * The widget's bottom offset, adjusted for the scene, is given to the common layout; its
     * DisplayUtils.dp value is clamped to between 0 and half the screen height, so -5 becomes 0
     * and 1500 on a 2000 pixel tall screen becomes 1000. The small card sits that far plus dp(36)
     * above the bottom, the big card that far plus dp(12).
     */
    private void adjustMargins() {
        int marginBottom = widgetParams.mBottomOffset;
        marginBottom = OffsetHelper.calcBottomOffset(sceneType, marginBottom);
        commLayout.setBottomOffset(marginBottom);
        int offset = DisplayUtils.dp(marginBottom);
        offset = offset < 0 ? 0 : offset;
        offset = Math.min(offset, DisplayUtils.screenHeight(InnerManager.getContext()) / 2);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        params.bottomMargin = DisplayUtils.dp(36.0F) + offset;
        smallCardLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        params.bottomMargin = offset + DisplayUtils.dp(12.0F);
        bigCardLayout.setLayoutParams(params);
    }

    /**
     * Product type 2 hands progress to the presenter. Otherwise only videos of 12000 or more
     * reveal in stages: from 5000 to below 7000 the button layout fades in, from 7000 to below
     * 12000 the button fades in blue, and from 12000 the big card replaces the small parts unless
     * it was closed. A tick at 6000 runs the first stage once; a jump from 4000 to 13000 skips the
     * first two.
     */
    private void updateProgress(long position, long duration) {
        if (adProType == 2) {
            adPresenter.updateProgress(position, duration);
            return;
        }
        if (duration < 12000) {
            return;
        }
        if (position >= 5000 && position < 7000) {
            if (isLeftAnimShown) {
                return;
            }
            isLeftAnimShown = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnim());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (position >= 7000 && position < 12000) {
            if (isBtnAnimShown) {
                return;
            }
            isBtnAnimShown = true;
            smallCardButton.startAnimation(getFadeInAnim());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (position >= 12000 && !isCloseClicked) {
            if (isBigCardShown) {
                return;
            }
            isBigCardShown = true;
            bigCardLayout.startAnimation(getFadeInAnim());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * Wires the ad's own playback and state callbacks for ads shown in their own view; they mirror
     * the player listener's reporting.
     */
    private void bindAdListeners(AdItem ad, int position) {
        if (ad == null) {
            return;
        }
        ad.setActionListener(new AdItem.PlayCallback() {
            @Override
            public void onReady(AdItem ad) {

            }

            @Override
            public void onStarted(AdItem ad) {
                // updateProgress(0, 0) returns at once unless the product type is 2, where it
                // resets the presenter's progress.
                isStarted = true;
                updateProgress(0, 0);
                refreshCommLayout();
                // The per-feed start is reported only while this item is the adapter's current
                // one, so off-screen playback is not counted.
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    onAdPlayStart(ad.getVideoDuration());
                }
                if (drawCallback != null) {
                    drawCallback.onAdPlay(drawItem);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onStart();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onResumed(AdItem ad) {
                refreshCommLayout();
                if (adInfo != null) {
                    showAdButtons(adInfo);
                }
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    if (isPausedByAd) {
                        onAdPlayContinue();
                        isPausedByAd = false;
                    } else {
                        onAdPlayStart(ad.getVideoDuration());
                    }
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onPaused(int arg1, int arg2) {
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPause();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                updateProgress(position, duration);
            }

            // Marks a pause and reports it, unless the user had paused, in which case the flag is
            // cleared again so no continue follows.
            @Override
            public void onInterrupted(AdItem ad, long position, long duration) {
                isPausedByAd = true;
                if (commLayout != null) {
                    commLayout.hideMarquee();
                    loadMusicAvatar(ad);
                }
                if (!isUserPaused) {
                    onAdPlayPause(position, duration);
                } else {
                    isPausedByAd = false;
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onResume();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onCompleted(AdItem ad, long duration) {
                isUserPaused = true;
                completeCount++;
                if (completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    onAdPlayComplete(duration);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onComplete();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }
        });
        // Each new video start clears the staged reveals and shows the buttons again; ads not
        // played by the embedded player report their start here.
        ad.setStateCallback(new AdItem.StateCallback() {
            @Override
            public void onVideoStart() {
                completeCount++;
                hideCards();
                resetFlags();
                if (adInfo != null) {
                    showAdButtons(adInfo);
                }
                if (!canPlayWithSdk(adInfo)) {
                    isPausedByAd = false;
                    isUserPaused = false;
                    onAdPlayStart(ad.getVideoDuration());
                }
            }

            @Override
            public void onVideoEnd() {
            }
        });
    }

    /**
     * Shared scale animation from 1.5 times to normal size around the center over 150 ms, kept at
     * its end state.
     */
    private Animation getScaleAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    /**
     * Order matters: the avatar is bound before bindClickViews adds it, and bindOverLayout sets
     * the overlay views placed in the button list. A presenter from an earlier bind is reset
     * first. For product type 2, getGridSpacing gives the layout type and getGridHeight the
     * spacing, and a coupon without live sign forces layout 3.
     */
    private void bindAdView(final int position) {
        if (adPresenter != null) {
            adPresenter.reset();
        }
        bindAvatar(adInfo);
        bindOverLayout(adInfo, position);
        showAdVideo(false, adInfo, position);
        if (adProType == 2) {
            int layoutType = FeedConfig.getInstance().getGridSpacing();
            int spacing = FeedConfig.getInstance().getGridHeight();
            if (!isLiveSign && hasCoupon) {
                layoutType = 3;
            }
            adPresenter = new AdPresenterBuilder(layoutType, itemView, adInfo).build();
            adPresenter.setSpacing(spacing);
            adPresenter.setLiveMode(!isLiveSign);
            adPresenter.show();
            bindClickViews(adInfo, adPresenter.getClickViews(), adPresenter.getBtnViews());
            commLayout.refreshLayout();
            commLayout.setMarqueeVisible(adProType != 2);
        } else {
            bindSmallCardButton(adInfo);
            bindSmallCard(adInfo);
            bindBigCard(adInfo);
            List<View> cardViews = new ArrayList<>();
            cardViews.add(smallCardLayout);
            cardViews.add(bigCardLayout);
            List<View> btnViews = new ArrayList<>();
            btnViews.add(smallCardButton);
            btnViews.add(bigCardButton);
            btnViews.add(overButton);
            btnViews.add(overIcon);
            btnViews.add(overTitle);
            btnViews.add(overDesc);
            bindClickViews(adInfo, cardViews, btnViews);
        }
    }

    /**
     * Fills the big card and widens the close button's touch area. Closing returns to the small
     * card parts and sets isCloseClicked so progress does not reopen the big card.
     */
    private void bindBigCard(@NonNull AdItem ad) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView titleText = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleText.setText(ad.getTitle());
        TextView descText = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descText.setText(ad.getDescription());
        ImageView iconImg = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeImg = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest request = ImageLoader.with(iconImg.getContext()).load(ad.getIconUrl());
        request.skipAnimation();
        request.resize(DisplayUtils.dp(30.0F), DisplayUtils.dp(30.0F));
        request.into(iconImg);
        DisplayUtils.expandTouchArea(closeImg, DisplayUtils.dp(10.0F));
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCloseClicked = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(ad.getButtonText());
    }

    /**
     * Looks up the listener registered for this feed item's id; null when there is no map or feed
     * item.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().listeners != null && feedItem != null) {
            return AdManager.getInstance().listeners.get(feedItem.getId());
        }
        return null;
    }

    /**
     * Records a complete stat and gives the per-feed listener the params with the duration.
     */
    private void onAdPlayComplete(long duration) {
        StatsManager.getInstance().recordPlayComplete(feedItem);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdParams.putDuration(duration, map);
            listener.onDPAdPlayComplete(map);
        }
    }

    /**
     * Records a continue stat and gives the per-feed listener the params without duration or
     * position.
     */
    private void onAdPlayContinue() {
        StatsManager.getInstance().recordPlayContinue(feedItem);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            listener.onDPAdPlayContinue(map);
        }
    }

    /**
     * Returns an empty map unless both the feed item and ad exist; the ad's extras are added last,
     * so they replace any filled key with the same name.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> map = new HashMap<>();
        if (feedItem != null && adInfo != null) {
            AdParams.fillParams(map, feedItem, adInfo, drawItem);
            Map<String, Object> extra = adInfo.getExtra();
            if (extra != null) {
                map.putAll(extra);
            }
        }
        return map;
    }

    /**
     * Null checks are needed because these views exist only after bindSmallCardButton and
     * bindBigCard have run.
     */
    private void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the buttons, then registers the frame and both lists with the ad for show and click
     * handling; the avatar joins the button list only when config allows, which adds to the
     * caller's list.
     */
    private void bindClickViews(AdItem ad, List<View> cardViews, List<View> btnViews) {
        if (ad == null) {
            return;
        }
        showAdButtons(ad);
        if (avatarImage != null && FeedConfig.getInstance().isAvatarClickable()) {
            btnViews.add(avatarImage);
        }
        ad.registerClickViews(playerFrame, cardViews, btnViews, new AdItem.ClickCallback() {
            @Override
            public void onShow(AdItem ad) {
                StatsManager.getInstance().recordShow(feedItem);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdParams());
                }
            }

            @Override
            public void onClick(View view, AdItem ad) {
                StatsManager.getInstance().recordClick(feedItem);
                // A click while the overlay is on screen is also recorded against the draw item.
                if (overLayout != null && overLayout.isShown()) {
                    StatsManager.getInstance().recordClickWithDraw(feedItem, drawItem);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onCreativeClick(View view, AdItem ad) {
                StatsManager.getInstance().recordClick(feedItem);
                if (overLayout != null && overLayout.isShown()) {
                    StatsManager.getInstance().recordClickWithDraw(feedItem, drawItem);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }
        });
    }

    /**
     * Fills the overlay and keeps its button, icon, title and description for click registration.
     * Clicking the overlay records a close, hides it and the cards, clears the stage and close
     * flags and replays the video from a reset player.
     */
    private void bindOverLayout(@NonNull AdItem ad, int position) {
        TextView titleText = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleText.setText(ad.getTitle());
        TextView summaryText = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        summaryText.setText(ad.getDescription());
        overButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest request = ImageLoader.with(overIcon.getContext()).load(ad.getIconUrl());
        request.skipAnimation();
        request.resize(DisplayUtils.dp(30.0F), DisplayUtils.dp(30.0F));
        request.into(overIcon);
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().recordClose(feedItem, drawItem);
                isCloseClicked = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showAdButtons(ad);
                showAdVideo(true, ad, position);
            }
        });
        overButton.setText(ad.getButtonText());
    }

    /**
     * Allows each staged reveal in updateProgress to run again.
     */
    private void resetFlags() {
        isBigCardShown = false;
        isBtnAnimShown = false;
        isLeftAnimShown = false;
    }

    /**
     * Clicks are ignored until the player is ready. A click while user-paused and not playing
     * replays through the overlay; any other click toggles play, then the play icon hides or shows
     * with the scale animation and the marquee follows. The listener is attached before the URL is
     * set.
     */
    private void bindPlayer(AdItem ad) {
        if (ad == null) {
            return;
        }
        playerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!playerReady) {
                    return;
                }
                if (isUserPaused && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    refreshCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    commLayout.hideMarquee();
                    loadMusicAvatar(ad);
                }
            }
        });
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        playerView.setUrl(ad.getCustomVideo().getUrl(), "");
    }

    /**
     * Shows the marquee and reloads the music avatar when an ad is held.
     */
    private void refreshCommLayout() {
        commLayout.showMarquee();
        if (adInfo != null) {
            loadMusicAvatar(adInfo);
        }
    }

    /**
     * Records visibility only while the overlay is shown and only once per show cycle; hiding
     * passes and clears pendingShow.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!isAdShowing && overLayout != null && overLayout.isShown()) {
            if (visible) {
                StatsManager.getInstance().recordVisible(feedItem, drawItem);
            } else {
                StatsManager.getInstance().recordInvisible(feedItem, drawItem, pendingShow);
                pendingShow = false;
            }
            isAdShowing = true;
        }
    }

    /**
     * Embedded-player ads start directly. Others, if left user-paused, show their card again and
     * clear the pause; the detached empty view is always restored.
     */
    @Override
    public void onShow() {
        super.onShow();
        isResumed = true;
        isAdShowing = false;
        if (canPlayWithSdk(adInfo)) {
            startAdVideo();
        } else {
            if (isUserPaused) {
                refreshCommLayout();
                if (adInfo != null) {
                    showAdButtons(adInfo);
                }
                showAdCard(adInfo, position);
                isUserPaused = false;
            }
            reattachCachedView();
        }
    }

    /**
     * Ads in their own view lose their empty view while hidden; embedded-player ads are stopped
     * and reported as paused.
     */
    @Override
    public void onHide() {
        super.onHide();
        isResumed = false;
        if (!canPlayWithSdk(adInfo)) {
            detachCachedView();
        } else {
            pauseAdPlayer();
        }
    }

    /**
     * Resets the per-bind flags and looks up the views that onRebind, the player callbacks and the
     * layouts use.
     */
    @Override
    protected void onBind(DrawItem item, int position, @NonNull View view) {
        itemView = view;
        drawItem = item;
        this.position = position;
        isReleased = false;
        completeCount = 0;
        playProgress = 0;
        isPlayRequested = false;
        playerReady = false;
        pendingShow = false;
        isAdShowing = false;
        playIcon = view.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = view.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = view.findViewById(R.id.ttdp_draw_item_ad_player);
        playerFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * Removes the first EmptyView found inside the ad's view and remembers it and its parent for
     * reattachCachedView. If the parent is not a ViewGroup, a parent from an earlier call is kept;
     * errors are swallowed.
     */
    public void detachCachedView() {
        if (adInfo == null) {
            return;
        }
        try {
            cachedView = findEmptyView(adView);
            if (cachedView == null) {
                return;
            }
            ViewParent parent = cachedView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && cachedView != null) {
                parentGroup.removeView(cachedView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stops rather than pauses the player and releases the countdown. For embedded-player ads the
     * pause is reported only if neither the ad nor the user had paused; marking isPausedByAd
     * afterwards keeps later pauses from reporting again.
     */
    public void pauseAdPlayer() {
        isPlayRequested = false;
        videoStopped = true;
        isAdPlaying = false;
        playerView.stop();
        countdownHelper.release();
        playIcon.clearAnimation();
        if (btnLayout != null && bigCardLayout != null) {
            smallCardButton.clearAnimation();
            btnLayout.clearAnimation();
            bigCardLayout.clearAnimation();
        }
        overLayout.setVisibility(View.GONE);
        if (canPlayWithSdk(adInfo)) {
            resetFlags();
            hideCards();
            if (adInfo != null && adInfo.getCustomVideo() != null) {
                if (!isPausedByAd && !isUserPaused) {
                    adInfo.getCustomVideo().onPlayStart(playProgress);
                    onAdPlayPause(currentPosition, adInfo.getVideoDuration());
                }
            }
        }
        if (!isUserPaused) {
            isPausedByAd = true;
        }
    }

    /**
     * Passes the activity to the held ad; nothing happens before an ad is loaded.
     */
    @Override
    public void onActivityAttached(Activity activity, AdItem.ActivityCallback callback) {
        if (adInfo != null) {
            adInfo.attachActivity(activity, callback);
        }
    }

    /**
     * pauseVideo also marks needResume so onResume can restart playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        onResumeVideo();
    }

    /**
     * Releases everything the bind set up. The end report needs adInfo and playProgress, so it
     * comes before the ad is released, and the player listener is removed before the player is
     * released so no callbacks arrive afterwards.
     */
    @Override
    protected void onRecycle() {
        isReleased = true;
        isPausedByAd = false;
        completeCount = 0;
        if (playerFrame != null) {
            playerFrame.removeAllViews();
        }
        countdownHelper.cancel();
        EventBus.getInstance().unregister(visibilityListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();
        if (playerReady && !isUserPaused && canPlayWithSdk(adInfo)) {
            if (adInfo != null && adInfo.getCustomVideo() != null) {
                adInfo.getCustomVideo().onPlayEnd(playProgress);
            }
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
        if (commLayout != null) {
            commLayout.hideMarquee();
        }
    }

    /**
     * noOptimization resets the player view first. Per-item flags are cleared, margins and the
     * common layout are refreshed, and the ad is loaded or reused, which binds all ad views.
     */
    @Override
    protected void onRebind(boolean noOptimization, DrawItem item, int position, @NonNull View view) {
        if (noOptimization) {
            playerView.resetView();
        }
        drawItem = item;
        this.position = position;
        isReleased = false;
        completeCount = 0;
        playProgress = 0;
        isPlayRequested = false;
        playerReady = false;
        isCloseClicked = false;
        pendingShow = false;
        isAdShowing = false;
        resetFlags();
        adjustMargins();
        commLayout.setClickDrawListener(drawCallback);
        loadAdData(position);
    }

    /**
     * Restarts playback once after a pause, only for embedded-player ads, when the countdown is
     * not running and the user had not paused; the countdown resumes whenever the ad is playable.
     */
    public void onResumeVideo() {
        if (needResume && playerView != null) {
            needResume = false;
            if (!countdownHelper.isRunning() && canPlayWithSdk(adInfo) && !isUserPaused) {
                startAdVideo();
            }
        }
        if (canPlayWithSdk(adInfo)) {
            countdownHelper.resume();
        }
    }

    /**
     * Marks playback as requested before starting so onPlayerStart accepts it; the icon, overlay,
     * marquee and buttons are reset to the playing state.
     */
    public void startAdVideo() {
        isPlayRequested = true;
        isUserPaused = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshCommLayout();
        if (adInfo != null) {
            showAdButtons(adInfo);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    /**
     * Pauses the countdown and the player without stopping it, and clears the request flag so a
     * start arriving later is rejected.
     */
    public void pauseVideo() {
        countdownHelper.pause();
        isPlayRequested = false;
        needResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Layout resource for this item.
     */
    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Removing before adding avoids the error Android raises when a view that still has a parent
     * is added, and puts the view back as its parent's last child; errors are swallowed.
     */
    public void reattachCachedView() {
        try {
            if (parentGroup != null && cachedView != null) {
                parentGroup.removeView(cachedView);
                parentGroup.addView(cachedView);
            }
        } catch (Throwable ignored) {
        }
    }
}
