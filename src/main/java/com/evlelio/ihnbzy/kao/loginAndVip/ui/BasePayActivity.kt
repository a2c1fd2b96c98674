/*
 * Runs the VIP purchase flow shared by the pay pages that extend it: it loads the goods list from
 * a cached or freshly fetched config, keeps one selected item, starts payment, and then confirms
 * whether the user became VIP. In init, loadData runs first, and the page type then decides
 * whether goods come from the cache, from the server, or straight from showVipPrice. Payment goes
 * either to the WeChat app path or to the H5 pay page, and both paths end in a user refresh. That
 * refresh reaches doUserEvent, which compares orderNo with the VIP manager's last order number
 * and, if they don't match, polls the order status up to three times, two seconds apart. Dialog
 * page types show loading in a custom dialog and messages as toasts; the other page types use the
 * base class loading and a snackbar.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.ui

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.rxjava.rxlife.RxLife
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.app.AppState
import com.evlelio.ihnbzy.kao.dialog.CommonTipsDialog
import com.evlelio.ihnbzy.kao.dialog.ProgressLoadingDialog
import com.evlelio.ihnbzy.kao.entity.event.EventBusBean
import com.evlelio.ihnbzy.kao.config.AppConfig
import com.evlelio.ihnbzy.kao.config.VipManager
import com.evlelio.ihnbzy.kao.loginAndVip.model.CouponModel
import com.evlelio.ihnbzy.kao.loginAndVip.model.OrderStatusModel
import com.evlelio.ihnbzy.kao.loginAndVip.model.UserEvent
import com.evlelio.ihnbzy.kao.loginAndVip.model.VipConfigModel
import com.evlelio.ihnbzy.kao.loginAndVip.model.VipGoodsModel
import com.evlelio.ihnbzy.kao.loginAndVip.wechatpay.OnRequestListener
import com.evlelio.ihnbzy.kao.loginAndVip.wechatpay.WechatAppPayResp
import com.evlelio.ihnbzy.kao.loginAndVip.wechatpay.WechatOrderStatusResp
import com.evlelio.ihnbzy.kao.loginAndVip.wechatpay.WechatPayTools
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils
import com.evlelio.ihnbzy.kao.util.PreferenceStore
import com.evlelio.ihnbzy.kao.util.PriceCalculator
import com.evlelio.ihnbzy.kao.util.SpanUtils
import com.evlelio.ihnbzy.kao.util.ToastHelper
import com.evlelio.ihnbzy.kao.util.VipConfigCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.utils.GsonUtil

/**
 * Subclasses provide the page type, the price display, the snackbar container and the optional
 * coupon hooks, while this class owns the order number, the polling state and the loading UI.
 */
abstract class BasePayActivity : AppBaseActivity() {

    /**
     * The type value is what getPageType returns; init, isVipPageType and doUserEvent branch on
     * it.
     */
    enum class PageTypeEnum(val type: Int) {
        PAGE_TYPE_VIP(2), PAGE_TYPE_DIALOG_VIP(3), PAGE_TYPE_SAVE(4), PAGE_TYPE_DIALOG_RETENTION_VIP(5)
    }

    /**
     * Turned off by showResultTips so that later user events don't restart polling, and turned
     * back on by launchH5Pay for each new H5 order.
     */
    private var orderChecking = true

    /**
     * Stays empty until a payment starts, so checkOrderStatus returns at once for any user event
     * that arrives before an order exists.
     */
    private var orderNo: String = ""
    /**
     * Sent as the config key in fetchVipPriceConfig.
     */
    private var appId: String = AppConfig.APP_ID
    /**
     * Chosen by applyVipConfigItems and used as the default goods item in startPay and as the
     * match key in findProductPrice.
     */
    protected var selectedGoods: VipGoodsModel? = null
    /**
     * Cleared and refilled on each config load, whether the config comes from the cache or from
     * the server.
     */
    protected val vipGoodsList = ArrayList<VipGoodsModel>()
    /**
     * Poll budget: retryOrderStatus takes one off before each new query, and checkOrderStatus
     * stops at zero, so three delayed polls can follow the first query.
     */
    private var retryCount = 3
    /**
     * Holds the WeChat trade state from the order query, or a value given through setTradeState;
     * doUserEvent compares it with SUCCESS.
     */
    private var tradeState = ""
    /**
     * Overwritten with the chosen method each time launchH5Pay runs.
     */
    private var payType: String = "wxpay"
    /**
     * Assigned in init before loadData runs, so subclasses may read it in loadData but not before
     * init.
     */
    protected lateinit var spUtils: PreferenceStore
    /**
     * Set by subclasses; startPay sends the selected coupon only when this is true.
     */
    protected var isUseCoupon = false
    /**
     * Used only on dialog page types; hideLoadingPage dismisses whichever dialog was shown last.
     */
    private var loadingDialog: ProgressLoadingDialog? = null

