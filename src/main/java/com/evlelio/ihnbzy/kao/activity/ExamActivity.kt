/*
 * Runs a swipeable, one-question-per-page practice screen whose question source, total count and
 * title all depend on an integer mode read from the launching intent. init reads the extras, fixes
 * totalCount through loadTotalCount, and sets up a horizontal paging RecyclerView. It then calls
 * loadQuestionByType to fill the adapter, either directly or on a worker thread that hands results
 * back through runOnUiThread. Next, previous, swipe, answer-sheet taps and favourite removal all
 * write an index into positionLiveData. onPositionChanged then updates currentIndex, the counter
 * label and the favourite icon, and fetches more questions near the end of the loaded list.
 * Answers come back through onAnswerSubmitted, which saves practice state and a once-per-day
 * record and posts refresh events.
 */
package com.evlelio.ihnbzy.kao.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.adapter.ExamNumberAdapter
import com.evlelio.ihnbzy.kao.adapter.ExamQuestionAdapter
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.entity.DayRecordModel
import com.evlelio.ihnbzy.kao.entity.DaysRefreshEvent
import com.evlelio.ihnbzy.kao.entity.ExamModel
import com.evlelio.ihnbzy.kao.entity.RefreshEvent
import com.evlelio.ihnbzy.kao.util.ExamRepository
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils
import kotlinx.android.synthetic.main.activity_exam.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/**
 * <p>
 * 答题界面
 */
@SuppressLint("SetTextI18n")
class ExamActivity : AppBaseActivity() {
    //Exam
    private lateinit var mAdapter: ExamQuestionAdapter
    private lateinit var mLayoutManager: LinearLayoutManager


    private var totalCount = 0 //本次练习总题目数（由loadTotalCount根据mode设置）
    private var nextPage = 0 //下一次从数据库拉取的页码（每页20题）
    private var currentIndex = 0 //当前题目索引
    /**
     * Single channel for the displayed index: every navigation path sets it, and the observer
     * registered in init turns each value into UI updates through onPositionChanged.
     */
    private val positionLiveData = MutableLiveData<Int>()
    /**
     * Built lazily in showAnswerSheet and reused; setting it back to null forces a rebuild from
     * the current questions list on the next open.
     */
    private var answerSheetDialog: Dialog? = null //答题卡
    private var subject: String? = null //科目名称
    /**
     * In modes 1, 4 and 10, and after favourites load, this points at the adapter's full
     * accumulated list; in the other modes it holds only the last fetched batch.
     */
    private var questions: List<ExamModel>? = null //当前已加载的题目列表（用于分页展示与按需加载）
    private lateinit var mTitle: String //页面顶部标题文本（根据 mode/subType/title 动态设置）
    private var level = 1 //练习级别（用于部分练习模式的取题逻辑）
    private var subType = "" //题目分类
    private var startPosition = -1 //启动时要跳转到的题目位置
    private var mode = 4//练习类型编码，决定取题逻辑与UI文案
    private var examTitle = "" //传入的标题
    private var answerSheetAdapter = ExamNumberAdapter(mutableListOf()) //答题卡数字面板适配器（展示题号并支持点击跳转）

    /**
     * The extras written here use the keys init reads; "pos" and "level" are not set by these
     * helpers, so init falls back to -1 and 1 for them.
     */
    companion object launcher {
        fun start(context: Context?, type: Int) {
            if (context == null) return
            context.startActivity<ExamActivity>(Pair("Type", type))
        }

        fun startWithSub(context: Context?, type: Int, sub: String) {
            if (context == null) return
            context.startActivity<ExamActivity>(Pair("Type", type), Pair("sub", sub))
        }

        // The empty subType makes init show the title in the header.
        fun startWithTitle(context: Context?, type: Int, title: String) = startWithSubType(context, type, title, "")

        fun startWithSubType(context: Context?, type: Int, title: String, subType: String) {
            if (context == null) return
            context.startActivity<ExamActivity>(
                Pair("Type", type),
                Pair("title", title),
                Pair("subType", subType)
            )
        }
    }

