/*
 * Bottom sheet where the user picks one of eight battery colours from ColorPalette in a
 * four-column grid, and confirming saves the picked index to LocalStore under BATTERY_COLOR_TYPE.
 * onCreate wires the confirm and cancel buttons, attaches the adapter to the list, and then fills
 * it. A tap on an item moves the single selection and records its position in selectedIndex, which
 * is the only state the confirm handler reads. Cancel closes the sheet without saving anything.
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
import com.garrilix.cdxhj.ui.adapter.ToolBatteryColorAdapter
import com.garrilix.cdxhj.utils.ColorPalette
import com.garrilix.common.model.walk.BatteryStyleModel
import com.garrilix.mvvm.ext.initRecycler
import com.lxj.xpopup.core.BottomPopupView
import unnamed.ActionCallback
import unnamed.LocalStore

class  EditColorDialog (context: Context, private val confirmCallback: ActionCallback<Unit>) : BottomPopupView(context) { // 确认后的回调
    private val batteryColorAdapter:ToolBatteryColorAdapter by lazy {  ToolBatteryColorAdapter() }
    private lateinit var rvColor: RecyclerView
    /**
     * Starts at 0 to match the first item, which initColorData marks as selected, so confirming
     * without any tap saves index 0.
     */
    private var selectedIndex: Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_color
    }
    override fun onCreate() {
        super.onCreate()
        rvColor=findViewById(R.id.rvColor)
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        initRecyclerView()
        initColorData()
    }
    private fun onCancelClick(view: View) {
        this.dismiss()

    }
    private fun initColorData() {

        val dataList = mutableListOf<BatteryStyleModel>()



        // 创建 8 个 BatteryStyleModel 对象
        for (i in 0 until 8) {
            val isSelected = i == 0 // 第一个默认选中
            // Both the colour and its name come from ColorPalette.getByIndex(i), so grid position
            // i and the stored index refer to the same palette entry.
            dataList.add(BatteryStyleModel(color = ColorPalette.getByIndex(i).color, colorName = ColorPalette.getByIndex(i).colorName,isSelect=isSelected))
        }



        // 将数据赋值给 adapter
        batteryColorAdapter.setList(dataList)

    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        initRecycler(rvColor, GridLayoutManager(this.context, 4), batteryColorAdapter, false)
        batteryColorAdapter.setOnItemClickListener { adapter, view, position ->
            onColorItemClick(batteryColorAdapter,adapter, view, position)

        }

    }
    private fun onColorItemClick(colorAdapter: ToolBatteryColorAdapter,adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // 更新选中状态
        colorAdapter.data.forEach { it.setSelect(false) } // 取消所有选中状态
        selectedIndex = i
        colorAdapter.data[i].setSelect(true) // 设置当前选中状态

        // 通知数据变化
        colorAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(view: View) {
        // 保存选中的颜色到 LocalStore
        LocalStore.putInt("BATTERY_COLOR_TYPE", selectedIndex)


        // 回调确认操作
        confirmCallback.invoke()
        dismiss()
    }
}