    /**
     * 记录活动页面开始时的系统时间
     */
    protected var activityStartTime: Long = 0
        /**
         * Only read from preferences in init; saveActivityStartTime writes preferences but doesn't
         * update this field.
         */
        private set

    /**
     * H5 支付页的启动 Launcher，在 init 中注册。
     */
    private lateinit var h5PayLauncher: ActivityResultLauncher<Intent>

    /**
     * 是否为弹窗形式的会员页面。
     */
    private val isVipPageType: Boolean
        get() = getPageType() == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type ||
                getPageType() == PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type

    /**
     * 非弹窗页面显示提示消息所用的 View。
     */
    protected abstract val payContainerView: View?

    /**
     * 获取页面类型，取值见 PageTypeEnum。
     */
    protected abstract fun getPageType(): Int

    /**
     * 获取当前优惠券，默认返回 null。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun getCurrentCoupon(): CouponModel? = null

    /**
     * 获取已选优惠券，默认返回 null。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun getSelectedCoupon(): CouponModel? = null

    /**
     * 会员配置接口返回非 200 时回调。
     */
    open fun onVipConfigRejected(@Suppress("UNUSED_PARAMETER") resultCode: Int) {}

    /**
     * 会员配置请求失败时回调。
     */
    open fun onVipConfigFailed(@Suppress("UNUSED_PARAMETER") resultCode: Int) {}

    /**
     * 商品列表更新并选中商品后回调，默认空实现。
     */
    open fun onVipGoodsUpdated() {}

    /**
     * 存档页面在会员已开通或有剩余次数时回调，默认空实现。
     */
    protected open fun onPaySuccessPage() {}

    /**
     * 活动时间结束时调用，默认空实现。
     */
    open fun onActivityTimeout() {}

    /**
     * 页面初始化时调用。
     */
    protected abstract fun loadData()

    /**
     * Called with 10002 after goods are applied, and directly in init for the retention dialog
     * page.
     */
    protected abstract fun showVipPrice(code: Int)