    /**
     * <p>
     * 收藏图标点击事件
     */
    private fun onCollectionClick(view: View) {
        // Defaults to 0 when no position has been published yet.
        var p = positionLiveData.value ?: 0
        var exam = mAdapter.getItem(p)
        ExamRepository.toggleFavorite(exam)
        updateCollectionIcon(exam.favorite == 1)
        // In favourites mode, un-favouriting removes the question from the list instead of
        // redrawing it.
        if (mode == 8) {
            mAdapter.removeAt(p)
            // Drops the cached sheet so its numbers are rebuilt from the shortened list next time.
            answerSheetDialog = null
            totalCount--
            qtv_collection.isEnabled = totalCount > 0
            if (!qtv_collection.isEnabled) {
                tv_empty.visibility = View.VISIBLE
                qtv_num.isEnabled = false
                qtv_num.text = "0/0"
            }
            // After removal the following question slides into index p; e.g. removing index 4 of 5
            // items leaves 4, so index 4 is out of range and the view moves to 3. Removing the
            // only item publishes -1, which onPositionChanged ignores.
            if (p < mAdapter.itemCount)//有后一页
                positionLiveData.setValue(p)
            else
                positionLiveData.setValue(p - 1)
        } else
            mAdapter.setData(p, exam)
    }

    /**
     * <p>
     * 答题卡事件
     */
    private fun onNumClick(view: View) {
        // "0/0" is the label loadTotalCount and onCollectionClick write when no questions remain,
        // so the sheet is not offered then.
        if (qtv_num.text.toString() != "0/0")
            showAnswerSheet()
    }

