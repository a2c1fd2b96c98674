/*
 * Hosts the app's four main pages in a non-swipeable pager driven by a bottom tab segment. init
 * adds the four tabs first, then builds the pager and binds it to the tabs without adapter titles.
 * This keeps the tabs made in initTabs, so their order must match the order of pageItems: home,
 * course, discover, mine. After the UI is built, init asks VipManager, FuncSwitchUtils and
 * CheckVersionUtils to refresh, and onResume clears the banner container once the user is a VIP.
 */
package com.evlelio.ihnbzy.kao.activity

import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.adapter.TabPagerAdapter
import com.evlelio.ihnbzy.kao.fragment.PageItem
import com.evlelio.ihnbzy.kao.fragment.CourseFragment
import com.evlelio.ihnbzy.kao.fragment.DiscoverFragment
import com.evlelio.ihnbzy.kao.fragment.HomeFragment
import com.evlelio.ihnbzy.kao.config.VipManager
import com.evlelio.ihnbzy.kao.loginAndVip.ui.MineFragment
import com.evlelio.ihnbzy.kao.util.CheckVersionUtils
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils

class MainActivity : AppBaseActivity() {
    override  fun getLayoutId(): Int = R.layout.activity_main


    /**
     * The same builder is reused for every tab: the settings made in initTabs carry over, and this
     * call overwrites only the two drawables and the label before building.
     */
    private fun buildTab(builder: QMUITabBuilder, normal: Int, select: Int, label: String): QMUITab {
        builder.setNormalDrawable(
            ContextCompat.getDrawable(
                this,
                normal
            )
        )
        builder.setSelectedDrawable(
            ContextCompat.getDrawable(
                this,
                select
            )
        )
        builder.setText(label)
        return builder.build(this)
    }

    private fun initPager() {
        val pageItems: ArrayList<PageItem> = ArrayList()
        pageItems.add(HomeFragment())
        pageItems.add(CourseFragment())
        pageItems.add(DiscoverFragment())
        pageItems.add(MineFragment())
        findViewById<QMUIViewPager>(R.id.pager).adapter = TabPagerAdapter(
            supportFragmentManager,
            pageItems
        )
        // A limit equal to the page count, here 4, keeps every fragment alive when switching tabs
        // instead of recreating it.
        findViewById<QMUIViewPager>(R.id.pager).offscreenPageLimit = pageItems.size
        // Passing false keeps the tabs added in initTabs instead of replacing them with adapter
        // titles, which is why initTabs runs first.
        findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(findViewById<QMUIViewPager>(R.id.pager), false)
    }

    private fun initTabs() {
        // With swiping turned off, pages change only through the tabs.
        findViewById<QMUIViewPager>(R.id.pager).setSwipeable(false)


        // Icons are drawn 10dp square in both states, and a selected scale of 1 keeps the selected
        // icon the same size as the normal one.
        val iconSize: Int = QMUIDisplayHelper.dp2px(this, 10)
        val builder: QMUITabBuilder = findViewById<QMUITabSegment>(R.id.tabs).tabBuilder()
        builder.setSelectedIconScale(1F)
        builder.setNormalIconSizeInfo(iconSize, iconSize)
        builder.setColor(Color.parseColor("#dbdbdb"), Color.parseColor("#2C5CCB"))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        findViewById<QMUITabSegment>(R.id.tabs).addTab(buildTab(builder, R.drawable.app_icon_tab_home, R.drawable.app_icon_tab_home_pre, "首页"))
        findViewById<QMUITabSegment>(R.id.tabs).addTab(buildTab(builder, R.drawable.app_icon_tab_course, R.drawable.app_icon_tab_course_pre, "课程"))
        findViewById<QMUITabSegment>(R.id.tabs).addTab(buildTab(builder, R.drawable.app_icon_tab_discover, R.drawable.app_icon_tab_discover_pre, "发现"))
        findViewById<QMUITabSegment>(R.id.tabs).addTab(buildTab(builder, R.drawable.app_icon_tab_mine, R.drawable.app_icon_tab_mine_pre, "我的"))
        findViewById<QMUITabSegment>(R.id.tabs).notifyDataChanged()
    }

    override fun init() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_fake_out)
        initTabs()

        initPager()
        VipManager.getInstance().refresh()
        FuncSwitchUtils.update()
        CheckVersionUtils.checkVersion()
    }

    override fun onResume() {
        super.onResume()
        if (VipManager.getInstance().isVip()) {
            // For a VIP user the banner container is emptied on every resume; for other users it
            // is left as it is.
            if (findViewById<FrameLayout>(R.id.bannerView).getChildCount() > 0) {
                findViewById<FrameLayout>(R.id.bannerView).removeAllViews()
            }
        }
    }
}
