/*
 * Drives the note list and the note editor. Each test opens NoteActivity, reaches AddNoteActivity
 * through the intent that a tap records, saves text, and reads back both the adapter data and the
 * LitePal table. The list is measured and laid out by hand before its rows are read. The main
 * looper is idled after each save, so the editor's finish and the list refresh happen before the
 * asserts.
 */
package com.evlelio.ihnbzy.kao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelio.ihnbzy.kao.activity.AddNoteActivity;
import com.evlelio.ihnbzy.kao.activity.MainActivity;
import com.evlelio.ihnbzy.kao.activity.NoteActivity;
import com.evlelio.ihnbzy.kao.adapter.NoteAdapter;
import com.evlelio.ihnbzy.kao.entity.NoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends ServerTest {
    /**
     * The editor's save control, found by its raw resource id in save().
     */
    private static final int SAVE = 2131231730;
    private static NoteActivity openNotes() {
        return Robolectric.buildActivity(NoteActivity.class).setup().get();
    }

    /** Taps the view and opens the editor that the tap starts. */
    private static AddNoteActivity editorFrom(Activity from, View view) {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the tap started anything other than the editor.
        assertEquals(AddNoteActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddNoteActivity.class, next).setup().get();
    }

    private static AddNoteActivity add(NoteActivity notes) {
        return editorFrom(notes, notes.findViewById(R.id.qib_add));
    }

    private static void save(AddNoteActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.content)).setText(text);
        editor.findViewById(SAVE).performClick();
        // Idling lets the save's follow-up work run before the caller checks the list or the
        // table.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(NoteActivity notes) {
        RecyclerView list = notes.findViewById(R.id.list);
        // measure(0, 0) passes UNSPECIFIED specs. The fixed layout then gives the list a real
        // size, so its rows exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> shown(NoteActivity notes) {
        List<String> texts = new ArrayList<>();
        // Reads the adapter's data rather than the views, so notes outside the laid-out area are
        // included too.
        for (NoteModel note : ((NoteAdapter) list(notes).getAdapter()).getData()) {
            texts.add(note.getContent());
        }
        return texts;
    }

    /** Holds a finger on the view for the given time, as a person would. */
    private static void press(View view, long millis) {
        // Times come from SystemClock, which the looper's idleFor advances. The gap between down
        // and up is therefore the full hold, long enough to count as a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File picture() throws Exception {
        // A small real PNG file, so the picker result points at something the editor can load.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void addTwoNotesOneWithPictureNewestFirst() throws Exception {
        NoteActivity notes = openNotes();
        assertEquals(0, shown(notes).size());
        // With no notes, the list shows a single placeholder row instead of items.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list(notes).getChildAt(0)).getChildAt(0)).getText().toString());

        save(add(notes), "first");

        AddNoteActivity editor = add(notes);
        editor.findViewById(R.id.addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = picture();
        // The pick request is answered with the file's Uri, as a gallery would answer it.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageView img = editor.findViewById(R.id.img);
        // The image loads later; the test waits up to 50 × 100 ms for it to appear.
        for (int i = 0; i < 50 && img.getDrawable() == null; i++) {
            AppStart.runLooper(100);
        }
        assertNotNull(img.getDrawable());
        save(editor, "second");

        assertEquals(List.of("second", "first"), shown(notes));
        // A note with a picture keeps the picked file's path.
        assertEquals(file.getPath(), ((NoteAdapter) list(notes).getAdapter()).getData().get(0).getImg());
        View newest = list(notes).getChildAt(0);
        assertEquals("second", ((TextView) newest.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.img).getVisibility());
        // The older note has no picture, so its image view is hidden.
        assertEquals(View.GONE, list(notes).getChildAt(1).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void editAndDeleteAfterConfirm() {
        NoteActivity notes = openNotes();
        save(add(notes), "one");
        save(add(notes), "two");

        // Newest comes first, so row 1 is "one". Tapping a row opens it in the editor.
        AddNoteActivity editor = editorFrom(notes, list(notes).getChildAt(1));
        assertEquals("one", ((EditText) editor.findViewById(R.id.content)).getText().toString());
        save(editor, "one edited");
        // Editing updates the note in place: the row count stays at two and the order is
        // unchanged.
        assertEquals(List.of("two", "one edited"), shown(notes));
        assertEquals(2, LitePal.findAll(NoteModel.class).size());

        // A long press on a row asks to confirm the delete and starts no editor.
        press(list(notes).getChildAt(0), 1000);
        assertNull(shadowOf(notes).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗?", shadowOf(dialog).getMessage().toString());
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("one edited"), shown(notes));
        assertEquals(1, LitePal.findAll(NoteModel.class).size());
    }

    @Test
    public void emptyTextSavesNothing() {
        NoteActivity notes = openNotes();
        AddNoteActivity editor = add(notes);
        save(editor, "");
        // Empty text is rejected with a toast, the editor stays open, and nothing is stored.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, LitePal.findAll(NoteModel.class).size());
        assertEquals(0, shown(notes).size());
    }

    @Test
    public void savedNoteReachesOpenListAndHomeCounter() {
        // The main page is open while the note is saved. Its counter must change through the app's
        // own event, and the open list must refresh as well.
        MainActivity main = AppStart.launchToMain();
        TextView count = main.findViewById(R.id.tv_note_count);
        assertEquals("暂无笔记", count.getText().toString());
        NoteActivity notes = openNotes();
        AddNoteActivity editor = add(notes);
        save(editor, "via event");
        assertTrue(editor.isFinishing());
        assertEquals(List.of("via event"), shown(notes));
        assertEquals("已做1条", count.getText().toString());
    }
}
