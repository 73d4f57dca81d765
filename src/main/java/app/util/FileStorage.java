package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.brareno.Activities.MyTeamListActivity;
import com.brareno.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Team notes, one file per key ("c_" + fantasy type + match key) in the app's files folder. A file
 * holds one comma-separated entry per team number, in order; "a" marks a team without a note, so
 * that String.split keeps every slot. Written from its callers (the team list adapters,
 * MyTeamListActivity, MobileNumberLoginActivity and MainActivity).
 */
public class FileStorage {

    /** Slots written for a new file: more than the teams a user may make for one match. */
    public static final int SLOTS = 100;
    public static final String EMPTY = "a";
    private static final String FOLDER = "team_notes";

    private static File folder(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File file(Context context, String key) {
        return new File(folder(context), key + ".txt");
    }

    /** Makes sure the notes folder exists. */
    public static void init(Context context) {
        folder(context);
    }

    /** The stored entries of key as one comma-separated string, or "" when none are stored. */
    public static String read(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Creates the file of key with SLOTS empty entries when it does not exist yet. */
    public static void prepare(Context context, String key) {
        if (!file(context, key).exists()) {
            List<String> empty = new ArrayList<>();
            for (int i = 0; i < SLOTS; i++) {
                empty.add(EMPTY);
            }
            write(context, key, empty);
        }
    }

    private static void write(Context context, String key, List<String> notes) {
        try (FileOutputStream out = new FileOutputStream(file(context, key))) {
            out.write(TextUtils.join(",", notes).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user edit the note at position of notes, then stores the list under key. Commas are
     * turned into spaces, as they separate the entries; a blank note is stored as "a". On
     * MyTeamListActivity the team tabs are then refreshed.
     */
    public static void open(final Context context, List<String> notes, final int position, final String key) {
        final List<String> entries = new ArrayList<>(notes);
        while (entries.size() <= position) {
            entries.add(EMPTY);
        }
        final EditText input = new EditText(context);
        input.setHint(R.string.add_team_note_here);
        String current = entries.get(position);
        if (!EMPTY.equals(current)) {
            input.setText(current);
            input.setSelection(current.length());
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.add_team_notes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().replace(",", " ").trim();
                    entries.set(position, text.isEmpty() ? EMPTY : text);
                    write(context, key, entries);
                    if (context instanceof MyTeamListActivity) {
                        ((MyTeamListActivity) context).refreshFragmentCaches();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Removes every stored team note. */
    public static void deleteTeamNotes(Context context) {
        File[] files = folder(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
