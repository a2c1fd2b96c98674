/*
 * Reads and writes the app's bundled SQLite question bank. Each public static method opens its own
 * connection through openDatabase, runs its queries or updates, maps the rows and closes the
 * connection before returning. Question rows come from ELECTRICAL_EXAM and pass through
 * toExamModel. Favourites and practice marks are columns on that table, while wrong answers and
 * the daily set are kept as id lists in WRONG_QUESTION and DAILY_EXAM and resolved back against
 * ELECTRICAL_EXAM. News items and their types come from the zixun table, and the only shared state
 * is the static yyyyMMdd formatter.
 */
package com.evlelio.ihnbzy.kao.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlelio.ihnbzy.kao.App;
import com.evlelio.ihnbzy.kao.entity.DailyExamModel;
import com.evlelio.ihnbzy.kao.entity.DataModel;
import com.evlelio.ihnbzy.kao.entity.ExamModel;
import com.evlelio.ihnbzy.kao.entity.WrongQuestionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Has no instance state; instances are created only to reach openDatabase.
 */
public class ExamRepository {
    /**
     * Shared by updatePracticeTimes and loadDailyExams: its eight-digit output is parsed as an int
     * for PRACTICE_TIMES and stored as text in CURRENT_DAY.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Lists each distinct type in the zixun news table once; an empty table gives an empty list.
     */
    @SuppressLint("Range")
    public static ArrayList<String> getTypes() {
        ArrayList<String> typeList = new ArrayList<>();
        SQLiteDatabase database = new ExamRepository().openDatabase();
        Cursor cursor = database.rawQuery("select type from zixun group by type", null);
        // moveToFirst is false on an empty result, which keeps the do-while from reading a row
        // that is not there; every row-mapping loop below relies on the same guard.
        if (cursor.moveToFirst()) {
            do {
                typeList.add(cursor.getString(cursor.getColumnIndex("type")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return typeList;
    }

    public static int countByType(String type) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where type=? ", new String[]{type});
        // count(*) always yields exactly one row, so moveToFirst needs no check and the result is
        // 0 when nothing matches; every count method below relies on this.
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Counts rows of the type whose PRACTICE_TIMES is not 0, the value that updatePracticeTimes
     * replaces with a day stamp.
     */
    public static int countPracticedByType(String type) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where type = ? and PRACTICE_TIMES!=0 ", new String[]{type});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Maps the row the cursor is on, so the cursor must already be positioned on a row of a select
     * * over ELECTRICAL_EXAM, because every listed column is read by name. The answer is trimmed,
     * and both type and sub are filled from the same type column.
     */
    @SuppressLint("Range")
    private static ExamModel toExamModel(Cursor cursor) {
        ExamModel examModel = new ExamModel();
        examModel.setTitle(cursor.getString(cursor.getColumnIndex("question")));
        examModel.setSelectiona(cursor.getString(cursor.getColumnIndex("ansA")));
        examModel.setSelectionb(cursor.getString(cursor.getColumnIndex("ansB")));
        examModel.setSelectionc(cursor.getString(cursor.getColumnIndex("ansC")));
        examModel.setSelectiond(cursor.getString(cursor.getColumnIndex("ansD")));
        examModel.setAnswer(cursor.getString(cursor.getColumnIndex("answer")).trim());
        examModel.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        examModel.setAnalysis(cursor.getString(cursor.getColumnIndex("analysis")));
        examModel.setType(cursor.getString(cursor.getColumnIndex("type")));
        examModel.setSubType(cursor.getString(cursor.getColumnIndex("subType")));
        examModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
        examModel.setSub(cursor.getString(cursor.getColumnIndex("type")));
        examModel.setPracticeTimes(cursor.getInt(cursor.getColumnIndex("PRACTICE_TIMES")));
        examModel.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
        return examModel;
    }

    /**
     * Flips the flag in memory first, so any nonzero value becomes 0 and 0 becomes 1. It then
     * writes that value to every ELECTRICAL_EXAM row with the model's id, whatever its level, and
     * returns the same object with its new flag.
     */
    public static ExamModel toggleFavorite(ExamModel examModel) {
        examModel.setFavorite(examModel.getFavorite() == 0 ? 1 : 0);
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("FAVORITE", examModel.getFavorite());
        openDatabase.update("ELECTRICAL_EXAM", contentValues, "ID =? ", new String[]{examModel.getId() + ""});
        openDatabase.close();
        return examModel;
    }

    public static void updatePracticeTimes(ExamModel examModel) {
        // Stores today's stamp, not a running count: formatting gives an eight-digit
        // year-month-day string that parseInt turns into a positive int, so repeated practice on
        // one day writes the same value and any stamp counts as practiced.
        examModel.setPracticeTimes(Integer.parseInt(dateFormat.format(Calendar.getInstance().getTime())));
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PRACTICE_TIMES", examModel.getPracticeTimes());
        // The row must match both id and level, so a model whose level was forced to 1 by
        // loadExamsByType or loadRandomExamsBySubType updates only a level-1 row with that id.
        openDatabase.update("ELECTRICAL_EXAM", contentValues, "id =? and LEVEL=?", new String[]{examModel.getId() + "", examModel.getLevel() + ""});
        openDatabase.close();
    }

    /**
     * Records a question in WRONG_QUESTION at most once for each id and level pair: the count
     * check runs first, and the insert happens only when the count is 0.
     */
    public static void addWrongQuestion(ExamModel examModel) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from WRONG_QUESTION where LEVEL=? and ID=?", new String[]{examModel.getLevel() + "", examModel.getId() + ""});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        if (count == 0) {
            ContentValues contentValues = new ContentValues();
            // ID is stored as text and LEVEL as an int; loadWrongExams later reads ID back with
            // getString and binds it as a query argument.
            contentValues.put("ID", examModel.getId() + "");
            contentValues.put("LEVEL", examModel.getLevel());
            openDatabase.insert("WRONG_QUESTION", null, contentValues);
        }
        openDatabase.close();
    }

    /**
     * One page of twenty rows of the fixed public-course type; page 2 skips 40 rows.
     */
    public static ArrayList<ExamModel> loadPublicCourseExams(int page) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        // Page 0 starts at the first matching row. Rows come in ID order, so with an unchanged
        // table consecutive pages neither overlap nor skip rows, and a page past the end returns
        // an empty list.
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where type='考研公共课' order by ID limit 20 offset ?", new String[]{(page * 20) + ""});
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(toExamModel(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Unlike the page-number loaders, this one takes limit and offset directly: limit 10 with
     * offset 30 returns the 31st to 40th matching rows by ID. The type filter is an int here,
     * bound as text against TYPE.
     */
    public static ArrayList<ExamModel> loadExamsByLevelAndType(int level, int type, int limit, int offset) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and TYPE=? order by ID limit ? offset ?", new String[]{level + "", type + "", limit + "", offset + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                // The level on each model is set from the argument, which equals the row's LEVEL
                // because of the WHERE clause.
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Pages of twenty filtered by kemu, level and type; a page starts at row page * 20.
     */
    public static ArrayList<ExamModel> loadExamsByKemu(int level, int type, int page, String kemu) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        // kemu goes through String.valueOf, so a null kemu becomes the text "null" and matches
        // only rows whose kemu is that text.
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where kemu=(?) and LEVEL=? and TYPE=? order by ID limit 20 offset ?", new String[]{String.valueOf(kemu), level + "", type + "", (page * 20) + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Pages of twenty by type and subType; page 1 gives rows 21 to 40 in ID order. Each model
     * keeps the level read from its own row.
     */
    public static ArrayList<ExamModel> loadExamsBySubType(String type, String subType, int page) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where type=? and subType = ? order by ID limit 20 offset ?", new String[]{type, subType, (page * 20) + ""});
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(toExamModel(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Every model's level is overwritten with 1 whatever its row holds, and that is the level
     * updatePracticeTimes later matches against.
     */
    public static ArrayList<ExamModel> loadExamsByType(String type, int page) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where type=? order by ID limit 20 offset ?", new String[]{type + "", (page * 20) + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(1);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Returns every row flagged 1 in ID order, with no paging; its size equals countFavorites when
     * nothing is written in between.
     */
    public static ArrayList<ExamModel> loadFavoriteExams() {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where FAVORITE=? order by ID", new String[]{"1"});
        if (rawQuery.moveToFirst()) {
            do {
                examModels.add(toExamModel(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return examModels;
    }

    public static int countFavorites() {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where  FAVORITE=?", new String[]{"1"});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Uses the same fixed type literal as loadPublicCourseExams, so a count of 45 means pages 0 to
     * 2, with 5 rows on the last page.
     */
    public static int countPublicCourseExams() {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where type='考研公共课'", null);
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Uses the same kemu, level and type filter as loadExamsByKemu, so dividing by 20 and rounding
     * up gives its page count; for example, 41 rows give three pages.
     */
    public static int countExamsByKemu(int level, int type, String kemu) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where  kemu=(?) and LEVEL=? and TYPE=?", new String[]{String.valueOf(kemu), level + "", type + ""});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Uses the same filter as loadExamsBySubType, for its page count.
     */
    public static int countExamsBySubType(String type, String subType) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where type=? and subType = ?", new String[]{type, subType});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Uses the same filter as loadExamsByType, for its page count.
     */
    public static int countExamsByType(String type) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where type=?", new String[]{type});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Returns today's set for a level, reusing stored ids if a set exists for today's stamp and
     * otherwise drawing twenty random questions and saving them.
     */
    @SuppressLint({"Range"})
    public static ArrayList<ExamModel> loadDailyExams(int level) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        // Today's stamp is compared as text with CURRENT_DAY, so a set saved under any earlier
        // stamp fails this match, and that is how a new day leads to a new draw.
        String format = dateFormat.format(Calendar.getInstance().getTime());
        ArrayList<DailyExamModel> arrayList2 = new ArrayList<>();
        Cursor rawQuery = openDatabase.rawQuery("select * from DAILY_EXAM where LEVEL=? and CURRENT_DAY=?", new String[]{level + "", format});
        if (rawQuery.moveToFirst()) {
            do {
                DailyExamModel dailyExamModel = new DailyExamModel();
                dailyExamModel.setCurrentDay(rawQuery.getString(rawQuery.getColumnIndex("CURRENT_DAY")));
                dailyExamModel.setQuestionId(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                arrayList2.add(dailyExamModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        // When no rows exist for today, every older row for this level is deleted first, so
        // DAILY_EXAM holds at most one day's set per level; the fresh draw is then saved under
        // today's stamp.
        if (arrayList2.isEmpty()) {
            openDatabase.delete("DAILY_EXAM", "LEVEL=?", new String[]{level + ""});
            // loadRandomExams opens and closes its own connection while this one stays open. It
            // returns up to twenty rows, fewer if the level has fewer questions.
            arrayList.addAll(loadRandomExams(level));
            for (ExamModel examModel : arrayList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("CURRENT_DAY", format);
                contentValues.put("ID", examModel.getId() + "");
                contentValues.put("LEVEL", level);
                openDatabase.insert("DAILY_EXAM", null, contentValues);
            }
        } else {
            // On the reuse path each saved id is looked up again together with the level. An id
            // with no matching question row is skipped, so the list can be shorter than the saved
            // set, and favourite and practice values are read fresh rather than taken from the
            // draw.
            for (DailyExamModel dailyExamModel2 : arrayList2) {
                Cursor rawQuery2 = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and ID=?", new String[]{level + "", dailyExamModel2.getQuestionId()});
                if (rawQuery2.moveToFirst()) {
                    ExamModel examModel2 = toExamModel(rawQuery2);
                    examModel2.setLevel(level);
                    arrayList.add(examModel2);
                }
                rawQuery2.close();
            }
        }
        openDatabase.close();
        return arrayList;
    }

    /**
     * Returns every practiced row of the level with no ORDER BY, so the row order is whatever
     * SQLite returns.
     */
    public static ArrayList<ExamModel> loadPracticedExams(int level) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and PRACTICE_TIMES!=0", new String[]{level + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Uses the same filter as loadPracticedExams, so the count equals that list's size when
     * nothing is written in between.
     */
    public static int countPracticedExams(int level) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=? and PRACTICE_TIMES!=0", new String[]{level + ""});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Offset-based page over one level in ID order; limit 20 with offset 40 gives the third block
     * of twenty.
     */
    public static ArrayList<ExamModel> loadExamsByLevelPage(int level, int limit, int offset) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit ? offset ?", new String[]{level + "", limit + "", offset + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * This is the narrowest paged query: type, subType and level must all match, and the caller
     * gives limit and offset directly.
     */
    public static ArrayList<ExamModel> loadExamsBySubTypeLevelPage(String type, String subType, int level, int limit, int offset) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where type=? and subType= ? and LEVEL=? order by ID limit ? offset ?", new String[]{type, subType, level + "", limit + "", offset + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Each call draws a new random sample of up to twenty rows of the level. Two calls can return
     * overlapping questions, but one call never repeats a row.
     */
    public static ArrayList<ExamModel> loadRandomExams(int level) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by random() limit 20", new String[]{level + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(level);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Draws up to 100 random rows of a subType across every type and level, then sets each model's
     * level to 1.
     */
    public static ArrayList<ExamModel> loadRandomExamsBySubType(String subType) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where subType=? order by random() limit 100", new String[]{subType});
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(1);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Substring match on the question text; % and _ inside keyword act as LIKE wildcards, and an
     * empty keyword matches every row.
     */
    public static ArrayList<ExamModel> searchExams(String keyword) {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where question like ? order by ID", new String[]{"%" + keyword + "%"});
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(toExamModel(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Builds the same pattern as searchExams, so the count equals that list's size when the table
     * is unchanged.
     */
    public static int countSearchExams(String keyword) {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where question like ?", new String[]{"%" + keyword + "%"});
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Works like loadRandomExamsBySubType but filters on the fixed public-course type literal: up
     * to 100 rows, with each level set to 1.
     */
    public static ArrayList<ExamModel> loadRandomPublicCourseExams() {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where type = '考研公共课'   order by random() limit 100", null);
        if (rawQuery.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(rawQuery);
                examModel.setLevel(1);
                arrayList.add(examModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return arrayList;
    }

    /**
     * Works in two passes: all stored ids are read and the first cursor is closed, then each id is
     * looked up in ELECTRICAL_EXAM by ID alone, ignoring the stored LEVEL. A stored id with no
     * question row is dropped, so the list can be shorter than countWrongExams, and if several
     * rows share an id only the first one returned is used.
     */
    @SuppressLint("Range")
    public static ArrayList<ExamModel> loadWrongExams() {
        ArrayList<ExamModel> arrayList = new ArrayList<>();
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        ArrayList<WrongQuestionModel> arrayList2 = new ArrayList<>();
        Cursor rawQuery = openDatabase.rawQuery("select * from WRONG_QUESTION", null);
        if (rawQuery.moveToFirst()) {
            do {
                WrongQuestionModel wrongQuestionModel = new WrongQuestionModel();
                wrongQuestionModel.setQuestionId(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                arrayList2.add(wrongQuestionModel);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        for (WrongQuestionModel wrongQuestionModel : arrayList2) {
            Cursor rawQuery2 = openDatabase.rawQuery("select * from ELECTRICAL_EXAM where ID=?", new String[]{wrongQuestionModel.getQuestionId()});
            if (rawQuery2.moveToFirst()) {
                arrayList.add(toExamModel(rawQuery2));
            }
            rawQuery2.close();
        }
        openDatabase.close();
        return arrayList;
    }

    /**
     * Counts stored entries, not the questions that loadWrongExams manages to resolve.
     */
    public static int countWrongExams() {
        SQLiteDatabase openDatabase = new ExamRepository().openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("select count(*) from WRONG_QUESTION ", null);
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        openDatabase.close();
        return count;
    }

    /**
     * Returns the distinct subType values for a type. Rows whose subType is null collapse into a
     * single null entry in the list.
     */
    public static ArrayList<String> getSubTypes(String type) {
        ArrayList<String> subTypeList = new ArrayList<>();
        SQLiteDatabase database = new ExamRepository().openDatabase();
        Cursor cursor = database.rawQuery("select subType from ELECTRICAL_EXAM where type=? group by subType", new String[]{type});
        if (cursor.moveToFirst()) {
            do {
                subTypeList.add(cursor.getString(cursor.getColumnIndex("subType")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return subTypeList;
    }

    /**
     * Maps each zixun row of the type to a DataModel, filling type, content, img and title; no
     * other column is read.
     */
    @SuppressLint("Range")
    public static ArrayList<DataModel> loadNews(String type) {
        ArrayList<DataModel> newsList = new ArrayList<>();
        SQLiteDatabase database = new ExamRepository().openDatabase();
        Cursor cursor = database.rawQuery("select * from zixun where type = ?", new String[]{type});
        if (cursor.moveToFirst()) {
            do {
                DataModel newsItem = new DataModel();
                newsItem.type = cursor.getString(cursor.getColumnIndex("type"));
                newsItem.content = cursor.getString(cursor.getColumnIndex("content"));
                newsItem.img = cursor.getString(cursor.getColumnIndex("img"));
                newsItem.title = cursor.getString(cursor.getColumnIndex("title"));
                newsList.add(newsItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return newsList;
    }

    // Copies the bundled database out of the assets on first use, then opens it.
    public SQLiteDatabase openDatabase() {
        // Only the parent directory of the app's standard database path is kept, and the file path
        // is rebuilt from it.
        String databaseDirectory = App.getInstance().getDatabasePath("data1.db").getParent();
        String databasePath = databaseDirectory + "/data1.db";
        File databaseFile = new File(databasePath);
        // Once a copy exists it is opened directly; the returned connection belongs to the caller,
        // which must close it.
        if (databaseFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }
        File directory = new File(databaseDirectory);
        Log.i("test", "pathStr=" + directory);
        // mkdir's result is only logged. It returns false when the directory already exists, and
        // the copy below is attempted either way.
        if (directory.mkdir()) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        // Both streams are closed whether or not the copy succeeds.
        try (InputStream inputStream = App.getInstance().getAssets().open("data1.db");
             FileOutputStream fileOutputStream = new FileOutputStream(databaseFile)) {
            Log.i("test", "" + inputStream);
            byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 at end of stream and never 0 for a non-empty buffer, so the <= 0
                // test stops only at the end.
                int length = inputStream.read(buffer);
                if (length <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A part-copied file is removed, so the next call copies the asset again.
            databaseFile.delete();
            // On failure, null is returned instead of a connection.
            return null;
        }
        // After a successful copy, the recursive call finds the file and takes the exists branch,
        // so it recurses only once.
        return openDatabase();
    }
}
