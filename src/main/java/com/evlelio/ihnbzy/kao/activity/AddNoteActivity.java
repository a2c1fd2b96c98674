/*
 * Lets the user write a new note or edit a stored one, with an optional single image. init sets up
 * the top bar, the image picker and the add-image button, then loadNote uses the intent's "id"
 * extra to decide whether to prefill the fields. saveNote writes through LitePal, inserting or
 * updating, and posts a change event on the event bus. noteId, isNew and imagePath are the state
 * shared by loading, picking and saving.
 */
package com.evlelio.ihnbzy.kao.activity;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity;
import com.evlelio.ihnbzy.kao.entity.NoteModel;
import com.evlelio.ihnbzy.kao.util.NoteChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class AddNoteActivity extends AppBaseActivity {

    @BindView(R.id.content)
    EditText content;

    @BindView(2131230801)
    QMUIAlphaImageButton addimg;

    @BindView(2131231126)
    ImageView img;

    @BindView(2131231732)
    QMUITopBarLayout topbar;

    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    /**
     * Zero means no stored note was passed in; otherwise it is the row id that saveNote updates.
     */
    private long noteId;
    private boolean isNew = true;
    /**
     * Path saved with the note, replaced by a loaded note's image or by a newly picked one.
     */
    private String imagePath = "";

    private void loadNote() {
        // A missing extra reads as 0, which leaves isNew true so saving inserts a new row.
        noteId = getIntent().getLongExtra("id", 0);
        if (noteId != 0) {
            NoteModel note = LitePal.find(NoteModel.class, noteId);
            content.setText(note.getContent());
            imagePath = note.getImg();
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(mActivity).load(imagePath)
                        .error(R.mipmap.ic_launcher).into(img);
            }
            isNew = false;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    private void onAddImageClick(View view) {
        pickerLauncher.launch(new MediaPickerParameter().image());
    }

    private void onImagePicked(MediaPickerResult result) {
        // A cancelled pick leaves the previous image path and preview unchanged.
        if (result.isPicker()) {
            imagePath = result.getFirstPath();
            Glide.with(mActivity).load(imagePath).into(img);
        }
    }

    private void saveNote() {
        String text = content.getText().toString();
        // Only an empty string is rejected, so whitespace-only text such as "  " passes and is
        // saved.
        if (text.isEmpty()) {
            showTip(topbar, "请输入内容");
            return;
        }
        if (isNew) {
            NoteModel note = new NoteModel();
            note.setImg(imagePath);
            note.setContent(content.getText().toString());
            note.save();
        } else {
            ContentValues values = new ContentValues();
            values.put("img", imagePath);
            values.put("content", text);
            // Overwrites only the img and content columns of the row whose id is noteId.
            LitePal.update(NoteModel.class, values, noteId);
        }
        // Posted after either kind of write, so listeners can reload before this screen closes.
        EventBus.getDefault().post(new NoteChangedEvent());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131427357;
    }

    @Override
    protected void init() {
        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("保存", 2131231730).setOnClickListener(this::onSaveClick);

        // Android requires registerForActivityResult before the activity is started, so the
        // launcher is registered during setup and the click handler only launches it.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onImagePicked);
        addimg.setOnClickListener(this::onAddImageClick);

        // Runs last, after the views are bound and the listeners are set, so the stored note can
        // be filled in.
        loadNote();
    }
}
