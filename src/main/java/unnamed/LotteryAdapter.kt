/*
 * Backs a grid with a fixed list of LotteryData, one TextView cell per item showing its title. The
 * background marks each cell: type 0 always gets lottery_start whatever isSelect says, a selected
 * cell gets lottery_selected, and any other cell gets lottery_cell. Moving the highlight therefore
 * means changing isSelect and having getView run again.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData
import com.garrilix.walk.R

/** The lottery's nine cells in a GridView; the cell under the running light is highlighted. */
class LotteryAdapter(private val context: Context?, private val data: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled views are reused. The root of item_nine_lottery must be a TextView for this
        // cast, and a null context falls back to the parent's.
        val view = (convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery, parent, false)) as TextView
        val item = data[position]
        view.text = item.title
        // Every branch sets a background, so a recycled cell never keeps the colour of the item it
        // showed before.
        view.setBackgroundResource(when {
            item.type == 0 -> R.color.lottery_start
            item.isSelect -> R.color.lottery_selected
            else -> R.color.lottery_cell
        })
        return view
    }
}
