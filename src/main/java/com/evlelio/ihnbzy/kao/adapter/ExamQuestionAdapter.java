/*
 * Shows one four-option question per row, with its stem, options and analysis rendered from HTML.
 * A tap on an option records the choice on the ExamModel, updates running correct and wrong
 * totals, and reports them to the AnswerListener. It then locks the options and colours the chosen
 * and correct ones. Because the answer state lives on the model, a row that is bound again shows
 * the stored result instead of fresh options. setSaveRecord decides whether each choice also
 * updates practice times in ExamRepository.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.ExamModel;
import com.evlelio.ihnbzy.kao.util.ExamRepository;
import com.evlelio.ihnbzy.kao.util.HtmlImageGetter;

import java.net.URL;

@SuppressLint("SetTextI18n")
public class ExamQuestionAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {

    /**
     * 是否保存答题记录
     */
    private boolean saveRecord = false;

    /**
     * Running totals over every question answered through this adapter. They only go up, one per
     * choice, and nothing shown here resets them.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    /**
     * Called after each choice with both totals and the adapter position of the answered question.
     */
    public interface AnswerListener {
        void onAnswered(int correctCount, int wrongCount, int position);
    }

    private AnswerListener answerListener;

    public ExamQuestionAdapter() {
        super(R.layout.item_question);
        // 从网络地址加载 HTML 图片（未被使用）
        Html.ImageGetter imageGetter = source -> {
            Log.i("RG", "source---?>>>" + source);
            URL url;
            Drawable drawable;
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Log.i("RG", "url---?>>>" + url);
            return drawable;
        };
    }

    /**
     * 绑定选项事件
     *
     * @param ta     选项a
     * @param tb     选项b
     * @param tc     选项c
     * @param td     选项d
     * @param rl_por 结果解析布局
     * @param bean   题目数据
     */
    private void bindOptions(TextView ta, TextView tb, TextView tc, TextView td,
                             LinearLayout rl_por, ExamModel bean) {
        // Unanswered questions get enabled options and fresh click handlers that close over this
        // row's views and model.
        if (bean.isDone()) {
            showResult(ta, tb, tc, td, rl_por, bean);
        } else {
            resetOptions(ta, tb, tc, td, rl_por);
            ta.setOnClickListener(v -> chooseA(bean, ta, tb, tc, td, rl_por, v));
            tb.setOnClickListener(v -> chooseB(bean, ta, tb, tc, td, rl_por, v));
            tc.setOnClickListener(v -> chooseC(bean, ta, tb, tc, td, rl_por, v));
            td.setOnClickListener(v -> chooseD(bean, ta, tb, tc, td, rl_por, v));
        }
    }

    /**
     * 选择A
     */
    private void chooseA(ExamModel bean, TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por, View v) {
        // Practice times are updated only when saveRecord is on, before the model is changed.
        if (saveRecord) {
            ExamRepository.updatePracticeTimes(bean);
        }
        // The answer is checked ignoring case, so a stored answer of "a" counts as correct. The
        // model is marked done first, so later binds of this row go through showResult.
        bean.setDone(true);
        bean.setMyAnswer("A");
        bean.setCorrect("A".equalsIgnoreCase(bean.getAnswer()));
        if (bean.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            // The position is looked up from the model rather than taken from the holder.
            answerListener.onAnswered(correctCount, wrongCount, getItemPosition(bean));
        }
        showResult(ta, tb, tc, td, rl_por, bean);
    }

    /**
     * 选择B
     */
    private void chooseB(ExamModel bean, TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por, View v) {
        // Same steps as chooseA, with "B" as the choice.
        if (saveRecord) {
            ExamRepository.updatePracticeTimes(bean);
        }
        bean.setDone(true);
        bean.setMyAnswer("B");
        bean.setCorrect("B".equalsIgnoreCase(bean.getAnswer()));
        if (bean.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswered(correctCount, wrongCount, getItemPosition(bean));
        }
        showResult(ta, tb, tc, td, rl_por, bean);
    }

    /**
     * 选择C
     */
    private void chooseC(ExamModel bean, TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por, View v) {
        // Same steps as chooseA, with "C" as the choice.
        if (saveRecord) {
            ExamRepository.updatePracticeTimes(bean);
        }
        bean.setDone(true);
        bean.setMyAnswer("C");
        bean.setCorrect("C".equalsIgnoreCase(bean.getAnswer()));
        if (bean.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswered(correctCount, wrongCount, getItemPosition(bean));
        }
        showResult(ta, tb, tc, td, rl_por, bean);
    }

    /**
     * 选择D
     */
    private void chooseD(ExamModel bean, TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por, View v) {
        // Same steps as chooseA, with "D" as the choice.
        if (saveRecord) {
            ExamRepository.updatePracticeTimes(bean);
        }
        bean.setDone(true);
        bean.setMyAnswer("D");
        bean.setCorrect("D".equalsIgnoreCase(bean.getAnswer()));
        if (bean.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswered(correctCount, wrongCount, getItemPosition(bean));
        }
        showResult(ta, tb, tc, td, rl_por, bean);
    }

    /**
     * 显示答题结果
     */
    private void showResult(TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por, ExamModel bean) {
        // Disabling all four options stops a second choice from being counted again.
        ta.setEnabled(false);
        tb.setEnabled(false);
        tc.setEnabled(false);
        td.setEnabled(false);
        rl_por.setVisibility(View.VISIBLE);
        TextView selected;
        // "0" and "1" also map to A and B. Any value other than A/B/C/0/1, including null, falls
        // through to D.
        if ("A".equalsIgnoreCase(bean.getMyAnswer()) || "0".equalsIgnoreCase(bean.getMyAnswer())) {
            selected = ta;
        } else if ("B".equalsIgnoreCase(bean.getMyAnswer()) || "1".equalsIgnoreCase(bean.getMyAnswer())) {
            selected = tb;
        } else if ("C".equalsIgnoreCase(bean.getMyAnswer())) {
            selected = tc;
        } else {
            selected = td;
        }

        Log.d("89757", "isCorrect: " + bean.isCorrect());

        if (bean.isCorrect()) {
            setOptionBackground(selected, R.drawable.shape_select_true);
        } else {
            // This runs every time a wrong result is shown: right after the choice, and again
            // whenever the row is bound later.
            ExamRepository.addWrongQuestion(bean);
            setOptionBackground(selected, R.drawable.shape_select_false);
            // The correct option is marked too, even when the user picked another one.
            TextView correct;
            // The correct option is found with the same mapping as the chosen one. For example, an
            // answer of "1" marks tb green.
            if ("A".equalsIgnoreCase(bean.getAnswer()) || "0".equalsIgnoreCase(bean.getAnswer())) {
                correct = ta;
            } else if ("B".equalsIgnoreCase(bean.getAnswer()) || "1".equalsIgnoreCase(bean.getAnswer())) {
                correct = tb;
            } else if ("C".equalsIgnoreCase(bean.getAnswer())) {
                correct = tc;
            } else {
                correct = td;
            }
            setOptionBackground(correct, R.drawable.shape_select_true);
        }
    }

    /**
     * 重置选项
     */
    private void resetOptions(TextView ta, TextView tb, TextView tc, TextView td, LinearLayout rl_por) {
        // Options are re-enabled because a recycled holder may have been disabled by an answered
        // question.
        ta.setEnabled(true);
        tb.setEnabled(true);
        tc.setEnabled(true);
        td.setEnabled(true);
        rl_por.setVisibility(View.GONE);
    }

    /**
     * 设置选项背景
     */
    private void setOptionBackground(TextView view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamModel item) {

        TextView paperStem = helper.getView(R.id.tv_stem);
        TextView ta = helper.getView(R.id.tv_a);
        TextView tb = helper.getView(R.id.tv_b);
        TextView tc = helper.getView(R.id.tv_c);
        TextView td = helper.getView(R.id.tv_d);
        LinearLayout rl_por = helper.getView(R.id.rl_por);
        TextView tx_st = helper.getView(R.id.tx_st);
        TextView tx_jx_zy = helper.getView(R.id.tx_jx_zy);
        TextView ti_stht = helper.getView(R.id.ti_stht);

        // 题干
        paperStem.setText(Html.fromHtml(item.getTitle(),
                new HtmlImageGetter(getContext(), paperStem), null));

        // 选项
        setOptionBackground(ta, R.drawable.shape_select_default);
        // All backgrounds go back to default before binding, because a recycled holder may still
        // carry the true or false colours of an earlier question. showResult repaints them for
        // answered questions.
        setOptionBackground(tb, R.drawable.shape_select_default);
        setOptionBackground(tc, R.drawable.shape_select_default);
        setOptionBackground(td, R.drawable.shape_select_default);

        // Each option gets its own HtmlImageGetter bound to the TextView that displays it.
        ta.setText(Html.fromHtml(item.getSelectiona(),
                new HtmlImageGetter(getContext(), ta), null));
        tb.setText(Html.fromHtml(item.getSelectionb(),
                new HtmlImageGetter(getContext(), tb), null));
        tc.setText(Html.fromHtml(item.getSelectionc(),
                new HtmlImageGetter(getContext(), tc), null));
        td.setText(Html.fromHtml(item.getSelectiond(),
                new HtmlImageGetter(getContext(), td), null));
        ti_stht.setText("答案：" + item.getAnswer());
        // The analysis heading and body are both hidden when the analysis is null or empty.
        if (TextUtils.isEmpty(item.getAnalysis())) {
            tx_st.setVisibility(View.GONE);
            tx_jx_zy.setVisibility(View.GONE);
        } else {
            tx_st.setVisibility(View.VISIBLE);
            tx_jx_zy.setVisibility(View.VISIBLE);
            tx_jx_zy.setText(Html.fromHtml(item.getAnalysis(),
                    new HtmlImageGetter(getContext(), tx_jx_zy), null));
        }

        //绑定数据
        bindOptions(ta, tb, tc, td, rl_por, item);

    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * 是否保存答题记录
     */
    public void setSaveRecord(boolean saveRecord) {
        // Takes effect for choices made after the call.
        this.saveRecord = saveRecord;
    }

}
