/*
 * Builds the home screen: a list of exam categories with question counts and practice percentages,
 * a set of menu buttons, and two counters read from LitePal. Category picks and menu taps do not
 * navigate directly. Each one stores the choice in pendingCategory/pendingSubCategory or
 * lastClickedView and reports a key to trackFunction. The stored choice is carried out later by
 * handlePendingClick, which onFirstVisible posts. The category list is computed on a background
 * thread and delivered on the UI thread, and EventBus events reload either the list or one of the
 * counters.
 */
package com.evlelio.ihnbzy.kao.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.activity.ExamActivity
import com.evlelio.ihnbzy.kao.activity.NoteActivity
import com.evlelio.ihnbzy.kao.adapter.HomeSectionAdapter
import com.evlelio.ihnbzy.kao.base.BaseFragment
import com.evlelio.ihnbzy.kao.entity.DayRecordModel
import com.evlelio.ihnbzy.kao.entity.DaysRefreshEvent
import com.evlelio.ihnbzy.kao.entity.HomeModel
import com.evlelio.ihnbzy.kao.entity.NoteModel
import com.evlelio.ihnbzy.kao.entity.RefreshEvent
import com.evlelio.ihnbzy.kao.util.ExamRepository
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils
import com.evlelio.ihnbzy.kao.util.NoteChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class HomeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var categoryAdapter: HomeSectionAdapter
    /**
     * Sets the order of the sections; buildHomeModels produces one HomeModel per entry, in this
     * order.
     */
    private val categories = arrayListOf("心理考研", "教育考研", "考研公共课", "计算机考研", "考研专业课（统考）")
    /**
     * Set only by onClick, for the ids it handles. A pending category pick takes precedence over
     * it in handlePendingClick.
     */
    private var lastClickedView: View? = null
    /**
     * Set together with pendingSubCategory; both must be non-null for a category launch.
     */
    private var pendingCategory: String? = null
    private var pendingSubCategory: String? = null

    override fun getLayoutId(): Int = 2131427395

    override fun initViews() {
        super.initViews()
        
        initList()
        bindMenuClicks()
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        categoryAdapter = HomeSectionAdapter()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = categoryAdapter

        categoryAdapter.setItemClickListener { category, subCategory ->
            onCategoryChosen(category, subCategory)
        }

        // Unlike the category list, the two counters are read from the database synchronously on
        // the calling thread.
        startLoadingModels()
        updateNoteCount()
        updatePracticeCount()
    }

    @SuppressLint("DefaultLocale")
    private fun startLoadingModels() {
        // Each call starts a new thread, so overlapping refreshes each post their own list, and
        // the adapter shows whichever finishes last.
        Thread { buildHomeModels() }.start()
    }

    // Runs on a worker thread; the finished list is handed to the adapter on the UI thread.
    private fun buildHomeModels() {
        val result = ArrayList<HomeModel>()
        for (category in categories) {
            val homeModel = HomeModel().apply {
                type = category
                subTypes = ExamRepository.getSubTypes(category)
                count = ExamRepository.countByType(category)
                // Example: count 40 with 10 practiced gives 10 * 100.0 / 40 = 25.0. Multiplying by
                // 100.0 keeps the division in floating point, and the zero check leaves percent at
                // HomeModel's default instead of dividing by zero.
                if (count != 0) {
                    percent = ExamRepository.countPracticedByType(category) * 100.0 / count
                }
            }
            result.add(homeModel)
        }

        // The list is built off the main thread, but the adapter is only touched on the UI thread,
        // and not at all once the fragment has left its activity.
        activity?.runOnUiThread {
            submitModels(result)
        }
    }

    private fun submitModels(list: List<HomeModel>) {
        categoryAdapter.setList(list)
    }

    private fun onCategoryChosen(category: String?, subCategory: String?) {
        pendingCategory = category
        pendingSubCategory = subCategory
        // The same key is passed to FuncSwitchUtils.recordUse once the practice screen is actually
        // opened in handlePendingClick.
        trackFunction("funcPractice")
    }

    override fun onFirstVisible() {
        // Posting to the banner view runs handlePendingClick on the main thread after pending
        // layout.
        requireView().findViewById<View>(R.id.view_banner).post { handlePendingClick() }
    }

    // Performs the action stored by the last category pick or menu click, then clears it.
    private fun handlePendingClick() {
        if (pendingCategory != null && pendingSubCategory != null) {
            // Passes 4, the same value the menu4 branch uses, along with both names. The elvis
            // fallbacks only satisfy the nullable types, since both values were checked just
            // above.
            ExamActivity.launcher.startWithSubType(mContext, 4, pendingCategory ?: "", pendingSubCategory ?: "")
            FuncSwitchUtils.recordUse("funcPractice")
        } else if (lastClickedView != null) {
            // The text and the icon for the same item share one branch, so either one opens the
            // same screen. Each number matches the suffix of the key tracked in onClick, for
            // example funcExam_5 and 5.
            when (lastClickedView!!.id) {
                R.id.tv0, R.id.menu0 -> {
                    ExamActivity.launcher.startWithTitle(mContext, 5, "模拟测试")
                }
                R.id.tv1, R.id.menu1 -> {
                    ExamActivity.launcher.startWithTitle(mContext, 11, "练习记录")
                }
                R.id.tv2, R.id.menu2 -> {
                    ExamActivity.launcher.start(mContext, 7)
                }
                R.id.tv3, R.id.menu3 -> {
                    ExamActivity.launcher.start(mContext, 8)
                }
                R.id.menu4 -> {
                    ExamActivity.launcher.startWithTitle(mContext, 4, "历年真题")
                }
                R.id.menu5 -> {
                    ExamActivity.launcher.startWithTitle(mContext, 6, "每日一练")
                }
                R.id.menu6 -> {
                    startActivity(Intent(mContext, NoteActivity::class.java))
                    FuncSwitchUtils.recordUse("funcNote")
                }
            }
        }
        // Clearing all three afterwards means a later call with nothing newly stored does nothing.
        pendingCategory = null
        pendingSubCategory = null
        lastClickedView = null
    }

    override fun onClick(view: View) {
        // Views with ids not listed here store nothing, so the next handlePendingClick has no menu
        // action to run.
        when (view.id) {
            R.id.tv0, R.id.menu0 -> {
                lastClickedView = view
                trackFunction("funcExam_5")
            }
            R.id.tv1, R.id.menu1 -> {
                lastClickedView = view
                trackFunction("funcExam_11")
            }
            R.id.tv2, R.id.menu2 -> {
                lastClickedView = view
                trackFunction("funcExam_7")
            }
            R.id.tv3, R.id.menu3 -> {
                lastClickedView = view
                trackFunction("funcExam_8")
            }
            R.id.menu4 -> {
                lastClickedView = view
                trackFunction("funcExam_4")
            }
            R.id.menu5 -> {
                lastClickedView = view
                trackFunction("funcExam_6")
            }
            R.id.menu6 -> {
                lastClickedView = view
                trackFunction("funcNote")
            }
        }
    }

    // EventBus takes one-parameter subscribers only: a RefreshEvent rebuilds every section, while
    // the other two only update their counter.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshEvent?) {
        startLoadingModels()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(noteEvent: NoteChangedEvent?) {
        updateNoteCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(daysEvent: DaysRefreshEvent?) {
        updatePracticeCount()
    }

    private fun bindMenuClicks() {
        // menu0 to menu3 each have a paired TextView that shares their action; menu4 to menu6 are
        // icon buttons only.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu0).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv0).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv1).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv2).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu3).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv3).setOnClickListener(this)
        
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu4).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu5).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu6).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateNoteCount() {
        // All notes are loaded just to count them. An empty table shows the placeholder text
        // instead of a zero count.
        val notes = LitePal.findAll(NoteModel::class.java)
        if (notes.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_note_count).text = "已做${notes.size}条"
        } else {
            requireView().findViewById<TextView>(R.id.tv_note_count).text = "暂无笔记"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePracticeCount() {
        // Each stored DayRecordModel row counts as one day; with no rows, the same label shows 0.
        val records = LitePal.findAll(DayRecordModel::class.java)
        if (records.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_practice_count).text = "坚持做题${records.size}天"
        } else {
            requireView().findViewById<TextView>(R.id.tv_practice_count).text = "坚持做题0天"
        }
    }

}
