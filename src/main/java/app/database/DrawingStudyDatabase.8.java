package app.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.calderix.cantoneseguru.classes.Utils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public List lists;
    public boolean initialized;
    public final LinkedHashMap listsById;
    public final LinkedHashMap studiesById;
    public final LinkedHashMap entriesById;

    // Loads the lists on first access and caches them.
    public final List getLists() {
        if (this.lists == null) {
            this.lists = getCurrentElements2(this);
        }
        List result = this.lists;
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {}

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

    public final ArrayList queryDrawingLists(int listId, boolean includeCounts) {
        SQLiteDatabase db = getReadableDatabase();
        // Columns are read by position, so the field order must stay as is. The two count columns
        // are appended only when includeCounts is set, which places them at indexes 8 and 9.
        // ADDED_COUNT counts only studies whose ADDED flag is nonzero.
        String query = " SELECT  L.LIST_ID,  L.NAME,  L.DESCRIPTION,  L.STUDY,  L.GROUP_NAME,  L.DATE_CREATION,  L.DATE_UPDATE,  L.UUID" + (includeCounts ? ", (SELECT COUNT(DISTINCT DL.STUDY_ID) FROM DRAWING_LIST_STUDY DL WHERE DL.LIST_ID = L.LIST_ID) AS ENTRY_COUNT,  (SELECT COUNT(DISTINCT DL.STUDY_ID) FROM DRAWING_LIST_STUDY DL JOIN DRAWING_STUDY DS ON (DL.STUDY_ID = DS.STUDY_ID AND DS.ADDED != 0) WHERE DL.LIST_ID = L.LIST_ID) AS ADDED_COUNT " : "") + " FROM  DRAWING_LIST L ";
        // A listId of -1 selects every list. Any other value matches one list, or none.
        if (listId != -1) {
            query = query + " WHERE L.LIST_ID = " + listId + " ";
        }

        ArrayList list = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, new String[0]);

            while (cursor.moveToNext()) {
                Lesson lesson = new Lesson();
                lesson.setSortOrder(cursor.getInt(0));
                lesson.setChineseRaw(cursor.getString(1));
                lesson.setDescriptionRaw(cursor.getString(2));
                // Only a stored value of exactly 1 counts as true.
                lesson.setCompleted(cursor.getInt(3) == 1);
                lesson.setTranslationRaw(cursor.getString(4));
                lesson.setStartTime(cursor.getLong(5));
                lesson.setEndTime(cursor.getLong(6));
                String uuid = cursor.getString(7);
                // A missing UUID becomes an empty key.
                if (uuid == null) {
                    uuid = "";
                }

                lesson.setKey(uuid);
                if (includeCounts) {
                    // Read only when includeCounts is set, because the count columns exist only
                    // then.
                    lesson.setTotal2(cursor.getInt(8));
                    lesson.setProgressCount(cursor.getInt(9));
                }

                lesson.setCategory(10);
                // resource id used for drawing list items
                lesson.setIconRes(2131558648);
                lesson.setTitle2("Z" + cursor.getString(1));
                list.add(lesson);
            }
        } catch (Exception e) {
            // A failure part-way returns the lessons read so far and logs the query.
            Utils.Companion.logException(e, "GetDrawingLists(" + listId + ")", query);
        }

        // Stays null if rawQuery threw.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

}
