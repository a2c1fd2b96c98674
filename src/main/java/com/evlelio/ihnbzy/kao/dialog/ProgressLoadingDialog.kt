/*
 * A spinner dialog whose cancel behaviour is fixed at construction and whose label is set once in
 * onCreate.
 */
package com.evlelio.ihnbzy.kao.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evlelio.ihnbzy.kao.R

/**
 * 带转圈和提示文字的小型加载弹窗。
 *
 * @param text       提示文字，为空时只显示转圈
 * @param cancelable 是否允许返回键取消
 */
class ProgressLoadingDialog(context: Context, private val text: String?, cancelable: Boolean) :
    Dialog(context, R.style.VipDialogStyle) {

    init {
        setCancelable(cancelable)
        // Outside taps never close it; when cancelable is true, only the back key does.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress_loading)
        val textView = findViewById<TextView>(R.id.tv_loading_text)
        // Null counts the same as empty here, while a string of spaces is still shown.
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
        }
    }
}
