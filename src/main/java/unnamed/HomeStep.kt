/*
 * Declares three interfaces around the step-reward home. HomeStepContract is what its host
 * activity calls on the view: creation, destruction, the root view and clearing a load error.
 * HomeItemClickListener carries list-item events to that view, and HomeStepListener carries the
 * view's requests to the activity. Header-task clicks and refresh requests appear in both
 * listeners with the same arguments.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** The step-reward home's view as its host activity drives it. */
interface HomeStepContract {
    fun getRootView(): View?

    fun onCreateView(savedInstanceState: Bundle?)

    fun onDestroy()

    fun resetLoadError()
}

/** What the home list's items report to the view that holds them. */
interface HomeItemClickListener {
    fun onSignTask(homeSignTask: HomeSignTask?)

    fun onHeaderTaskClick(mainHeaderTaskBean: MainHeaderTaskBean)

    fun onRequestRefresh()

    fun onIdle()

    fun onGoldReward(goldBean: GoldBean, msg: String)

    fun onError(errMsg: String)
}

/** What the step-reward home asks of the activity that hosts it. */
interface HomeStepListener {
    fun onThousandsYuanClick()

    fun onFloatingWidgetClick()

    fun onToolImageClick()

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo)

    fun onHeaderTaskClick(mainHeaderTaskBean: MainHeaderTaskBean)

    fun onRequestLogin()

    fun onRequestRefresh()

    fun updateGold(gold: String)

    fun showGoldDialog(gold: Int, isSign: Boolean)
}
