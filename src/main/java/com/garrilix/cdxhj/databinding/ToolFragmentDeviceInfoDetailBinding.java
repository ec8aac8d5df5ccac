/*
 * Gives the device info screen typed handles on its views: one frame and seventeen texts for
 * display, network, processor, memory, battery, storage and uptime values, all assigned once in
 * the constructor. It also declares two bindable slots, a view model and a click handler, which
 * subclasses fill through the abstract setters. The static inflate and bind methods add the
 * default component and reach ViewDataBinding with R.layout.tool_fragment_device_info_detail.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.DeviceInfoDetailFragment;
import com.garrilix.cdxhj.viewmodel.DeviceInfoDetailViewModel;

/**
 * Base binding for tool_fragment_device_info_detail: the status bar frame and the value texts
 * that DeviceInfoDetailFragment fills.
 */
public abstract class ToolFragmentDeviceInfoDetailBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only this first view is a FrameLayout; the seventeen fields after it are TextViews.
   */
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.TextView tvResolution;

  @NonNull
  public final android.widget.TextView tvSystemVersion;

  @NonNull
  public final android.widget.TextView tvScreenDensity;

  @NonNull
  public final android.widget.TextView tvIpAddress;

  @NonNull
  public final android.widget.TextView tvSubnetMask;

  @NonNull
  public final android.widget.TextView tvAbi;

  @NonNull
  public final android.widget.TextView tvCpuCores;

  @NonNull
  public final android.widget.TextView tvTotalMemory;

  @NonNull
  public final android.widget.TextView tvBatteryLevel;

  @NonNull
  public final android.widget.TextView tvBatteryTemperature;

  @NonNull
  public final android.widget.TextView tvBatteryVoltage;

  @NonNull
  public final android.widget.TextView tvChargingStatus;

  @NonNull
  public final android.widget.TextView tvStorageUsage;

  @NonNull
  public final android.widget.TextView tvStorageAvailable;

  @NonNull
  public final android.widget.TextView tvStorageDetail;

  @NonNull
  public final android.widget.TextView tvRunningTime;

  @NonNull
  public final android.widget.TextView tvBootTime;

  /**
   * No getter is declared here, unlike the video preview binding, so outside code can set the view
   * model but cannot read it back through this class.
   */
  @Bindable
  protected DeviceInfoDetailViewModel mViewModel;

  /**
   * Typed as DeviceInfoDetailFragment.DeviceInfoClickHandler, so this binding depends on that
   * fragment class at compile time.
   */
  @Bindable
  protected DeviceInfoDetailFragment.DeviceInfoClickHandler mClickHandler;

  /**
   * The parameter order must match the order in which the subclass reads its bindings array.
   * Swapping two TextView arguments would still compile but would wire the wrong views.
   */
  protected ToolFragmentDeviceInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTranslucent,
      android.widget.TextView tvResolution,
      android.widget.TextView tvSystemVersion,
      android.widget.TextView tvScreenDensity,
      android.widget.TextView tvIpAddress,
      android.widget.TextView tvSubnetMask,
      android.widget.TextView tvAbi,
      android.widget.TextView tvCpuCores,
      android.widget.TextView tvTotalMemory,
      android.widget.TextView tvBatteryLevel,
      android.widget.TextView tvBatteryTemperature,
      android.widget.TextView tvBatteryVoltage,
      android.widget.TextView tvChargingStatus,
      android.widget.TextView tvStorageUsage,
      android.widget.TextView tvStorageAvailable,
      android.widget.TextView tvStorageDetail,
      android.widget.TextView tvRunningTime,
      android.widget.TextView tvBootTime) {
    // Each field keeps the reference the subclass found, so it points into the inflated tree for
    // the whole life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.tvResolution = tvResolution;
    this.tvSystemVersion = tvSystemVersion;
    this.tvScreenDensity = tvScreenDensity;
    this.tvIpAddress = tvIpAddress;
    this.tvSubnetMask = tvSubnetMask;
    this.tvAbi = tvAbi;
    this.tvCpuCores = tvCpuCores;
    this.tvTotalMemory = tvTotalMemory;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryTemperature = tvBatteryTemperature;
    this.tvBatteryVoltage = tvBatteryVoltage;
    this.tvChargingStatus = tvChargingStatus;
    this.tvStorageUsage = tvStorageUsage;
    this.tvStorageAvailable = tvStorageAvailable;
    this.tvStorageDetail = tvStorageDetail;
    this.tvRunningTime = tvRunningTime;
    this.tvBootTime = tvBootTime;
  }

  /**
   * Whether setting the view model schedules a rebind is left to the subclass; this declaration
   * only fixes the signature.
   */
  public abstract void setViewModel(@Nullable DeviceInfoDetailViewModel viewModel);

  /**
   * The argument is nullable, so passing null is allowed; the subclass here then simply stores
   * null.
   */
  public abstract void setClickHandler(@Nullable DeviceInfoDetailFragment.DeviceInfoClickHandler clickHandler);

  @NonNull
  public static ToolFragmentDeviceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read again on every call and passed on with root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDeviceInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDeviceInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentDeviceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads and the deprecated bind name the layout directly. Renaming
    // the layout means updating all three calls.
    return ViewDataBinding.<ToolFragmentDeviceInfoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_device_info_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentDeviceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentDeviceInfoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_device_info_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentDeviceInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tool_fragment_device_info_detail tree. bind(view)
    // reaches this method with the default component.
    return (ToolFragmentDeviceInfoDetailBinding)bind(component, view, R.layout.tool_fragment_device_info_detail);
  }
}
