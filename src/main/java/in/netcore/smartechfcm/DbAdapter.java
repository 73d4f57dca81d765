/*
 * Wraps one SQLite database holding three tables: queued URL and JSON pairs, the current and
 * previous push token, and received notifications tagged with a user identity. Each public method
 * gets the database through the nested helper, runs one query or write, and returns a plain value.
 * Several methods close the database afterwards, and the helper reopens it on the next call. The
 * helper creates all three tables on first use, and at version 2 it adds the identity column when
 * moving up from version 1. Notification reads and inserts take the identity from SmtPreference
 * through the helper's stored context.
 */
package in.netcore.smartechfcm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbAdapter
{
    static final String TAG="DbAdapter";
    /**
     * Owns the single database helper; every method gets its connection through it.
     */
    myDbHelper myhelper;
    public DbAdapter(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Adds one row to the store-forward table and returns the new row id, or -1 when the insert
     * fails, since SQLiteDatabase.insert reports errors that way.
     */
    public long insertData(String url, String jsonData)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.URL, url);
        contentValues.put(myDbHelper.JSONDATA, jsonData);
        long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Joins every store-forward row into one string in table order, with url and JSON separated by
     * three bars and each row ended by three slashes. Rows u1/j1 and u2/j2 give
     * "u1|||j1///u2|||j2///", and an empty table gives an empty string.
     */
    public String getData()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.URL,myDbHelper.JSONDATA};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns,null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.URL));
            String  password =cursor.getString(cursor.getColumnIndex(myDbHelper.JSONDATA));
            buffer.append(name+"|||"+  password +"///");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Removes every row whose Url equals the argument exactly and returns how many were removed;
     * duplicate rows for the same URL all go at once.
     */
    public  int delete(String url)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs ={url};
        int count =db.delete(myDbHelper.TABLE_NAME,myDbHelper.URL+" = ?",whereArgs);
        return  count;
    }

    /**
     * Sets Url to newName on every row whose Url equals oldName and returns the number changed,
     * which is zero when none match.
     */
    public int updateName(String oldName , String newName)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.URL,newName);
        String[] whereArgs= {oldName};
        int count =db.update(myDbHelper.TABLE_NAME,contentValues, myDbHelper.URL+" = ?",whereArgs );
        return count;
    }


    /**
     * Keeps a single token row holding the newest token and the one before it.
     */
    public void updateToken(String tokenId){
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.KEY_TOKEN, myDbHelper.KEY_OLD_TOKEN};
        Cursor csTokenFromSmtTbl=dbObj.query(myDbHelper.TABLE_TOKEN,columns, null,null, null, null, null);
        // On the first call there is no row yet, so both columns get the same value.
        if (csTokenFromSmtTbl.getCount() == 0){
            ContentValues contentValues = new ContentValues();
            contentValues.put(myDbHelper.KEY_TOKEN, tokenId);
            contentValues.put(myDbHelper.KEY_OLD_TOKEN, tokenId);
            dbObj.insert(myDbHelper.TABLE_TOKEN, null, contentValues);
        }else {
            // Later calls read the current token and move it into old_token while the new value
            // takes its place; passing A, then B, then C leaves the row as (A,A), then (B,A), then
            // (C,B).
            csTokenFromSmtTbl.moveToFirst();
            String old_token = csTokenFromSmtTbl.getString(csTokenFromSmtTbl.getColumnIndex(myDbHelper.KEY_TOKEN));
            ContentValues contentValues = new ContentValues();
            String[] whereArgs= {old_token};
            contentValues.put(myDbHelper.KEY_TOKEN, tokenId);
            contentValues.put(myDbHelper.KEY_OLD_TOKEN, old_token);
            // The row is matched by the current token just read, so only that row changes.
            dbObj.update(myDbHelper.TABLE_TOKEN,contentValues,myDbHelper.KEY_TOKEN+" = ?",whereArgs);
        }
        csTokenFromSmtTbl.close();
        dbObj.close();
    }

    /**
     * Returns old_token from the first token row; after updateToken this is the token held before
     * the latest one, or the same token after only one call.
     */
    public String getOldToken(){
        String old_token;
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.KEY_TOKEN, myDbHelper.KEY_OLD_TOKEN};
        Cursor cursor=dbObj.query(myDbHelper.TABLE_TOKEN,columns, null,null, null, null, null);
        cursor.moveToFirst();
        old_token=cursor.getString(cursor.getColumnIndex(myDbHelper.KEY_OLD_TOKEN));
        cursor.close();
        return old_token;
    }
    /**
     * Stores a received notification as unread, stamped with the current time in whole seconds
     * since the epoch and with the identity SmtPreference holds at this moment.
     */
    public void insertNotification(String tr_id, JSONObject message){
        String deliver_time = String.valueOf(System.currentTimeMillis()/1000L);
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(myDbHelper.KEY_TR_ID, tr_id);
        values.put(myDbHelper.KEY_MESSAGE, message.toString());
        values.put(myDbHelper.KEY_DELIVER_TIME, deliver_time);
        values.put(myDbHelper.KEY_STATUS,"unread");
        SmtPreference smtPreference = SmtPreference.getInstance(myDbHelper.context);
        values.put(myDbHelper.KEY_IDENTITY,smtPreference.getIdentity());
        // tr_id is the primary key, so inserting an id already present fails and insert returns -1
        // without throwing; notificationExists lets callers check first.
        dbObj.insert(myDbHelper.TABLE_NOTIFICATION, null, values);
        dbObj.close();
    }

    /**
     * Returns true when at least one notification row has this tr_id; because tr_id is the primary
     * key, the count is zero or one.
     */
    public boolean notificationExists(String tr_id){
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.KEY_TR_ID};
        Cursor cursor=dbObj.query(myDbHelper.TABLE_NOTIFICATION,columns, "tr_id=?",new String [] {tr_id}, null, null, null);
        int i=cursor.getCount();
        cursor.close();
        dbObj.close();
        if (i>0) {
            return true;
        }
        return false;
    }


    /**
     * Builds a JSON array of the newest notifications for the current identity, at most
     * maxNotifications of them.
     */
    public JSONArray getNotifications(int maxNotifications){
        JSONArray arr;
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        SmtPreference smtPreference = SmtPreference.getInstance(myDbHelper.context);
        String identity = smtPreference.getIdentity();
        String[] columns = {myDbHelper.KEY_TR_ID,myDbHelper.KEY_MESSAGE,myDbHelper.KEY_DELIVER_TIME,myDbHelper.KEY_STATUS};
        String[] selectionArgs = {identity};
        // Sorts on deliver_time, newest first, and passes the limit as text; rows belonging to
        // other identities are left out.
        Cursor cursor = dbObj.query(myDbHelper.TABLE_NOTIFICATION, columns, "identity=?", selectionArgs, null, null, myDbHelper.KEY_DELIVER_TIME+" DESC",String.valueOf(maxNotifications));
        if (cursor != null && cursor.moveToFirst()){
            arr = new JSONArray();
            do
            {
                JSONObject obj = new JSONObject();
                // A row that cannot be put into JSON is logged and skipped, so the array can hold
                // fewer entries than the cursor had rows.
                try {
                    obj.put(myDbHelper.KEY_MESSAGE,cursor.getString(cursor.getColumnIndex(myDbHelper.KEY_MESSAGE)));
                    obj.put(myDbHelper.KEY_DELIVER_TIME,cursor.getString(cursor.getColumnIndex(myDbHelper.KEY_DELIVER_TIME)));
                    obj.put(myDbHelper.KEY_STATUS,cursor.getString(cursor.getColumnIndex(myDbHelper.KEY_STATUS)));
                    arr.put(obj);
                } catch (JSONException e) {
                    Log.d(TAG, "Failed to put notification data in Json: "+e.getMessage());
                    e.printStackTrace();
                }
            }
            while(cursor.moveToNext());
            cursor.close();
            dbObj.close();
        }
        else {
            // With no rows the caller still gets a one-element array whose three fields all read
            // "Empty", never an empty array.
            Log.e(TAG, "empty cursor");
            if (cursor != null) {
                cursor.close();
            }
            arr = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put(myDbHelper.KEY_MESSAGE,"Empty");
                obj.put(myDbHelper.KEY_DELIVER_TIME,"Empty");
                obj.put(myDbHelper.KEY_STATUS,"Empty");
                arr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr;
    }

    /**
     * Marks the notification with this tr_id as read; an unknown id changes nothing.
     */
    public void updateStatusToRead(String tr_id){
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String[] whereArgs= {tr_id};
        contentValues.put(myDbHelper.KEY_STATUS, "read");
        dbObj.update(myDbHelper.TABLE_NOTIFICATION,contentValues,myDbHelper.KEY_TR_ID+" = ?",whereArgs);
        dbObj.close();
    }

    /**
     * Assigns the given identity to every notification whose identity still holds the column
     * default. Rows stored before an identity was set then appear in getNotifications for that
     * identity, and rows already tagged keep their value.
     */
    public void updateNotificationIdentity(String identity){
        SQLiteDatabase dbObj=myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String[] whereArgs= {""};
        contentValues.put(myDbHelper.KEY_IDENTITY, identity);
        dbObj.update(myDbHelper.TABLE_NOTIFICATION,contentValues,myDbHelper.KEY_IDENTITY+" = ?",whereArgs);
        dbObj.close();
    }

    /**
     * Creates and versions the database file; its column and table name constants are also used by
     * the outer class.
     */
    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME="smartech";

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; version
         * 2 is the one whose upgrade adds the identity column.
         */
        private static final int DATABASE_VERSION= 2;

        /*Store Forward Table*/
        private static final String TABLE_NAME="storeForward";
        private static final String TABLE_NO="storeForward";
        private static final String UID="_id";
        private static final String URL="Url";
        private static final String JSONDATA= "JsonData";
        private static final String CREATE_TABLE= "CREATE TABLE storeForward (_id INTEGER PRIMARY KEY AUTOINCREMENT, Url VARCHAR(255) ,JsonData VARCHAR(500));";
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS storeForward";

        /*Token Table*/
        private static final String TABLE_TOKEN="smt_token";
        private static final String KEY_TOKEN="token";
        private static final String KEY_OLD_TOKEN ="old_token";
        private static final String DROP_TOKEN_TABLE ="DROP TABLE IF EXISTS smt_token";

        String CREATE_TOKEN_TABLE= "CREATE TABLE smt_token("+KEY_TOKEN+" TEXT,"+KEY_OLD_TOKEN+" TEXT)";

        /*Notification Table*/
        private static final String TABLE_NOTIFICATION="smt_notification";
        private static final String KEY_TR_ID="tr_id";
        private static final String KEY_MESSAGE="message";
        private static final String KEY_DELIVER_TIME="deliver_time";
        private static final String KEY_STATUS="status";
        private static final String KEY_IDENTITY="identity";

        private static final String DROP_NOTIFICATION_TABLE ="DROP TABLE IF EXISTS smt_notification";

        /**
         * The identity default covers both rows inserted without an identity and rows already
         * present at upgrade, giving them the value updateNotificationIdentity matches on.
         */
        String CREATE_NOTIFICATION_TABLE= "CREATE TABLE smt_notification(tr_id TEXT PRIMARY KEY,message TEXT,deliver_time TEXT,status TEXT,identity TEXT DEFAULT '')";

        /**
         * Static, so it holds the context of the most recently built helper; the outer class reads
         * it to reach SmtPreference.
         */
        private static Context context;

        public myDbHelper(Context context)
        {
            super(context,DATABASE_NAME, null,DATABASE_VERSION);
            myDbHelper.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // A statement that throws is printed and ends the block, so the statements after it do
            // not run.
            try {
                db.execSQL(CREATE_TABLE);
                db.execSQL(CREATE_NOTIFICATION_TABLE);
                db.execSQL(CREATE_TOKEN_TABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only a move up from version 1 needs work: the notification table gains the identity
            // column, and existing rows take its default.
            if (oldVersion == 1) {
                try {
                  db.execSQL("ALTER TABLE smt_notification ADD COLUMN identity TEXT DEFAULT ''");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
