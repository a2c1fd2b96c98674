package com.evlelio.ihnbzy.kao.loginAndVip.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.view.ProgressWebView

/**
 * H5 支付页：打开下单页面，页面跳转到微信或支付宝时交给对应 App 支付。
 * 交给支付 App 后回到本页时以 RESULT_OK 结束；返回键结束时不带结果。
 */
class H5PayActivity : AppBaseActivity() {

    /**
     * 是否已经把支付交给了微信或支付宝。
     */
    private var handedOver = false

    override fun getLayoutId(): Int = R.layout.activity_h5_pay

    override fun init() {
        // A new payment starts unpaid until a pay app takes it over.
        setResultFlag(false)
        val payType = intent.getStringExtra(EXTRA_PAY_TYPE)
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        // Any payType other than "alipay", including a missing one, gets the WeChat title.
        topBar.setTitle(if (payType == "alipay") "支付宝支付" else "微信支付")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        val webView = findViewById<ProgressWebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Only the String overload is overridden. WebViewClient's default for the request
            // overload forwards here with the URL string.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The system opens pay app links. Returning true keeps the WebView from loading a
                // scheme it cannot show.
                if (isPayAppUrl(url)) {
                    openPayApp(url)
                    return true
                }
                // false lets the WebView load ordinary web pages itself.
                return false
            }
        }
        // A missing url extra is replaced, so loadUrl never gets null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the pay app: hand the result to the VIP page, which then checks the order.
        if (handedOver) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun isPayAppUrl(url: String): Boolean =
        url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("alipay:")

    /**
     * 用支付 App 打开链接；没有 App 能处理时停留在本页。
     */
    private fun openPayApp(url: String) {
        // startActivity is tried directly: since Android 11 resolveActivity cannot see other apps
        // without a <queries> entry, while a missing app still shows as ActivityNotFoundException.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            return
        }
        // This is set only after startActivity succeeded, so onResume finishes the page only when
        // a pay app really opened.
        handedOver = true
        setResultFlag(true)
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_PAY_TYPE = "payType"

        /**
         * 是否已交给支付 App 支付，订单查询据此决定是否继续轮询。
         */
        private var payHandedOver = false

        /**
         * init reads both extras. url is the order page to load.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, payType: String): Intent =
            Intent(context, H5PayActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_PAY_TYPE, payType)

        @JvmStatic
        fun setResultFlag(flag: Boolean) {
            payHandedOver = flag
        }

        @JvmStatic
        fun getResultFlag(): Boolean = payHandedOver
    }
}
