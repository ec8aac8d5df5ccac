/*
 * Shows a small draggable floating widget with a circular progress ring, added straight to a
 * window through WindowManager and kept upright against device rotation by an orientation
 * listener. Progress updates arrive through updateCircleProgress until the ring reports completion
 * via onTaskCompleted; the widget then plays its animations, and a click forwards to the
 * RewardListener. That listener is expected to open showRewardDialog, whose choices lead to ads.
 * Shared flags isTaskDone and isTodayDone gate clicks and updates, and a non-null windowManager
 * means the view is currently added. initViews must run before show(activity), and the activity
 * guard makes most calls return early until show has set an activity.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.FullScreenAdPresenter;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventKeys;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.SwitchConfigUtils;
import com.garrilix.common.utils.UserUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.DpRewardPresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.LocalStore;
import unnamed.RewardAdCallback;
import unnamed.EventTracker;
import unnamed.RewardAdRequest;
import unnamed.RewardViewCallback;
import unnamed.AppLog;
import unnamed.RewardListener;
import unnamed.RewardDialogListener;
import unnamed.RedNewsConfig;

/**
 * Registered with the progress bar as its RewardViewCallback so completion comes back through
 * onTaskCompleted, and with rootView as its click listener.
 */
public class DpRewardView implements RewardViewCallback, View.OnClickListener {
    private Context context;
    private FragmentActivity activity;
    private DpRewardPresenter presenter;
    private OrientationEventListener orientationListener;
    private ObjectAnimator rotationAnimator;
    private DpRewardDialogFragment rewardDialog;
    private RewardListener rewardCallback;
    private RelativeLayout contentLayout;
    private ImageView redPacketImage;
    private LottieAnimationView animationView;
    private LottieAnimationView guideAnimationView;

    /**
     * Last bucketed device rotation (0, 90, 180 or 270); it starts at 0, so a first reading of 0
     * starts no animation.
     */
    private int currentRotation;
    private String gold, money;
    /**
     * Incremented each time the dialog is closed and reset to 0 when the normal or double button
     * is chosen.
     */
    private int clickCount = 0;
    /**
     * isTaskDone is true while the ring is full and waiting for a click; isTodayDone comes from
     * the server data and blocks both show and onClick.
     */
    private boolean isTaskDone, isTodayDone;
    /**
     * 4dp in pixels, applied to the top and sides of contentLayout while the guide animation plays
     * and cleared again by resetView.
     */
    private int padding;
    //添加悬浮框
    private CustomCircleProgressBar progressBar;
    private View rootView;
    /**
     * Built once on the first snap and reused, with a new Thread started for every snap.
     */
    private Runnable moveRunnable;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;//窗口参数
    private float lastRawX, lastRawY, downRawX, downRawY;//当前坐标,按下去x,y坐标
    /**
     * Passed to progressBar.setProgress on every updateCircleProgress call; updateProgressMax also
     * multiplies the required count by 6.
     */
    public static int addProgress = 6; //视频进度
    private int screenWidth;    //屏幕宽度
    private boolean isMoving;   //是否移动中 停止/移动
    /**
     * Pixels moved per 10 ms tick while snapping: -80 toward the left edge, +80 toward the right.
     */
    private int moveStep;//移动的步长
    /**
     * Position saved during snapping so addToWindow can put the view back in the same place after
     * it has been detached.
     */
    private int windowX, windowY;//主窗口坐标

    public DpRewardView(Context context, DpRewardPresenter rewardPresenter) {
        this.context = context;
        this.presenter = rewardPresenter;
    }

