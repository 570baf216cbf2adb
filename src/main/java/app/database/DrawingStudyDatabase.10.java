package app.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils$Companion;
import core.ApplicationAccess;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.Strings;
import util.StringBuilderConcat;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {

    public final String selectColumns;
    public final String channel;

    public final LinkedHashMap studyIndex;
    public final LinkedHashMap antonymIndex;
    public final ArrayList pendingStudies;
    public final ArrayList favoriteIds;
    public final ArrayList excludedIds;

    public final String favoriteColumns2;
    public boolean ready;

    public final ArrayList loadRandomStudies(String chinese, ArrayList excluded, boolean traditional) {
        Intrinsics.checkNotNullParameter(chinese, "chinese");
        ArrayList studies = new ArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            ArrayList args = new ArrayList();
            String excludePlaceholders = "";
            Iterator iterator = excluded.iterator();

            while (iterator.hasNext()) {
                String ex = (String) iterator.next();
                if (StringsKt.trim((CharSequence) ex).toString().length() > 0) {
                    excludePlaceholders = excludePlaceholders + (excludePlaceholders.length() > 0 ? "," : "") + "?";
                    args.add(ex);
                }
            }

            ApplicationController controller = ApplicationController.instance;
            String romanizationColumn = ApplicationAccess.current().getPreferences().autoSwitchH == 0 ? "D.JYUTPING1" : "D.YALE1";
            String query = " SELECT " + channel + ",  D.SIMPLIFIED, " +
                    " D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2  " +
                    ", TD.ENGLISH " + (ApplicationAccess.current().viewMode == 2 ? " , TD.FRENCH " : " ,''") +
                    (ApplicationAccess.current().viewMode == 4 ? " , TD.SPANISH " : " ,''") + (ApplicationAccess.current().viewMode == 14 ? " , TD.TURKISH " : " ,''") +
                    (ApplicationAccess.current().viewMode == 15 ? " , TD.INDONESIAN " : " ,''") + (ApplicationAccess.current().viewMode == 10 ? " , TD.VIETNAMESE " : " ,''") +
                    (ApplicationAccess.current().viewMode == 9 ? " , TD.THAI " : " ,''") + (ApplicationAccess.current().viewMode == 6 ? " , TD.GERMAN " : " ,''") +
                    (ApplicationAccess.current().viewMode == 16 ? " , TD.HUNGARIAN " : " ,''") + (ApplicationAccess.current().viewMode == 7 ? " , TD.RUSSIAN " : " ,''") +
                    " FROM  " +
                    "DRAWING_STUDY" + " DS " + (!traditional ? " JOIN DICTIONARY D ON (D.SIMPLIFIED = DS.STUDY_ID) " :
                    " JOIN DICTIONARY D ON (D.TRADITIONAL = DS.STUDY_ID) ") + " JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) " +
                    " WHERE DS.STUDY_ID != ? AND DS.STUDY_ID LIKE ? AND LENGTH(D.SIMPLIFIED) = " + chinese.length() +
                    " AND " + romanizationColumn + " NOT IN (" + excludePlaceholders + ") " + " ORDER BY RANDOM() LIMIT 4 ";
            args.add(0, StringsKt.first((CharSequence) chinese) + "%");
            args.add(0, chinese);
            cursor = db.rawQuery(query, (String[]) args.toArray(new String[0]));

            while (cursor.moveToNext()) {
                Utils$Companion utils = AppUtilsHolder.utils;
                Study study = Utils$Companion.readStudy(cursor);
                String value = cursor.getString(16);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(16)");
                study.simplified = value;
                value = cursor.getString(17);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(17)");
                study.traditional = value;
                if (ApplicationAccess.current().getPreferences().autoSwitchH != 0) {
                    study.romanization = cursor.getString(20) != null ? cursor.getString(20) : "";
                    study.romanizationAlt = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.meaning = cursor.getString(21) != null ? cursor.getString(21) : "";
                } else {
                    study.romanization = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.romanizationAlt = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.meaning = cursor.getString(19) != null ? cursor.getString(19) : "";
                }

                value = cursor.getString(22);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(22)");
                study.english = value;
                value = cursor.getString(23);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(23)");
                study.french = value;
                value = cursor.getString(24);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(24)");
                study.spanish = value;
                value = cursor.getString(25);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(25)");
                study.turkish = value;
                value = cursor.getString(26);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(26)");
                study.indonesian = value;
                value = cursor.getString(27);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(27)");
                study.vietnamese = value;
                value = cursor.getString(28);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(28)");
                study.thai = value;
                value = cursor.getString(29);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(29)");
                study.german = value;
                value = cursor.getString(30);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(30)");
                study.hungarian = value;
                value = cursor.getString(31);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(31)");
                study.russian = value;
                studies.add(study);
            }
        } catch (Exception e) {
            // On failure the studies read so far are returned
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }

    public final ArrayList getDrawingStudiesForCounts2(String listId, boolean all, boolean favorites) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList studies = new ArrayList();
        Cursor cursor = null;
        String columns = this.selectColumns;
        String query;
        if (!favorites) {
            ApplicationController controller = ApplicationController.instance;
            boolean includeFavorites = ApplicationAccess.current().getPreferences().sessionCountText;
            String noFavoritesClause = "";
            String join = includeFavorites && !all ? "LEFT" : "";
            if (listId == null || listId.length() == 0) {
                Intrinsics.checkNotNull(null);
                throw null;
            }

            String favoritesOrClause = ApplicationAccess.current().getPreferences().sessionCountText && !all ? " OR DS.FAVORITE = 1 " : noFavoritesClause;
            String whereClause = StringConcat.concat(" DL.LIST_ID IN ", listId, "  ) ", favoritesOrClause);
            query = StringBuilderConcat.concat(" SELECT DISTINCT ", columns, " FROM  DRAWING_STUDY DS ", join,
                    " JOIN DRAWING_LIST_STUDY DL ON (DL.STUDY_ID = DS.STUDY_ID)  WHERE  ( ").append(whereClause).toString();
        } else {
            query = Strings.concat(" SELECT ", columns, " FROM  DRAWING_STUDY DS  WHERE DS.FAVORITE = 1 ");
        }

        try {
            cursor = db.rawQuery(query, new String[0]);

            while (cursor.moveToNext()) {
                Utils$Companion utils = AppUtilsHolder.utils;
                studies.add(Utils$Companion.readDrawingStudy(cursor, false));
            }
        } catch (Exception e) {
            Utils$Companion utils = AppUtilsHolder.utils;
            Utils$Companion.logError(e, "getDrawingStudiesForCounts()", query);
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }

    public final ArrayList loadRandomStudiesExcluding(String chinese, ArrayList excluded, ArrayList includeRomanizations, boolean traditional) {
        Intrinsics.checkNotNullParameter(chinese, "chinese");
        ArrayList studies = new ArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            ArrayList notInArgs = new ArrayList();
            String notInPlaceholders = "";
            Iterator notInIterator = includeRomanizations.iterator();

            while (notInIterator.hasNext()) {
                String romanization = (String) notInIterator.next();
                if (StringsKt.trim((CharSequence) romanization).toString().length() > 0) {
                    notInPlaceholders = notInPlaceholders + (notInPlaceholders.length() > 0 ? "," : "") + "?";
                    notInArgs.add(StringsKt.trim((CharSequence) romanization).toString());
                }
            }

            ArrayList inArgs = new ArrayList();
            String inPlaceholders = "";
            Iterator inIterator = excluded.iterator();

            while (inIterator.hasNext()) {
                String romanization = (String) inIterator.next();
                if (StringsKt.trim((CharSequence) romanization).toString().length() > 0) {
                    inPlaceholders = inPlaceholders + (inPlaceholders.length() > 0 ? "," : "") + "?";
                    inArgs.add(StringsKt.trim((CharSequence) romanization).toString());
                }
            }

            ApplicationController controller = ApplicationController.instance;
            String romanizationColumn = ApplicationAccess.current().getPreferences().autoSwitchH == 0 ? "D.JYUTPING1" : "D.YALE1";
            String romanizationAltColumn = ApplicationAccess.current().getPreferences().autoSwitchH == 0 ? "D.JYUTPING2" : "D.YALE2";
            String columns = channel;
            String french = ApplicationAccess.current().viewMode == 2 ? " , TD.FRENCH " : " ,''";
            String spanish = ApplicationAccess.current().viewMode == 4 ? " , TD.SPANISH " : " ,''";
            String turkish = ApplicationAccess.current().viewMode == 14 ? " , TD.TURKISH " : " ,''";
            String indonesian = ApplicationAccess.current().viewMode == 15 ? " , TD.INDONESIAN " : " ,''";
            String vietnamese = ApplicationAccess.current().viewMode == 10 ? " , TD.VIETNAMESE " : " ,''";
            String thai = ApplicationAccess.current().viewMode == 9 ? " , TD.THAI " : " ,''";
            String german = ApplicationAccess.current().viewMode == 6 ? " , TD.GERMAN " : " ,''";
            String hungarian = ApplicationAccess.current().viewMode == 16 ? " , TD.HUNGARIAN " : " ,''";
            String russian = ApplicationAccess.current().viewMode == 7 ? " , TD.RUSSIAN " : " ,''";
            String query = " SELECT " + columns + ",  D.SIMPLIFIED, " +
                    " D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2  " +
                    ", TD.ENGLISH " + french + spanish + turkish + indonesian + vietnamese + thai + german + hungarian + russian +
                    " FROM  " + "DRAWING_STUDY" + " DS " +
                    (!traditional ? " JOIN DICTIONARY D ON (D.SIMPLIFIED = DS.STUDY_ID) " :
                            " JOIN DICTIONARY D ON (D.TRADITIONAL = DS.STUDY_ID) ") +
                    " JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.STUDY_ID != ? AND " +
                    romanizationAltColumn + " IN (" + inPlaceholders + ") AND " + romanizationColumn + " NOT IN (" + notInPlaceholders + ") " +
                    " ORDER BY RANDOM() LIMIT 4 ";
            ArrayList queryArgs = new ArrayList();
            queryArgs.add(chinese);
            queryArgs.addAll(inArgs);
            queryArgs.addAll(notInArgs);
            cursor = db.rawQuery(query, (String[]) queryArgs.toArray(new String[0]));

            while (cursor != null && cursor.moveToNext()) {
                Utils$Companion utils = AppUtilsHolder.utils;
                Study study = Utils$Companion.readStudy(cursor);
                String value = cursor.getString(16);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(16)");
                study.simplified = value;
                value = cursor.getString(17);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(17)");
                study.traditional = value;
                if (ApplicationAccess.current().getPreferences().autoSwitchH != 0) {
                    study.romanization = cursor.getString(20) != null ? cursor.getString(20) : "";
                    study.romanizationAlt = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.meaning = cursor.getString(21) != null ? cursor.getString(21) : "";
                } else {
                    study.romanization = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.romanizationAlt = cursor.getString(18) != null ? cursor.getString(18) : "";
                    study.meaning = cursor.getString(19) != null ? cursor.getString(19) : "";
                }

                value = cursor.getString(22);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(22)");
                study.english = value;
                value = cursor.getString(23);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(23)");
                study.french = value;
                value = cursor.getString(24);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(24)");
                study.spanish = value;
                value = cursor.getString(25);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(25)");
                study.turkish = value;
                value = cursor.getString(26);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(26)");
                study.indonesian = value;
                value = cursor.getString(27);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(27)");
                study.vietnamese = value;
                value = cursor.getString(28);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(28)");
                study.thai = value;
                value = cursor.getString(29);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(29)");
                study.german = value;
                value = cursor.getString(30);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(30)");
                study.hungarian = value;
                value = cursor.getString(31);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(31)");
                study.russian = value;
                studies.add(study);
            }
        } catch (Exception e) {
            // On failure the studies read so far are returned
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }
}
