package app.cache;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.velnetra.utilities.Handle;

import app.cyranix.assets.AssetPaths;
import app.prefs.Log2;

/**
 * The table's textures, fonts and sounds, read from the game's asset folder (AssetPaths) and kept in
 * the caches of this package under their file names without extension ("mtt_selected",
 * "Rajdhani-Bold", "cardShuffle"). Files that can't be read (or a missing GL context) are skipped,
 * so a lookup of them gives null.
 */
public class Assets {

    public static final String TAG = "Assets";

    public static final int CAPACITY = 512;

    public static final Assets instance = new Assets();

    public static Files.FileType fileType = Files.FileType.Internal;

    public static FontCache<String, BitmapFont> Fonts = new FontCache<>(CAPACITY);
    public static TextureCache<String, Texture> Textures = new TextureCache<>(CAPACITY);
    public static RegionCache<String, Sound> sounds = new RegionCache<>(CAPACITY);

    public static void load(Handle handle) {
        fileType = Files.FileType.Internal;
        try {
            loadFolder(Gdx.files.getFileHandle(AssetPaths.directoryName, fileType));
        } catch (Exception e) {
            Log2.print(TAG, "load: " + e);
        }
    }

    public static void loadFolder(FileHandle folder) {
        for (FileHandle file : folder.list()) {
            String name = file.nameWithoutExtension();
            String ext = file.extension().toLowerCase();
            try {
                if (file.isDirectory()) {
                    loadFolder(file);
                } else if (ext.equals("png") || ext.equals("jpg")) {
                    Texture texture = new Texture(file);
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    Textures.put(name, texture);
                } else if (ext.equals("fnt")) {
                    Fonts.put(name, new BitmapFont(file));
                } else if (ext.equals("mp3") || ext.equals("ogg") || ext.equals("wav")) {
                    sounds.put(name, Gdx.audio.newSound(file));
                }
            } catch (Throwable e) {
                Log2.print(TAG, "skipped " + file.path() + ": " + e);
            }
        }
    }

    public static void unload() {
        for (Texture texture : Textures.map.values()) {
            texture.dispose();
        }
        for (BitmapFont font : Fonts.map.values()) {
            font.dispose();
        }
        for (Sound sound : sounds.map.values()) {
            sound.dispose();
        }
        Textures.clear();
        Fonts.clear();
        sounds.clear();
    }

    /** The text of an asset file, such as a shader source; empty when it can't be read. */
    public String loadText(String path) {
        try {
            return Gdx.files.getFileHandle(path, fileType).readString();
        } catch (Exception e) {
            Log2.print(TAG, "loadText " + path + ": " + e);
            return "";
        }
    }
}