    /**
     * loadData runs before the cache check and the fetch, so subclass views exist before
     * applyVipConfigItems calls onVipGoodsUpdated or showVipPrice.
     */
    override fun init() {
        initBaseView()
        spUtils = PreferenceStore(mContext, "sp_name_constant")
        activityStartTime = spUtils.getLong("key_activity_start_time", 0L)
        loadData()
        // The Activity Result API only accepts registration before the activity is started, so
        // this has to stay on the creation path.
        h5PayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPayResult(result)
        }
        // 弹窗会员页优先使用缓存的会员配置
        val cachedConfig = VipConfigCache.get()
        // A cached config with an empty goods list falls through to the type checks below, and for
        // this page type those start no fetch.
        if (getPageType() == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type && cachedConfig != null) {
            if (!cachedConfig.obj.isNullOrEmpty()) {
                vipGoodsList.clear()
                vipGoodsList.addAll(cachedConfig.obj)
                applyVipConfigItems(cachedConfig)
                return
            }
        }
        // The retention dialog renders prices without fetching; save pages, and dialog VIP pages
        // without a usable cache, load nothing here.
        if (getPageType() == PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type) {
            showVipPrice(10002)
        } else if (getPageType() == PageTypeEnum.PAGE_TYPE_VIP.type) {
            fetchVipPriceConfig()
        }
    }

    /**
     * 计算剩余活动时间；已过期时重新记录开始时间或回调 onActivityTimeout，并返回完整时长。
     */
    protected fun computeRemainderTime(
        remainderTime: Long,
        startTimeType: Int,
        couponStartTime: Long = getCurrentCoupon()?.getCouponStartTime() ?: 0
    ): Long {
        // Type 1 measures from the stored activity start; any other type measures from the coupon
        // start, which defaults to 0 when there is no current coupon and so always counts as
        // expired.
        val startTime = if (startTimeType == 1) activityStartTime else {
            couponStartTime
        }
        // Example: remainderTime 600000 with a start 100000 ms ago gives diffTime 100000, so
        // 500000 ms are returned.
        val diffTime = System.currentTimeMillis() - startTime
        var endTime: Long = remainderTime
        // When the window has passed, the full remainderTime is returned rather than zero.
        if (diffTime < remainderTime) {
            endTime = remainderTime - diffTime
        } else {
            // Expiry restarts the activity window in preferences for type 1, while coupon expiry
            // is handed to the subclass.
            if (startTimeType == 1) saveActivityStartTime("key_activity_start_time") else onActivityTimeout()
        }
        return endTime
    }

    /**
     * 按照配置 key 字符串拉取会员配置。
     *
     * @param showLoad 是否在请求前显示 loading
     */
    protected fun fetchVipPriceConfig(showLoad: Boolean = true) {
        // Hiding first stops a retry from stacking a second loading UI on one that is already
        // shown.
        if (showLoad) {
            hideLoadingPage()
            showLoading()
        }
        // RxLife.asOnMain delivers the result on the main thread and ends the request with the
        // activity's lifecycle.
        RxHttp.postForm("api/queryVipPriceByKey")
            .add("key", appId)
            .add("userId", VipManager.getInstance().userId)
            .add("isNewOld", 1)
            .add("bullet", "welcome_page")
            .asClass(VipConfigModel::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe({ data ->
                if (data.getCode() == 200) {
                    // Any code other than 200 is treated as a rejection, with the same retry
                    // dialog as a network error.
                    applyVipConfigItems(data)
                } else {
                    showLoadFailedDialog()
                    onVipConfigRejected(10002)
                }
                hideLoadingPage()
            }) { _ ->
                hideLoadingPage()
                showLoadFailedDialog()
                onVipConfigFailed(10002)
            }
    }

    /**
     * Called with server data and with cached data; the cache is rewritten in both cases.
     */
    private fun applyVipConfigItems(data: VipConfigModel) {
        // Saved before the goods are applied, so a dialog VIP page opened later can use this
        // config without a request.
        VipConfigCache.save(data)
        if (data.isWechatAppPay) {
            //支持微信支付
        }
        if (data.isAliAppPay) {
            //支持支付宝支付
        }

        //如果請求成功，刷新页面
        vipGoodsList.clear()
        // This replaces whatever init already copied in from the cache.
        vipGoodsList.addAll(data.getObj())
        // An empty list shows the retry dialog and leaves selectedGoods and the price display as
        // they were.
        if (vipGoodsList.isEmpty()) {
            showLoadFailedDialog()
        } else {
            // The loop doesn't stop at the first flagged item, so when several have isSelect 1 the
            // last one is selected.
            for ((index, vipGoodsModel) in vipGoodsList.withIndex()) {
                if (vipGoodsModel.getIsSelect() == 1) {
                    selectedGoods = vipGoodsList[index]
                }
            }
            // selectedGoods isn't reset before the loop, so the first item is only used when no
            // selection existed before.
            if (selectedGoods == null) {
                selectedGoods = vipGoodsList[0]
            }

            // The subclass hook runs before showVipPrice, so the subclass sees the final
            // selectedGoods when it renders.
            onVipGoodsUpdated()
            showVipPrice(10002)
        }
    }

    // ---- loading ----

    private fun showLoading(content: String? = "请稍后...", cancelAble: Boolean = false) {
        // Each call makes a new dialog and keeps a reference only to that one.
        if (isVipPageType) {
            // 弹窗会员页面：自定义 ProgressLoadingDialog，hide 时关闭
            loadingDialog = ProgressLoadingDialog(mContext, content, cancelAble)
            loadingDialog?.show()
        } else {
            // 其他页面：走基类通用 loading
            if (cancelAble) showBlockingLoading(content) else showPlainLoading(content)
        }
    }

    /**
     * The left button closes the page and the right button fetches again with loading shown.
     */
    private fun showLoadFailedDialog() {
        CommonTipsDialog.showDialog(mContext, content = "会员数据加载失败",
            rightText = "重试",
            listener = object : CommonTipsDialog.TipListener {
                override fun doLeftEvent(dialog: CommonTipsDialog) {
                    finish()
                }

                override fun doRightEvent(dialog: CommonTipsDialog) {
                    fetchVipPriceConfig(true)
                }
            }
        )
    }

    /**
     * 延迟 2 秒后再次查询订单状态。
     */
    private fun retryOrderStatus() {
        // lifecycleScope cancels the wait if the activity is destroyed, so no query runs after
        // that.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                // The count drops on the main thread just before the next query, so
                // checkOrderStatus sees the updated budget.
                retryCount--
                checkOrderStatus()
            }
        }
    }

    /**
     * 关闭 loading。
     *
     * 行为：通用 loading 与自定义 loadingDialog 都关闭。
     */
    private fun hideLoadingPage() {
        // Both the custom dialog and the base class loading are dismissed, so callers need not
        // know which one is shown.
        loadingDialog?.dismiss()
        hideLoadingView()
    }

    /**
     * 订单查询次数用完后显示支付结果提示。
     */
    @Suppress("DEPRECATION")
    private fun showResultTips() {
        // Clearing this makes every later checkOrderStatus return early, even when the user taps
        // refresh.
        orderChecking = false
        val message = getString(R.string.text_vip_result_tips)
        // Either button refreshes the user, so doUserEvent can still end the page if the VIP state
        // has changed.
        val listener = object : CommonTipsDialog.TipListener {
            override fun doLeftEvent(dialog: CommonTipsDialog) {
                // Leaving refreshes without loading, because the activity finishes right away.
                refreshUserInfo(false)
                finish()
            }

            // Refreshing shows loading, and doUserEvent hides it when the user update arrives.
            override fun doRightEvent(dialog: CommonTipsDialog) {
                refreshUserInfo()
            }
        }
        CommonTipsDialog.showDialog(mContext, "温馨提示",
            message, "稍后查看", rightText = "刷新结果",
            rightTextColor = R.color.white, listener = listener,
            rightBgRes = R.drawable.immersive_btn_default_background_black)
    }


    // ---- showMessage ----

    /**
     * 显示消息——弹窗会员页面用 Toast，其他页面用 showSnackBar。
     */
    protected fun showMessage(message: String) {
        // Non-dialog pages need payContainerView from the subclass for the snackbar.
        if (isVipPageType) {
            ToastHelper.showMessage(message)
        } else {
            showSnackBar(payContainerView, message)
        }
    }

    /**
     * 刷新用户信息。
     *
     * @param showLoadingEnable 是否显示 loading。
     */
    private fun refreshUserInfo(showLoadingEnable: Boolean = true) {
        // When shown, this loading is hidden by doUserEvent or by the tag 99997 event in doEvent.
        if (showLoadingEnable) showLoading()
        VipManager.getInstance().refresh()
    }

    /**
     * Public setter that lets other code set the state that doUserEvent compares with SUCCESS.
     */
    fun setTradeState(s: String) {
        tradeState = s
    }

    /**
     * 用户信息更新后检查会员开通结果。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doUserEvent(event: UserEvent) {
        // Runs for every user update, including ones not caused by a payment here.
        hideLoadingPage()
        // Save pages also count spare save times as success and hand completion to
        // onPaySuccessPage instead of finishing.
        if (getPageType() == PageTypeEnum.PAGE_TYPE_SAVE.type) {
            // Success needs the user's last order to equal this page's orderNo, so a refresh for
            // an older order doesn't end the page.
            if ((VipManager.getInstance().isVip || VipManager.getInstance().extraSaveTimes > 0)
                && TextUtils.equals(orderNo, VipManager.getInstance().lastOrderNo)) {
                onPaySuccessPage()
            } else if (!VipManager.getInstance().isVip && TextUtils.equals(orderNo, VipManager.getInstance().lastOrderNo)
                && TextUtils.equals("SUCCESS", tradeState)) {
                Toast.makeText(this, "请稍后重新登录或联系客服", Toast.LENGTH_SHORT).show()
            } else {
                showLoading("正在查询开通结果")
                checkOrderStatus()
            }
        } else {
            // A matching VIP order shows a toast, returns RESULT_OK and closes the page; a paid
            // SUCCESS order without VIP only shows a toast; anything else polls the order status.
            if (VipManager.getInstance().isVip && TextUtils.equals(orderNo, VipManager.getInstance().lastOrderNo)) {
                Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show()
                // Cleared after a confirmed purchase, just before this page finishes.
                AppState.isNeedRefresh = false
                setResult(RESULT_OK)
                finish()
            } else if (!VipManager.getInstance().isVip && TextUtils.equals(orderNo, VipManager.getInstance().lastOrderNo)
                && TextUtils.equals("SUCCESS", tradeState)) {
                Toast.makeText(this, "请稍后重新登录或联系客服", Toast.LENGTH_SHORT).show()
            } else {
                showLoading("正在查询开通结果")
                checkOrderStatus()
            }
        }
    }

    /**
     * 查询订单状态
     */
    private fun checkOrderStatus() {
        // Guard order: no order, polling turned off, then budget used up; only the last one shows
        // the result dialog.
        if (orderNo.isEmpty()) {
            hideLoadingPage()
            return
        }
        // Once showResultTips has run, later user events end here with loading hidden.
        if (!orderChecking) {
            hideLoadingPage()
            return
        }
        // With the budget at 3, the first query and three delayed polls run, and the next call
        // reaches this branch.
        if (retryCount <= 0) {
            hideLoadingPage()
            showResultTips()
            return
        }
        // A network error also retries, so failures use the same three-poll budget as pending
        // results.
        RxHttp.postForm("orderApi/getOrderStatus")
            .add("orderNo", orderNo)
            .add("appId", AppConfig.APP_ID)
            .add("userId", VipManager.getInstance().userId)
            .asClass(OrderStatusModel::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe({ model ->
                if (model.getCode() == 200) {
                    // A data value of 2 ends polling by using up the retry budget and clearing the
                    // H5 result flag. refreshUserInfo(false) then leads back into doUserEvent.
                    if (model.getData() == 2) {
                        // Without the H5 flag, a result other than 2 schedules no retry, so
                        // polling stops there.
                        retryCount = 0
                        H5PayActivity.setResultFlag(false)
                        refreshUserInfo(false)
                    } else if (H5PayActivity.getResultFlag()) {
                        retryOrderStatus()
                    }
                }
            }) { _ -> retryOrderStatus() }
    }

    /**
     * 生成订单号。格式：{时间戳}_{4 位随机数}_{包名}
     */
    private fun generateOrderNo(): String {
        // Math.random is in [0, 1), so this gives 1000 to 9999; for example 0.5 gives (4.5 + 1) ×
        // 1000 = 5500, which keeps the middle part four digits long.
        val random = ((Math.random() * 9 + 1) * 1000).toInt()
        val packageName = getString(R.string.app_package_name)
        return "${System.currentTimeMillis()}_${random}_${packageName}"
    }

    /**
     * 设置支付订单价格展示。
     */

    protected fun buildPriceSpan(price: String): SpannableStringBuilder {
        // Puts the yuan sign in front of the price text.
        return SpanUtils()
            .append("¥")
            .setFontSize(14, true)
            .append(price).create()
    }

    /**
     * 保存当前活动开始时间到 PreferenceStore。
     */
    protected fun saveActivityStartTime(prefKey: String) {
        // Writes only to preferences; activityStartTime keeps its old value until init runs again.
        spUtils.putLong(prefKey, System.currentTimeMillis())
    }

    /**
     * 按支付开关设置微信、支付宝按钮的显示和默认选中。
     *
     * @param viewPayWechat 微信支付按钮
     * @param viewPayAlipay 支付宝支付按钮
     */
    fun updatePayOptions(viewPayWechat: RadioButton, viewPayAlipay: RadioButton) {
        // Mode 2 shows only WeChat, mode 3 shows only Alipay, and any other value shows both with
        // WeChat checked.
        when (FuncSwitchUtils.payMode()) {
            2 -> {
                viewPayWechat.visibility = View.VISIBLE
                viewPayAlipay.visibility = View.GONE
                viewPayWechat.isChecked = true
            }
            3 -> {
                viewPayWechat.visibility = View.GONE
                viewPayAlipay.visibility = View.VISIBLE
                viewPayAlipay.isChecked = true
            }
            else -> {
                viewPayWechat.visibility = View.VISIBLE
                viewPayAlipay.visibility = View.VISIBLE
                viewPayWechat.isChecked = true
            }
        }
    }

    /**
     * 发起支付。
     *
     * 微信支付且开关为 2 时走微信 App 支付，其他情况走 H5 支付页。
     *
     * @param isWechatPay   true=微信，false=支付宝
     * @param vipGoods      选中的会员商品；默认取 selectedGoods
     * @param priceType     价格类型
     */
    protected fun startPay(isWechatPay: Boolean, vipGoods: VipGoodsModel? = selectedGoods, priceType: Int = 0) {
        // The selected coupon is sent only when isUseCoupon is set and its start time is at least
        // 1000; otherwise no coupon id goes out.
        val isCurCouponEnable = isUseCoupon && (getSelectedCoupon()?.getCouponStartTime() ?: 0L) >= 1000L
        val payType = if (isWechatPay) "wxpay" else "alipay"
        val vipCoupon = if (isCurCouponEnable) getSelectedCoupon() else null

        // Alipay always goes through the H5 page; WeChat uses the app only when the order mode
        // switch is 2.
        if (isWechatPay && FuncSwitchUtils.wechatOrderMode() == 2) {
            createWechatOrder(vipGoods, vipCoupon, priceType)
        } else {
            launchH5Pay(priceType, payType, vipGoods, vipCoupon)
        }
    }

    /**
     * 微信 App 支付：创建订单后调起微信支付，支付完成后查询订单结果。
     *
     * @param priceType 价格类型
     */
    private fun createWechatOrder(vipGoodsModel: VipGoodsModel?, vipCoupon: CouponModel?, priceType: Int) {
        // This path doesn't reset orderChecking or retryCount; only launchH5Pay does that.
        val user = VipManager.getInstance().user
        val accName = vipGoodsModel?.getAccName()
        val appName = getString(R.string.app_name)
        val orderName = "$accName-$appName"
        val orderRemark = "$orderName-v202"
        showLoading("支付请求中...")
        // orderNo has to be set before the request because the status query below and doUserEvent
        // both compare against it.
        orderNo = generateOrderNo()
        // A missing coupon is sent as -1, the same as on the H5 path.
        RxHttp.postForm("wxPayOnConfig/createOrderOnPackageName")
            .add("code", orderNo)
            .add("name", orderName)
            .add("remark", orderRemark)
            .add("username", user.getUsername())
            .add("userid", user.getId())
            .add("priceType", priceType)
            .add("vipPriceId", vipGoodsModel?.id)
            .add("bsVipRetentionId", vipCoupon?.getCouponId() ?: -1L)
            .add("type", "wxpay")
            .asClass(WechatAppPayResp::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe({ data ->
                if (data.code == 200 && data.data != null) {
                    hideLoadingPage()
                    // The response data is turned back into JSON and passed to WechatPayTools
                    // together with its appId.
                    WechatPayTools.doWXPay(mContext, data.data.appId, GsonUtil.toJson(data.data), object : OnRequestListener {
                        override fun onCallback(weChatCallbackCode: Int, msg: String) {
                            // Only code 0 goes on to verify the order; every other code hides
                            // loading and shows a message for that code.
                            when (weChatCallbackCode) {
                                0 -> {
                                    hideLoadingPage()
                                    showLoading()
                                    // Queries by the orderNo generated before the order request,
                                    // which still holds because this callback runs for the same
                                    // order.
                                    RxHttp.postForm("wxPayOnConfig/queryOrderStatusOnPackageName")
                                        .add("orderCode", orderNo)
                                        .asClass(WechatOrderStatusResp::class.java)
                                        .`as`(RxLife.asOnMain(this@BasePayActivity))
                                        .subscribe({ wechatOrderStatusResp ->
                                            if (wechatOrderStatusResp.code == 200 && wechatOrderStatusResp.data != null) {
                                                hideLoadingPage()
                                                // tradeState is kept so doUserEvent can tell a paid
                                                // order that has not become VIP yet apart from one
                                                // still pending.
                                                tradeState = wechatOrderStatusResp.data.trade_state
                                                // SUCCESS refreshes the VIP state with loading
                                                // shown, which then leads into doUserEvent.
                                                if (wechatOrderStatusResp.data.trade_state == "SUCCESS") {
                                                    showLoading()
                                                    VipManager.getInstance().refresh()
                                                } else {
                                                    showMessage("验证失败，请联系客服")
                                                }
                                            } else {
                                                hideLoadingPage()
                                                showMessage("验证失败，请联系客服")
                                            }
                                        }) { _ ->
                                            hideLoadingPage()
                                            showMessage("验证失败，请联系客服")
                                        }
                                }
                                1 -> {
                                    hideLoadingPage()
                                    showMessage("未安装微信或微信版本过低")
                                }
                                2 -> {
                                    hideLoadingPage()
                                    showMessage("参数错误")
                                }
                                3 -> {
                                    hideLoadingPage()
                                    showMessage("支付失败")
                                }
                                4 -> {
                                    hideLoadingPage()
                                    showMessage("支付取消")
                                }
                                else -> {
                                    hideLoadingPage()
                                    showMessage("支付其他原因失败")
                                }
                            }
                        }
                    })
                } else {
                    hideLoadingPage()
                    // A code of 200 with no data gets its own message; other codes add the server
                    // message when there is one.
                    if (data.code == 200) {
                        showMessage("数据为空")
                    } else {
                        showMessage("请求失败" + if (data.msg.isNullOrEmpty()) "！" else "：${data.msg}")
                    }
                }
            }) { _ ->
                hideLoadingPage()
                showMessage("请求失败！！！")
            }
    }


    /**
     * 启动 H5 支付页，返回结果由 onPayResult 处理。
     */
    private fun launchH5Pay(priceType: Int, type: String, vipGoodsModel: VipGoodsModel?, vipCoupon: CouponModel?) {
        // payType and orderNo are stored on the instance, so doUserEvent and checkOrderStatus can
        // use them after the pay page returns.
        payType = type
        orderNo = generateOrderNo()
        val user = VipManager.getInstance().getUser()
        val accName = vipGoodsModel?.getAccName()
        val appName = getString(R.string.app_name)
        val orderName = "$accName-$appName"
        val orderRemark = "$orderName-v202"
        // Order details go into the pay page query string, with -1 as the coupon id when there is
        // no coupon.
        val payUrl = ("https://www.paycenter.example/m/wxPayOnConfig/viewNewOnLoading?"
                + "code=" + orderNo
                + "&name=" + orderName
                + "&remark=" + orderRemark
                + "&appid=" + AppConfig.APP_ID
                + "&username=" + user.getUsername()
                + "&userid=" + user.getId()
                + "&priceType=" + priceType
                + "&vipPriceId=" + vipGoodsModel?.id
                + "&bsVipRetentionId=" + (vipCoupon?.getCouponId() ?: -1L)
                + "&type=" + payType)

        // The pay page result comes back through onPayResult via the launcher registered in init.
        h5PayLauncher.launch(H5PayActivity.createIntent(mContext, payUrl, payType))
        // These resets come after the launch but before any result can arrive, so each H5 order
        // gets polling turned back on and a fresh budget of three.
        orderChecking = true
        retryCount = 3
    }


    /**
     * H5 支付页返回成功时刷新用户信息。
     */
    private fun onPayResult(result: ActivityResult) {
        // Results other than RESULT_OK do nothing here; checking only starts once a user refresh
        // arrives.
        if (result.resultCode == RESULT_OK) {
            refreshUserInfo()
        }
    }

    /**
     * EventBus 事件：会员已开通时关闭页面，或关闭 loading。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        // Tag 99998 closes the page only when the user is already VIP; tag 99997 only hides
        // loading; other tags are ignored.
        if (event.getTag() == 99998 && VipManager.getInstance().isVip) {
            hideLoadingPage()
            finish()
        } else if (event.getTag() == 99997){
            hideLoadingPage()
        }
    }

    /**
     * @return 当前选中商品的售价；未找到时返回 "0"。
     */
    protected fun findProductPrice(): String {
        // Matches by account name rather than by object, so the price comes from the current list
        // even if selectedGoods is an object from an earlier load.
        for (vipGoodsModel in vipGoodsList) {
            if (TextUtils.equals(selectedGoods?.getAccName(), vipGoodsModel.getAccName())) {
                return vipGoodsModel.getProductPrice()
            }
        }
        return "0"
    }

    /**
     * @return 减去优惠券金额后的价格；结果无效时返回原价。
     */
    protected fun applyCoupon(originPrice: String): String {
        // An empty price returns an empty string instead of the original, so callers can tell that
        // no price was available.
        if (TextUtils.isEmpty(originPrice)) return ""
        // With no current coupon the reduction is "0", so the price comes back only after passing
        // through the subtraction.
        val reductionPrice = getCurrentCoupon()?.getPrice() ?: "0"
        // A price that can't be parsed returns the original text unchanged.
        val finalPrice = try {
            PriceCalculator.subtract(originPrice.toDouble(), reductionPrice.toDouble(), 2)
        } catch (_: Exception) {
            originPrice
        }
        // A negative result, such as price 3 with a coupon of 5, returns the original price rather
        // than a negative amount.
        return if (finalPrice.isNullOrEmpty() || finalPrice.toDouble() < 0) originPrice else finalPrice
    }

}
