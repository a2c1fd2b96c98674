/*
 * Lists saved notes from the LitePal store, highest id first, and lets the user open, add or
 * delete them. Tapping a row opens AddNoteActivity with the note's id, the add button opens it
 * with no id, and a long press asks for confirmation before deleting. Every change ends in
 * loadNotes, which re-queries the whole table and replaces the adapter's list. refresh does the
 * same when a NoteChangedEvent arrives on the main thread.
 */
package com.evlelio.ihnbzy.kao.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.adapter.NoteAdapter
import com.evlelio.ihnbzy.kao.entity.NoteModel
import com.evlelio.ihnbzy.kao.util.NoteChangedEvent
import com.evlelio.ihnbzy.kao.util.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class NoteActivity : AppBaseActivity() {

    private lateinit var mAdapter: NoteAdapter
    /**
     * Holds the note last tapped; it is only used to read the id passed to AddNoteActivity.
     */
    private var clickedNote: NoteModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_note
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("笔记")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { v -> onBackClicked(v) }
        mAdapter = NoteAdapter()
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        // The long-press listener returns true from onItemLongClick, so the press is handled and
        // the release does not also run the click that opens the note.
        mAdapter.setOnItemLongClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
            onItemLongClick(
                baseQuickAdapter,
                i
            )
        }
        mAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
            onItemClick(
                baseQuickAdapter,
                i
            )
        }
        loadNotes()
        setupAddButton()
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * The dialog keeps the position from the long press, so the confirm button deletes whatever
     * row sits at that position when it is pressed.
     */
    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        AlertDialog.Builder(mContext).setMessage("确定删除吗?")
            .setPositiveButton(
                "确认"
            ) { _: DialogInterface, _: Int ->
                deleteNote(
                    adapter,
                    position
                )
            }
            .setNegativeButton(
                "取消"
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }.show()
        return true
    }

    private fun deleteNote(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val model = adapter.getItem(position) as NoteModel
        // Deletion goes by database id, not by position; the list is then reloaded from the store
        // instead of one row being removed from the adapter.
        LitePal.delete(NoteModel::class.java, model.getId())
        loadNotes()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        clickedNote = adapter.getItem(position) as NoteModel?
        val i = Intent(mContext, AddNoteActivity::class.java)
        i.putExtra("id", clickedNote?.getId())
        startActivity(i)
    }

    private fun setupAddButton() {
        val addBt = findViewById<QMUIAlphaImageButton>(R.id.qib_add)
        addBt.onClick {
            // Unlike onItemClick, this launch carries no id extra.
            val i = Intent(mContext, AddNoteActivity::class.java)
            startActivity(i)
        }
    }

    private fun loadNotes() {
        // Ordering by id descending puts the row with the highest id at the top.
        var models = LitePal.order("id desc").find(NoteModel::class.java)
        mAdapter.setList(models)
        // The empty view appears when the query returns no rows, such as after the last note is
        // deleted.
        mAdapter.setEmptyView(R.layout.item_empty)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: NoteChangedEvent?) {
        loadNotes()
    }
}
