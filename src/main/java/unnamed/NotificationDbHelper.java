/*
 * Opens the SQLite database "COO" at version 1, which holds one notification table. onCreate
 * builds the table from createTableSql. Any version change drops and recreates it, which discards
 * every stored row. queryAll returns an open cursor over all rows, and the caller must close it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {
    public static String DATABASE_NAME = "COO";

    /**
     * Caches the readable database that queryAll opened most recently.
     */
    public SQLiteDatabase database;
    public String TABLE_NAME = "notification";
    public String idColumn = "id";
    public String userPushIdColumn = "user_push_id";
    public String isReadColumn = "is_read";
    public String dataColumn = "data";
    public String userIdColumn = "user_id";

    /**
     * Instance fields initialise in the order they are declared, so the name fields above must
     * come first. If they were declared after this field, the SQL would contain "null".
     */
    public String createTableSql = "create table " + TABLE_NAME + " ( " +
            idColumn + " INTEGER  primary key AUTOINCREMENT ," +
            userPushIdColumn + " INTEGER," +
            userIdColumn + " INTEGER," +
            isReadColumn + " TEXT ," +
            dataColumn + " TEXT)";

    public NotificationDbHelper(Context context){
        super(context, DATABASE_NAME, null, 1);
    }

    public Cursor queryAll(){
        database = this.getReadableDatabase();
        // Columns come back in the declared order: id, user_push_id, user_id, is_read, data.
        Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Rows are not migrated. The upgrade deletes all notifications.
        sqLiteDatabase.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