    /**
     * <p>
     * 根据模式加载要显示的试题列表
     */
    private fun loadQuestionByType() {
        // Modes 1, 4 and 10 page through the database with nextPage and keep questions pointing at
        // the adapter's growing list; modes 7, 8 and 9 query on a worker thread and touch views
        // only inside runOnUiThread; the rest add one fetched batch.
        when (mode) {
            1 -> {//章节练习
                questions = ExamRepository.loadExamsByKemu(1, 1, nextPage++, subject)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it); questions = mAdapter.data }
            }
            2 -> {//章节练习
                questions = ExamRepository.loadRandomExams(level)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
            3 -> {//随机练习
                questions = ExamRepository.loadRandomExams(level)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
            4 -> {//历年真题
                questions =
                    if (subType.isNotEmpty() && subType != "null") {
                        ExamRepository.loadExamsBySubType(examTitle, subType, nextPage++)
                    } else {
                        ExamRepository.loadPublicCourseExams(nextPage++)
                    }
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it); questions = mAdapter.data }
            }
            5 -> {//模拟考试
                questions = ExamRepository.loadRandomPublicCourseExams()
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
            6 -> {//每日一练
                questions = ExamRepository.loadDailyExams(level)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }

            7 -> {//错题合集
                showLoading("")
                thread {
                    questions = ExamRepository.loadWrongExams()
                    runOnUiThread {
                        hideLoading()
                        questions?.let { mAdapter.addData(it) }
                        // Binding happens here rather than in init, so position 0 is published
                        // only once the adapter has items.
                        bindActionListeners()
                    }
                }
            }
            8 -> {// 收藏
                showLoading("")
                thread {
                    questions = ExamRepository.loadFavoriteExams()
                    runOnUiThread {
                        hideLoading()
                        // The adapter's list is kept, so an un-favourited item leaves both.
                        questions?.let { mAdapter.addData(it); questions = mAdapter.data }
                        bindActionListeners()
                    }
                }
            }
            9 -> {// 搜索
                showLoading("")
                thread {
                    // Search results are the questions list, as in the other modes.
                    val data = ExamRepository.searchExams(examTitle)
                    runOnUiThread {
                        hideLoading()
                        questions = data
                        mAdapter.addData(data)
                    }
                }
            }

            10 -> {//科目练习
                questions = ExamRepository.loadExamsByType(subject, nextPage++)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it); questions = mAdapter.data }
            }
            11 -> {//考试记录
                questions = ExamRepository.loadPracticedExams(level)
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
            12 -> {//章节真题
                questions = ExamRepository.loadRandomExamsBySubType("幼儿保教知识与能力 > ")
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
            13 -> {//考前刷题
                questions = ExamRepository.loadRandomExamsBySubType("幼儿综合素质 > ")
                mAdapter.setSaveRecord(true)
                questions?.let { mAdapter.addData(it) }
            }
        }
        // Rebound on every call; setOnClickListener replaces any earlier listener, so repeated
        // loads leave one handler per button.
        next.setOnClickListener { onNextClick(it) }
        pre.setOnClickListener { onPreClick(it) }

    }

    /**
     * <p>
     * 下一题点击事件
     */
    private fun onNextClick(view: View) {
        // Three outcomes: the next question is already loaded, mode 4 fetches more, or the end tip
        // is shown.
        if (currentIndex < totalCount - 1) {
            if (currentIndex < questions!!.size - 1) {
                currentIndex++
                positionLiveData.setValue(currentIndex)
            } else if (mode == 4) {
                //已加载的题目做完后，继续分页加载
                val currentCount = mAdapter.itemCount
                if (currentIndex < totalCount - 1) {
                    showLoading("")
                    thread {
                        // The fetch size covers everything still missing, rounded up to a multiple
                        // of 20; e.g. totalCount 95 with 40 loaded gives t = 56, then 56 + (20 -
                        // 16) = 60.
                        var t = totalCount + 1 - currentCount
                        if (t % 20 != 0)
                            t += 20 - t % 20
                        val data = ArrayList<ExamModel>()
                        data.addAll(
                            if (subType.isNotEmpty() && subType != "null") {
                                // Both queries receive the rounded size t and the count already
                                // loaded.
                                ExamRepository.loadExamsBySubTypeLevelPage(examTitle, subType, level, t, currentCount)
                            } else {
                                ExamRepository.loadExamsByLevelPage(level, t, currentCount)
                            }
                        )
                        runOnUiThread {
                            hideLoading()
                            if (data.isNotEmpty()) {
                                mAdapter.addData(data)
                                questions = mAdapter.data
                            }
                            // Advances only if the fetch actually produced a further item, so an
                            // empty result leaves the view where it was.
                            if (currentIndex < mAdapter.itemCount - 1) {
                                currentIndex++
                                recycler_exam.scrollToPosition(currentIndex)
                                positionLiveData.setValue(currentIndex)
                            }
                        }
                    }
                } else
                    showTip(tv_top, "已经是最后一题")
            } else
                showTip(tv_top, "已经是最后一题")
        } else
            showTip(tv_top, "已经是最后一题")
    }

    /**
     * <p>
     * 上一题点击事件
     */
    private fun onPreClick(view: View) {
        // No backward paging is needed because earlier items stay in the adapter once appended.
        if (currentIndex > 0) {
            currentIndex--
            positionLiveData.setValue(currentIndex)
        } else
            showTip(tv_top, "已经是第一题")
    }

    /**
     * <p>
     * 根据收藏状态，更新图标显示
     */
    private fun updateCollectionIcon(favorite: Boolean) {
        var drawable =
            if (favorite)
                ContextCompat.getDrawable(this, R.drawable.collection_done)
            else
                ContextCompat.getDrawable(this, R.drawable.collection_undone)
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first or the icon would not get a usable size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        qtv_collection.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * <p>
     * 显示答题卡
     */
    private fun showAnswerSheet() {
        // A start position passed in the intent makes the first call jump straight to that item
        // instead of building the dialog.
        if (startPosition != -1) {
            currentIndex = startPosition
            startPosition = -1
            recycler_exam.scrollToPosition(currentIndex)
            positionLiveData.setValue(currentIndex)
        } else {
            // The dialog and its grid are built once and cached; onCollectionClick clears the
            // cache in favourites mode.
            if (answerSheetDialog == null) {
                val dialog = Dialog(mContext, R.style.AnswerSheetDialogTheme)
                answerSheetDialog = dialog
                dialog.setContentView(R.layout.dialog_answer_sheet)
                // A fresh adapter over the current questions replaces the empty initial one, and
                // onAnswerSubmitted later refreshes it through setExams.
                answerSheetAdapter = ExamNumberAdapter(questions)
                answerSheetAdapter.setOnItemClickListener { adapter, view, position ->
                    onAnswerSheetItemClick(adapter, view, position)
                }
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_answer_sheet)
                val gridLayoutManager = GridLayoutManager(this, 6)
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = answerSheetAdapter

                // The number count comes from totalCount, not the loaded list, so the grid can
                // offer questions that are not fetched yet; tapping one triggers a load in
                // onAnswerSheetItemClick.
                answerSheetAdapter.setNumberCount(totalCount)
                val window = dialog.window
                window?.setGravity(Gravity.BOTTOM)
                window?.setWindowAnimations(R.style.AnswerSheetExitAnimation)
                // Makes a full-width sheet anchored to the bottom, with six numbers per row from
                // the grid above.
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        answerSheetDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * <p>
     * 答题卡页面跳转事件
     */
    private fun onAnswerSheetItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = answerSheetDialog
        if (dialog != null && dialog.isShowing) {
            dialog.cancel()
        }
        // Tapping the number already shown only closes the sheet.
        if ((positionLiveData.value ?: 0) == position)
            return
        val currentCount: Int = mAdapter.itemCount
        if (position < currentCount) {
            currentIndex = position
            recycler_exam.scrollToPosition(currentIndex)
            positionLiveData.setValue(currentIndex)
        } else {
            showLoading("")
            thread {
                // Fetches exactly up to the tapped number: with 40 loaded and position 52, t = 13,
                // covering indices 40 to 52.
                val t = position + 1 - currentCount
                val data = ArrayList<ExamModel>()
                // Only modes 1, 2 and 4 have a loader here; any other mode leaves data empty and
                // ends at the failure message.
                when (mode) {
                    1 ->//章节练习
                        data.addAll(ExamRepository.loadExamsByLevelAndType(level, 1, t, currentCount))
                    2 ->//章节练习
                        data.addAll(ExamRepository.loadExamsByLevelAndType(level, 0, t, currentCount))
                    4 ->
                        data.addAll(
                            if (subType.isNotEmpty() && subType != "null") {
                                ExamRepository.loadExamsBySubTypeLevelPage(examTitle, subType, level, t, currentCount)
                            } else {
                                ExamRepository.loadExamsByLevelPage(level, t, currentCount)
                            }
                        )
                }
                runOnUiThread {
                    hideLoading()
                    if (data.isNotEmpty()) {
                        mAdapter.addData(data)
                        questions = mAdapter.data
                    }
                    // Checked again after the load, because the query may return fewer items than
                    // requested.
                    if (position < mAdapter.itemCount) {
                        currentIndex = position
                        recycler_exam.scrollToPosition(currentIndex)
                        positionLiveData.setValue(position)
                    } else {
                        showMessage(tv_top, "跳转失败")
                    }
                }
            }
        }
    }

    /**
     * <p>
     * recyclerview滚动listener
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // With PagerSnapHelper each page fills the view, so the first visible item at rest
                // is the page the user settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = mLayoutManager.findFirstVisibleItemPosition()
                    // NO_POSITION occurs when nothing is laid out, e.g. with an empty adapter.
                    if (position == RecyclerView.NO_POSITION)
                        return
                    positionLiveData.setValue(position)
                }
            }
        }
    }

    /**
     * Header text used when no title extra was given; mode 9 and unlisted modes give an empty
     * string, and mode 10 uses the subject extra.
     */
    private fun getModeName(): String =
        when (mode) {
            1, 2 -> "章节练习"
            3 -> "随机练习"
            4 -> "历年真题"
            5 -> "模拟考试"
            6 -> "每日一练"
            7 -> "错题合集"
            8 -> "收藏"
            10 -> subject!!
            11 -> "考试记录"
            12 -> "章节真题"
            13 -> "考前刷题"
            14 -> "考前演练"
            else -> ""
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_exam
    }

    override fun init() {
        back.setOnClickListener { onBackClick(it) }

        startPosition = intent.getIntExtra("pos", -1)
        // Without a Type extra the field's default of 4 stays in effect.
        mode = intent.getIntExtra("Type", mode)
        FuncSwitchUtils.recordFunc("funcExam_" + mode)
        subject = intent.getStringExtra("sub")

        // A missing extra becomes the literal text "null" through the string template, which is
        // why title and subType are compared with "null" here and in the loaders.
        examTitle = "${intent.getStringExtra("title")}"
        subType = "${intent.getStringExtra("subType")}"

        // When a title is given, a non-empty subType takes priority for the header; startWithTitle
        // passes an empty subType, so its title is shown.
        mTitle = if (!examTitle.isNullOrEmpty() && examTitle != "null") {
            if (subType.isNullOrEmpty()) examTitle else subType
        } else {
            getModeName()
        }
        tv_top.text = mTitle
        // A subject extra overrides either choice.
        if (!subject.isNullOrEmpty()) {
            tv_top.text = subject
        }

        level = intent.getIntExtra("level", 1)
        // Must run before loading and before any position update, since the "n/total" label, the
        // paging stop and the sheet size all read totalCount.
        loadTotalCount()

        /* 设置试题列表，并监听滚动事件 */
        mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mAdapter = ExamQuestionAdapter()
        mAdapter.setAnswerListener(::onAnswerSubmitted)
        recycler_exam.layoutManager = mLayoutManager
        (recycler_exam.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false//关闭item变更动画
        recycler_exam.adapter = mAdapter
        recycler_exam.addOnScrollListener(createScrollListener())
        // Snaps swipes to one question per page.
        PagerSnapHelper().attachToRecyclerView(recycler_exam)

        loadQuestionByType()

        positionLiveData.observe(this, Observer {
            onPositionChanged(it)
        })

        // Modes 7 and 8 bind after their worker thread finishes; every other mode binds now.
        if (mode != 7 && mode != 8)
            bindActionListeners()
    }

    /**
     * Called by the question adapter with running correct and wrong totals and the answered index.
     */
    private fun onAnswerSubmitted(correct: Int, wrong: Int, position: Int) {
        // Any exception inside the block, e.g. an index outside questions, ends the method with
        // nothing reported.
        try {
            // The first answer to a question marks it as practised once and saves that; later
            // answers leave the count unchanged.
            if (questions?.get(position)?.practiceTimes == 0) {
                questions?.get(position)?.practiceTimes = 1
                ExamRepository.updatePracticeTimes(questions?.get(position))
            }
            answerSheetAdapter.setExams(questions)
            tv_correct.text = correct.toString()
            tv_wrong.text = wrong.toString()
            EventBus.getDefault().post(RefreshEvent())

            // Keeps at most one DayRecordModel per calendar day: a record already holding today's
            // date returns early, so DaysRefreshEvent is posted only on the first answer of a day.
            val models: List<DayRecordModel> = LitePal.findAll(DayRecordModel::class.java)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val now = sdf.format(Date())
            for (m in models) {
                if (now == m.date) {
                    return
                }
            }
            val m = DayRecordModel()
            m.date = now
            m.save()
            EventBus.getDefault().post(DaysRefreshEvent())
        } catch (error: Exception) {
        }
    }

    private fun onPositionChanged(position: Int) {
        val itemCount = mAdapter.itemCount
        // Out-of-range values, such as -1 after the last favourite is removed, are ignored.
        if (position >= 0 && position < itemCount) {
            // A swipe reaches here too, so next and previous go on from the page shown.
            currentIndex = position
            qtv_num.text = "${position + 1}/$totalCount"
            recycler_exam.scrollToPosition(position)
            updateCollectionIcon(mAdapter.getItem(position).favorite == 1)
            val newItemCount = mAdapter.itemCount
            // Prefetches when the last or second-to-last loaded item shows and more exist: with 20
            // loaded of 95, position 18 or 19 calls loadQuestionByType, which in modes 1, 4 and 10
            // appends the next page.
            if ((position == newItemCount - 1 || position == newItemCount - 2) && newItemCount < totalCount)
                loadQuestionByType()
        }
    }

    private fun loadTotalCount() {
        // Random and daily modes use fixed sizes; mode 14 and unlisted modes leave totalCount at
        // 0, which shows "0/0" and later the empty view.
        when (mode) {
            1 -> //章节练习
                totalCount = ExamRepository.countExamsByKemu(1, 1, subject)
            2, 6 -> //章节练习、每日一练
                totalCount = 20
            4 -> //历年真题
                totalCount =
                    if (subType.isNotEmpty() && subType != "null") {
                        ExamRepository.countExamsBySubType(examTitle, subType)
                    } else {
                        ExamRepository.countPublicCourseExams()
                    }
            5 -> //模拟考试
                totalCount = 100
            3 -> //随机练习
                totalCount = 20
            7 ->
                totalCount = ExamRepository.countWrongExams()
            8 ->
                totalCount = ExamRepository.countFavorites()
            9 ->
                totalCount = ExamRepository.countSearchExams(examTitle)
            10 ->
                totalCount = ExamRepository.countExamsByType(subject)// 按科目统计题目数
            11 ->
                totalCount = ExamRepository.countPracticedExams(1)
            12, 13 ->
                totalCount = 100
        }
        qtv_num.text = if (totalCount > 0) "1/$totalCount" else "0/0"
    }

    private fun bindActionListeners() {
        // Publishing 0 makes the observer draw the first question; with a start position,
        // showAnswerSheet then jumps straight to it instead of opening the sheet.
        if (totalCount > 0) {
            positionLiveData.setValue(0)
            qtv_collection.setOnClickListener { onCollectionClick(it) }
            qtv_num.setOnClickListener { onNumClick(it) }
            if (startPosition != -1)
                showAnswerSheet()
        } else {
            // With no questions the favourite and counter buttons stay unbound and the empty view
            // shows.
            tv_empty.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
    }
    /**
     * <p>
     * 返回键
     */
    private fun onBackClick(view: View) {
        finish()
    }

}
