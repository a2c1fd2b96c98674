/*
 * Shows question numbers 1..n as chips. Chips for questions that have been practised get the blue
 * background and the rest get the white one. setNumberCount supplies the numbers, and setExams
 * supplies the questions that decide each chip's colour.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目序号适配器
 */
public class ExamNumberAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Each entry's list index plus one is the question number matched against the chip items.
     */
    private List<ExamModel> exams;

    public ExamNumberAdapter(List<ExamModel> exams) {
        super(R.layout.item_exam_number);
        this.exams = exams;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.chip_number, item + "");
        TextView chip = helper.getView(R.id.chip_number);
        // The set of practised numbers is rebuilt from the whole exams list on every bind. For
        // example, practice times [0, 2, 1] give [2, 3], so chip 1 is white and chips 2 and 3 are
        // blue.
        List<Integer> practisedNumbers = new ArrayList<>();
        for (int i = 0; i < exams.size(); i++) {
            ExamModel model = exams.get(i);
            if (model.getPracticeTimes() != 0) {
                practisedNumbers.add(i + 1);
            }
        }
        Log.d("TAG", "INS:" + practisedNumbers);
        if (practisedNumbers.contains(item)) {
            chip.setBackgroundResource(R.drawable.shape_chip_number_blue);
        } else {
            chip.setBackgroundResource(R.drawable.shape_chip_number_white);
        }
    }

    /**
     * Builds the numbers 1..count; a count of zero or less gives an empty list.
     */
    public void setNumberCount(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i + 1);
        }
        setNewInstance(list);
    }

    /**
     * All rows are redrawn, since any chip's colour can change when the list changes.
     */
    public void setExams(List<ExamModel> exams) {
        this.exams = exams;
        notifyDataSetChanged();
    }
}
