/*
 * Shows a horizontal row of category tabs above a vertical article list, both filled from
 * ExamRepository. initArticleList must run before initTabs because it loads tabTitles, which the
 * tab adapter then displays; the list starts with the news for the first title. Tapping a tab
 * swaps the list contents, while tapping an article stores it and calls onItemSelected.
 * onFirstVisible later opens the stored article in ArticleDetailActivity.
 */
package com.evlelio.ihnbzy.kao.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.activity.ArticleDetailActivity
import com.evlelio.ihnbzy.kao.adapter.ContentAdapter
import com.evlelio.ihnbzy.kao.adapter.SelectableStringAdapter
import com.evlelio.ihnbzy.kao.base.BaseFragment
import com.evlelio.ihnbzy.kao.entity.DataModel
import com.evlelio.ihnbzy.kao.util.ExamRepository

class DiscoverFragment : BaseFragment() {
    private lateinit var articleAdapter: ContentAdapter
    private lateinit var tabsAdapter: SelectableStringAdapter
    /**
     * Both lists share these titles. A tab click's position is used directly as an index into
     * them, so the tab adapter must keep the same order.
     */
    private var tabTitles: ArrayList<String>? = null
    private var selectedArticle: DataModel? = null

    override fun getLayoutId(): Int = 2131427397

    override fun initViews() {
        super.initViews()
        
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).addLeftTextButton("发现", 2131231727)

        initArticleList()
        initTabs()
    }

    private fun initArticleList() {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        articleAdapter = ContentAdapter()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = articleAdapter

        tabTitles = ExamRepository.getTypes()

        articleAdapter.setOnItemClickListener { _, _, i -> onArticleClick(i) }

        articleAdapter.setList(ExamRepository.loadNews(tabTitles?.get(0)))
    }

    private fun onArticleClick(i: Int) {
        selectedArticle = articleAdapter.getItem(i)
        onItemSelected(i)
    }

    private fun initTabs() {
        requireView().findViewById<RecyclerView>(R.id.tabs).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        tabsAdapter = SelectableStringAdapter()
        requireView().findViewById<RecyclerView>(R.id.tabs).adapter = tabsAdapter

        tabsAdapter.setOnItemClickListener { _, _, i -> onTabClick(i) }

        tabsAdapter.setList(tabTitles)
    }

    // Reloads the article list only when the selected tab actually changes.
    private fun onTabClick(i: Int) {
        val changed = tabsAdapter.setSelectedPosition(i)
        if (changed) {
            // Scrolling back to the top first stops the previous tab's scroll offset from carrying
            // over to the new articles.
            requireView().findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
            articleAdapter.setList(ExamRepository.loadNews(tabTitles?.get(i)))
        }
    }

    override fun onFirstVisible() {
        // Posted to the list's queue so the article opens after pending layout. selectedArticle is
        // still null if no article has been tapped.
        requireView().findViewById<RecyclerView>(R.id.list).post { openSelectedArticle() }
    }

    private fun openSelectedArticle() {
        ArticleDetailActivity.start(mContext, selectedArticle)
    }

}
