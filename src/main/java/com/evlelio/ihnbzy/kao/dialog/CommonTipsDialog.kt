/*
 * Builds a two-button confirm dialog through showDialog, the only way to create one since the
 * constructor is private. onCreate fills the title, content and button texts and applies the
 * optional right-button colour and background. It wires both buttons to close the dialog before
 * calling the listener.
 */
package com.evlelio.ihnbzy.kao.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlelio.ihnbzy.kao.R

/**
 * 通用提示弹窗：标题、内容和左右两个按钮，点击任一按钮都会关闭弹窗并回调 listener。
 */
class CommonTipsDialog private constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val leftText: String,
    private val rightText: String,
    private val rightTextColor: Int,
    private val listener: TipListener?,
    private val rightBgRes: Int
) : Dialog(context, R.style.VipDialogStyle) {

    interface TipListener {
        fun doLeftEvent(dialog: CommonTipsDialog)
        fun doRightEvent(dialog: CommonTipsDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_tips)
        // Taps outside do not close it; the back key still can, and then neither listener method
        // runs.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_tips_title).text = title
        findViewById<TextView>(R.id.tv_tips_content).text = content
        val leftButton = findViewById<TextView>(R.id.btn_tips_left)
        val rightButton = findViewById<TextView>(R.id.btn_tips_right)
        leftButton.text = leftText
        rightButton.text = rightText
        // Both values are resource ids; 0 keeps the layout's own colour and background.
        if (rightTextColor != 0) {
            rightButton.setTextColor(ContextCompat.getColor(context, rightTextColor))
        }
        if (rightBgRes != 0) {
            rightButton.setBackgroundResource(rightBgRes)
        }
        leftButton.setOnClickListener {
            // The dialog is dismissed before the callback, so the listener receives one that is
            // already closing; with a null listener the buttons only close it.
            dismiss()
            listener?.doLeftEvent(this)
        }
        rightButton.setOnClickListener {
            dismiss()
            listener?.doRightEvent(this)
        }
    }

    companion object {
        /**
         * 创建并显示提示弹窗。
         *
         * @param rightTextColor 右侧按钮文字颜色资源，0 为默认
         * @param rightBgRes     右侧按钮背景资源，0 为默认
         */
        fun showDialog(
            context: Context,
            title: String = "提示",
            content: String = "",
            leftText: String = "取消",
            rightText: String = "确定",
            rightTextColor: Int = 0,
            listener: TipListener? = null,
            rightBgRes: Int = 0
        ) {
            // Each call creates and shows a new dialog, so calling it twice shows two.
            CommonTipsDialog(context, title, content, leftText, rightText, rightTextColor, listener, rightBgRes).show()
        }
    }
}
