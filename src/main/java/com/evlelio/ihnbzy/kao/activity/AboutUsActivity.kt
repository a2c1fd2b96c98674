/*
 * Shows the about screen: a top bar whose back button finishes the activity, a fixed version
 * label, and customer-service contact text that appears only when AppConfig.serviceEnabled is
 * true.
 */
package com.evlelio.ihnbzy.kao.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.base.BaseActivity
import com.evlelio.ihnbzy.kao.config.AppConfig
import com.evlelio.ihnbzy.kao.util.onClick

class AboutUsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about_us

    @SuppressLint("SetTextI18n")
    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("关于我们")

        topBar.addLeftBackImageButton().onClick {
            finish()
        }
        // The version text is a literal and does not follow the installed build's version, so it
        // has to be edited by hand to change.
        findViewById<TextView>(R.id.tv_app_version).text = "V2.0.2"
        // Both service views are shown or hidden together; the else branch sets them to GONE so
        // they take no space when service is off, whatever visibility the layout gives them.
        if (AppConfig.serviceEnabled) {
            val tvServiceQQ = findViewById<TextView>(R.id.tv_customer_service)
            tvServiceQQ.visibility = View.VISIBLE
            val serviceDes = findViewById<TextView>(R.id.tv_service_des)
            serviceDes.visibility = View.VISIBLE
            tvServiceQQ.text = "客服QQ: " + AppConfig.serviceQq
            serviceDes.text =
                "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            val tvServiceQQ = findViewById<TextView>(R.id.tv_customer_service)
            tvServiceQQ.visibility = View.GONE
            val serviceDes = findViewById<TextView>(R.id.tv_service_des)
            serviceDes.visibility = View.GONE
        }
    }
}
