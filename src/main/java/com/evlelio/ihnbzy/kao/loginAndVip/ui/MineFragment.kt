/*
 * Sets up the "mine" page of the main screen: it titles the top bar and wires two rows, one
 * starting VipActivity and the other the about page. Each view is found through requireView, which
 * throws when the fragment has no view yet. This setup therefore depends on initViews running
 * after the view exists.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.ui

import android.content.Intent
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.activity.AboutUsActivity
import com.evlelio.ihnbzy.kao.base.BaseFragment

/**
 * 首页第四页“我的”：开通会员和关于我们两个入口。
 */
class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initViews() {
        super.initViews()

        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的")
        requireView().findViewById<View>(R.id.layout_open_vip).setOnClickListener {
            startActivity(Intent(mContext, VipActivity::class.java))
        }
        requireView().findViewById<View>(R.id.layout_about_us).setOnClickListener {
            startActivity(Intent(mContext, AboutUsActivity::class.java))
        }
    }
}
