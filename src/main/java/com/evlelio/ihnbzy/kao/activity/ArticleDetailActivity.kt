/*
 * Shows one DataModel article in a web view. start packs the model and a type into the intent, and
 * init reads them back, shows a loading state and hands the content to ArticleContentLoader. That
 * background thread parses the content with Jsoup, rewrites images and links, and posts the result
 * to the UI thread, where showContent hides the loading state and loads the HTML. The type decides
 * what model.content holds: 0 means inline HTML, while 1 or 2 mean an asset name read through
 * AssetsUtils.
 */
package com.evlelio.ihnbzy.kao.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.entity.DataModel
import com.evlelio.ihnbzy.kao.util.AssetsUtils
import com.evlelio.ihnbzy.kao.view.ProgressWebView
import org.jsoup.Jsoup

class ArticleDetailActivity : AppBaseActivity() {
    private var model: DataModel? = null

    /**
     * 初始化数据
     */
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { v -> onBackClicked(v) }
        // A missing "model" extra makes this cast throw, so every launch must pass one, as start
        // does.
        model = intent.getSerializableExtra("model") as DataModel
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(model?.title)
        // A null model or content becomes an empty string, which still goes through the loader.
        val s = model?.content ?: ""
        loadArticle(s, intent.getIntExtra("type", 0))
    }

    override fun getLayoutId(): Int = R.layout.activity_article_detail

    private fun loadArticle(html: String, type: Int) {
        showLoading("加载中...")
        ArticleContentLoader(html, type, this).start()
    }

    /**
     * 返回键监听
     */
    private fun onBackClicked(v: View) {
        finish()
    }

    companion object ArticleDetailCompanion {
        fun start(context: Context, model: DataModel?, type: Int = 0) {
            val i = Intent(context, ArticleDetailActivity::class.java)
            i.putExtra("model", model)
            i.putExtra("type", type)
            context.startActivity(i)
        }
    }
    class ArticleContentLoader(private val html: String, private  val type: Int, private  val activity: ArticleDetailActivity) : Thread() {

        override fun run() {
            super.run()
            var doc = Jsoup.parse(html)
            // Any type other than 0, 1 or 2 keeps the first parse, which treats html as markup.
            when (type) {
                0 -> doc = Jsoup.parse(html)
                1, 2 -> doc = Jsoup.parse(AssetsUtils.readAsset(html))
            }
            doc.getElementsByClass("single-content")
            val imgS = doc.getElementsByTag("img")
            for (element in imgS) {
                element.removeAttr("style")
                var src = element.attr("src")
                // Type 0 prefixes relative sources with a fixed site root because the page is
                // later loaded with a null base URL; type 1 replaces every image with the model's
                // img, and type 2 leaves src as it is.
                if (!src.startsWith("http") && type == 0) {
                    src = "http://www.9y-china.com/$src"
                } else if (type == 1) {
                    src = activity.model?.img ?: ""
                }
                element.attr("src", src)
                element.attr("width", "100%")
                element.attr("height", "auto")
            }
            val aS = doc.getElementsByTag("a")
            for (a in aS) {
                a.removeAttr("href")
            }
            doc.getElementsByClass("reply-read").remove()
            var strHtml = doc.html()
            if (strHtml.contains("本百科词条")) {
                strHtml = strHtml.replace("本百科词条", "")
            }
            // Views may only be touched on the main thread, so the result is posted through the
            // top bar's handler instead of being applied on this thread.
            activity.findViewById<QMUITopBarLayout>(R.id.topBar).post{ showContent(activity, strHtml) }
        }

        private fun showContent(activity: ArticleDetailActivity, html: String) {
            activity.hideLoading()
            val webView = activity.findViewById<ProgressWebView>(R.id.webView)
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }
}
