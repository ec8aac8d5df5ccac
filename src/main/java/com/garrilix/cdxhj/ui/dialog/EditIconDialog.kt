/*
 * Bottom sheet for choosing one of six battery icons in a three-column grid. On confirm, the
 * chosen position is stored in LocalStore under BATTERY_ICON_TYPE, then the caller's callback runs
 * and the sheet closes. onCreate binds the buttons and adapter before loading the data. Taps on
 * items move the single selection and update selectedIndex, the only state confirm reads. Cancel
 * closes the sheet without storing anything.
 */
package com.garrilix.cdxhj.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.adapter.ToolBatteryIconAdapter
import com.garrilix.cdxhj.utils.ColorPalette
import com.garrilix.common.model.walk.BatteryStyleModel
import com.garrilix.mvvm.ext.initRecycler
import com.lxj.xpopup.core.BottomPopupView
import unnamed.ActionCallback
import unnamed.LocalStore

class  EditIconDialog(context: Context,
                      private val confirmCallback: ActionCallback<Unit>) : BottomPopupView(context) { // 确认后的回调
    private val batteryIconAdapter:ToolBatteryIconAdapter by lazy {  ToolBatteryIconAdapter() }
    private lateinit var rvIcon: RecyclerView
    /**
     * Defaults to 0 because the first icon is preselected, so confirming without a tap stores 0.
     */
    private var selectedIndex: Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_icon
    }
    override fun onCreate() {
        super.onCreate()
        rvIcon=findViewById(R.id.rvIcon)
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        initRecyclerView()
        initIconData()

    }

    private fun onCancelClick(view: View) {
        this.dismiss()

    }

    private fun initIconData() {

        val dataList = mutableListOf<BatteryStyleModel>()


        // 创建 6 个 BatteryStyleModel 对象
        for (i in 0 until 6) {
            val isSelected = i == 0 // 第一个默认选中
            // Only picRes is taken from ColorPalette entry i, so icon position i matches palette
            // index i, and the model's colour fields keep their default values.
            dataList.add(BatteryStyleModel(picRes = ColorPalette.getByIndex(i).picRes, isSelect= isSelected))
        }

        // 将数据赋值给 adapter
        batteryIconAdapter.setList(dataList)

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {


        initRecycler(rvIcon, GridLayoutManager(this.context, 3), batteryIconAdapter, false)
        // 设置图标点击监听器
        batteryIconAdapter.setOnItemClickListener { adapter, view, position ->
            onIconItemClick(batteryIconAdapter,adapter, view, position)

        }
    }
    private fun onIconItemClick(iconAdapter: ToolBatteryIconAdapter,adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // 更新选中状态
        iconAdapter.data.forEach { it.setSelect(false) } // 取消所有选中状态
        selectedIndex = i
        iconAdapter.data[i].setSelect(true) // 设置当前选中状态

        // 通知数据变化
        iconAdapter.notifyDataSetChanged()
    }
    private fun onConfirmClick(view: View) {
        // 保存选中的图标到 LocalStore
        LocalStore.putInt("BATTERY_ICON_TYPE", selectedIndex)


        // 回调确认操作
        confirmCallback.invoke()
        dismiss()
    }
}