    /**
     * 更新旋转角度
     *
     * @param rotation
     */
    private void updateRotation(int rotation) {
        if (rootView == null) {
            return;
        }
        if (currentRotation != rotation) {
            currentRotation = rotation;
            if (currentRotation == 90) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (currentRotation == 180) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (currentRotation == 270) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    /**
     * 激励视频
     */
    private void showRewardAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter mPresent = BestInterFullRewardAdPresenter.Companion.getInstance((Activity) context);
            RewardAdRequest rewardAdRequest =
                    new RewardAdRequest((Activity) context, 16000);
            rewardAdRequest.setEventParams(EventKeys.DP_REWARD, "", "");
            rewardAdRequest.setExtra(null);
            mPresent.showAd((Activity) context, rewardAdRequest.getPageParams(), new RewardAdCallback(rewardAdRequest));
        }
    }

    /*** 是否添加到窗口 ***/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        return rootView == null ? false : rootView.isAttachedToWindow();
    }

    /**
     * Restarts the looping guide animation from its asset folder. resetView removes the padding
     * again and stops the loop.
     */
    private void playGuideAnimation() {
        if (guideAnimationView == null) return;
        contentLayout.setPadding(padding, padding, padding, 0);
        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        guideAnimationView.playAnimation();
    }

    /**
     * activity is assigned only in show(), so until then every method guarded by this check
     * returns without doing anything.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 展示插屏
     */
    private void showInterstitialAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity){
            InterFullSinglePresenter.Companion.getInstance((Activity) context).showAd(1069, (Activity) context);
        }
    }

    /**
     * 更新进度最大值
     */
    private void updateProgressMax() {
        if (progressBar == null) return;
        int max_need_news = RedNewsConfig.appConfigBean.getRed_need_news_num() * 6;
        AppLog.d("DpRewardView", "maxProgress = " + max_need_news);
        if (max_need_news <= 0) {
            max_need_news = 6;
        }
        isTaskDone = false;
        progressBar.setMaxProgress(max_need_news);
    }

    /**
     * Hides the static red packet while the looping reward animation runs. When the animation
     * ends, the packet comes back, the animation view is hidden and the ring returns to 0.
     */
    private void playRewardAnimation() {
        if (animationView == null) return;
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();
    }

    /*** 移动吸附边缘 ***/
    private void snapToEdge(int x) {
        if (x < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }

        isMoving = true;
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        layoutParams.x += moveStep;//按照步长移动
                        if (layoutParams.x <= 0) {//左边贴边
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {//右边贴边
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        // Stops the loop if the view was removed from another thread while
                        // snapping.
                        if (rootView == null || windowManager == null) {
                            break;
                        }
                        if (!isViewAttached()) {
                            windowManager.addView(rootView, layoutParams);
                        }
                        //更新位置,刷新界面
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (windowManager != null && isViewAttached()) {
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                }
                            }
                        });
                        windowX = layoutParams.x;
                        windowY = layoutParams.y;
                        try {
                            Thread.sleep(10);//10毫秒刷新
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addToWindow() {
        // A non-null windowManager means the view is already added, so repeated show calls do not
        // add it twice.
        if (windowManager != null) {
            return;
        }
        screenWidth = DensityUtils.screenWidth(context);
        layoutParams = new WindowManager.LayoutParams();
        // An Activity context uses that activity's own window with an application type; any other
        // context falls back to system overlay types chosen by SDK level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Restores the saved position. A windowY of 0 or less means no saved spot, so the view
        // starts at two thirds of the screen height (for example, 1280 on a 1920-pixel screen).
        layoutParams.x = Math.max(windowX, 0);
        layoutParams.y = windowY <= 0 ? DensityUtils.screenHeight(context) * 2 / 3 : windowY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measuring up front gives getMeasuredWidth and getMeasuredHeight values that the touch
        // handler uses for centering before any layout pass.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            // Resetting to null after a failed add lets a later show or initViews call try again
            // instead of taking the early return.
            windowManager = null;
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float curX = event.getRawX();
                float curY = event.getRawY();
                // Every event re-centers the target position under the finger, shifted 25 px
                // upward. That position is applied only while dragging or when a snap starts.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = curX;
                        lastRawY = curY;
                        downRawX = curX;
                        downRawY = curY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = curX;
                        lastRawY = curY;
                        // Moves shorter than 20 px from the press point are treated as jitter, so
                        // a tap does not drag the view.
                        if (Math.abs(lastRawX - downRawX) > 20 || Math.abs(lastRawY - downRawY) > 20) {
                            if (!isViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离太小视为点击,不吸附
                        if (Math.abs(lastRawX - downRawX) < 20 && Math.abs(lastRawY - downRawY) < 20) {
                            return false;
                        }
                        // A real drag ends by sliding to the nearer edge and consumes the event,
                        // so no click fires.
                        snapToEdge((int) curX);
                        return true;
                }
                return false;
            }
        });

        rootView.setOnClickListener(this);

        // When the view is re-added, for example after switching activities, a round that was
        // already complete shows its animations again.
        if (isTaskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }
    }

    /**
     * 全屏视频
     */
    private void showFullScreenAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity)
        FullScreenAdPresenter
                .getInstance((Activity) context)
                .showAd((Activity) context, 1050);
    }

    /**
     * Clicks do nothing until the ring is full; a completed day shows a toast instead. The
     * RewardListener decides what a circle click does.
     */
    @Override
    public void onClick(View v) {
        AppLog.d("DpRewardView", "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);

        if (isTodayDone) {
            ToastHelper.show("今天的奖励任务已完成！");
            return;
        }

        if (!isTaskDone) return;
        if (rewardCallback != null) {
            rewardCallback.onCircleClick();
        }
        EventTracker.getInstance().onEvent(AppConstants.appContext, "vediopg_circle_click");
    }

    /**
     * 更新奖励数据
     *
     * @param data
     */
    public void updateRewardData(DpRewardData data, String msg) {
        if (isActivityInvalid()) return;

        if (data == null) return;

        presenter.onRewardDataLoaded();

        gold = data.getGold();
        money = data.getRedAmount();
        isTaskDone = false;
        LocalStore.INSTANCE.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);

        int need_news = data.getRedNeedNewsNum();
        RedNewsConfig.appConfigBean.setRed_need_news_num(need_news);
        updateProgressMax();

        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastHelper.show("今天的奖励任务已完成！");
            removeView();
        } else {
            isTodayDone = false;
        }

        Log.e("DpRewardView", "onFetchSuccess money = " + money + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + need_news);
    }

    /**
     * Inflates the widget and wires the ring's callback. It adds the view immediately using the
     * context given to the constructor, then starts listening for orientation changes if the
     * sensor can report them.
     */
    public void initViews(Bundle savedInstanceState) {
        if (context == null) return;
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        contentLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        padding = DensityUtils.dp2px(context, 4);

        updateProgressMax();

        progressBar.setRewardListener(this);

        isTaskDone = false;

        addToWindow();

        orientationListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation;
                // An unknown reading is treated as upright instead of leaving the rotation
                // undefined.
                if (orientation == ORIENTATION_UNKNOWN) {
                    orientation = 0;
                }
                // Buckets the sensor angle into quarter turns; for example, 100 gives 90, so the
                // view is rotated to -90. Exactly 135 or 225 falls through to 0.
                if (orientation <= 45 || orientation >= 315) {
                    rotation = 0;
                } else if (orientation > 45 && orientation < 135) {
                    rotation = 90;
                } else if (orientation > 135 && orientation < 225) {
                    rotation = 180;
                } else if (orientation > 225 && orientation < 315) {
                    rotation = 270;
                } else {
                    rotation = 0;
                }
                updateRotation(rotation);
            }
        };

        if (orientationListener.canDetectOrientation()) {
            AppLog.i("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else {
            AppLog.i("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    /**
     * Does nothing once the day is done. On a new activity, the view is first detached from the
     * old window and the new activity becomes the context, so addToWindow uses its window manager.
     * Exceptions, including a null activity, are caught and only printed.
     */
    public void show(FragmentActivity activity) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + activity + " mPreActivity = " + this.activity);
        if (isTodayDone) {
            return;
        }
        try {
            if (!activity.equals(this.activity)) {
                hideView();
                this.activity = activity;
                this.context = activity;
            }
            addToWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRewardCallback(RewardListener rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    /**
     * Detaches the view but keeps rootView, so show can add it again later. Clearing isMoving
     * stops any running snap thread.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * Ignored once the ring is complete, so progress cannot move past a finished round until
     * resetView or updateProgressMax clears the flag.
     */
    public void updateCircleProgress() {
        AppLog.i("DpRewardView", "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + addProgress);
        if (progressBar != null && !isTaskDone) {
            progressBar.setProgress(addProgress);
        }
    }

    /**
     * Shows the congratulation toast only when a positive finish count equals the required count
     * and no withdrawal has happened yet. For example, 3 of 3 shows it, while 0 of 0 or 2 of 3
     * does not.
     */
    public void checkWithdrawTask(DailyTaskResultBean.Result bean) {

        if (bean == null) return;
        DailyTaskResultBean.Result.Task zqrwtx = bean.getZqrwtx();
        if (zqrwtx == null) return;
        int finish_num = zqrwtx.getFinish_num();
        int need_num = zqrwtx.getNeed_num();
        boolean is_tx = zqrwtx.is_tx();//是否已经提现

        if (finish_num > 0 && finish_num == need_num && !is_tx) {
            ToastHelper.show("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, true);
        }

    }

    /**
     * Only the "done" code changes state. It hides the view while leaving it in the window, marks
     * the task done and stores the current user id under the reward key.
     */
    public void handleFetchFailure(String code) {
        if (isActivityInvalid()) return;
        if ("done".equals(code)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            LocalStore.INSTANCE.putString("KEY_DP_REWARD", UserUtils.getUserId());
            ToastHelper.show("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + code);
    }

    /**
     * Stops the sensor and the last rotation animation before removing the view. Removal errors
     * are caught here because removeView itself does not catch them.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        try {
            removeView();
            AppLog.d("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike hideView, this also drops rootView, so the widget cannot be shown again without
     * initViews. Exceptions from the window manager propagate to the caller.
     */
    public void removeView() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    /**
     * Called by the progress bar once it reaches its maximum; the flag set here is what lets
     * onClick forward to the listener.
     */
    @Override
    public void onTaskCompleted() {
        AppLog.d("DpRewardView", " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        playGuideAnimation();
        playRewardAnimation();
    }

    /**
     * Debounced by ClickUtils. The dialog is created once and shown again only when it is not
     * already showing. The listener is replaced on every call, so only the latest one receives the
     * button events.
     */
    public void showRewardDialog(String from) {
        if (isActivityInvalid()) return;
        if (ClickUtils.isClickAllowed()) {
            if (rewardDialog == null) {
                rewardDialog = DpRewardDialogFragment.newInstance();
                rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", from);
            } else if (!rewardDialog.isShowing()) {
                rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", from);
            }
            rewardDialog.setRewardDialogListener(new RewardDialogListener() {
                @Override
                public void onNormalClick() {
                    clickCount = 0;
                    showFullScreenAd();
                    EventTracker.getInstance().onEvent(AppConstants.appContext, "spzqjl_normal_click");
                }

                @Override
                public void onClose() {
                    resetView();
                    clickCount += 1;
                    if (SwitchConfigUtils.INSTANCE.isOpen("sspgbhbcp")) {
                        showInterstitialAd();
                    }
                    updateProgressMax();

                    if (rewardCallback != null) {
                        rewardCallback.onRewardDialogClosed();
                    }
                }

                @Override
                public void onDoubleClick() {
                    clickCount = 0;
                    showRewardAd();
                    EventTracker.getInstance().onEvent(AppConstants.appContext, "spzqjl_double_click");
                }
            });
        }

    }

    /**
     * Returns the widget to its starting look: ring at 0, red packet shown, both animations
     * stopped and hidden, and the guide padding removed.
     */
    public void resetView() {
        isTaskDone = false;
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.cancelAnimation();
        }

        if (guideAnimationView != null) {
            contentLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

}
