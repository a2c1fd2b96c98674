/*
 * Builds the VIP purchase page on top of BasePayActivity, which keeps order creation and result
 * checks. loadData sets up the top bar, the goods list, the two pay radio buttons and the pay
 * button. The base class drives updates through onVipGoodsUpdated and showVipPrice. This class
 * keeps the adapter's highlighted row in step with the shared selectedGoods field and redraws the
 * price after each change. The pay button hands startPay only whether the WeChat button is
 * checked.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.ui

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.adapter.VipGoodsAdapter

/**
 * 开通会员页：商品列表、支付方式和价格，点击支付后由 BasePayActivity 完成下单和查询。
 */
class VipActivity : BasePayActivity() {
    private lateinit var goodsAdapter: VipGoodsAdapter

    /**
     * The root is looked up on every read rather than stored, so it follows whatever content view
     * is set.
     */
    override val payContainerView: View?
        get() = findViewById(R.id.vip_root)

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun getPageType(): Int = PageTypeEnum.PAGE_TYPE_VIP.type

    override fun loadData() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("开通会员")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        val goodsList = findViewById<RecyclerView>(R.id.rv_goods)
        goodsList.layoutManager = LinearLayoutManager(mContext)
        goodsAdapter = VipGoodsAdapter()
        goodsList.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { _, _, position -> onGoodsClick(position) }

        val payWechat = findViewById<RadioButton>(R.id.rb_pay_wechat)
        val payAlipay = findViewById<RadioButton>(R.id.rb_pay_alipay)
        updatePayOptions(payWechat, payAlipay)
        findViewById<View>(R.id.btn_pay).setOnClickListener {
            // Nothing to pay for until the goods have loaded.
            if (selectedGoods != null) {
                startPay(payWechat.isChecked)
            }
        }
    }

    /**
     * Only a row the adapter accepts as a new selection updates selectedGoods and the price. When
     * setSelectedPosition returns false, nothing changes.
     */
    private fun onGoodsClick(position: Int) {
        if (goodsAdapter.setSelectedPosition(position)) {
            selectedGoods = goodsAdapter.getItem(position)
            // This class's showVipPrice never reads its code argument.
            showVipPrice(0)
        }
    }

    /**
     * VipGoodsModel does not override equals, so indexOf finds selectedGoods only when it is the
     * very same object held in vipGoodsList. A null or replaced object gives -1.
     */
    override fun onVipGoodsUpdated() {
        goodsAdapter.setList(vipGoodsList)
        // setList keeps the adapter's old position, so move it to the goods the config selected.
        goodsAdapter.setSelectedPosition(vipGoodsList.indexOf(selectedGoods))
    }

    override fun showVipPrice(code: Int) {
        // The chain runs inside out: the selected product's price first, then the coupon
        // deduction, then the styled span. One call therefore shows both a changed selection and a
        // changed coupon.
        findViewById<TextView>(R.id.tv_price).text = buildPriceSpan(applyCoupon(findProductPrice()))
    }
}
