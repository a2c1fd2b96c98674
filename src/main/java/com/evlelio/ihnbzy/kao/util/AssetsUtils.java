package com.evlelio.ihnbzy.kao.util;

import com.evlelio.ihnbzy.kao.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads bundled asset files as text.
 */
public class AssetsUtils {

    /**
     * The whole asset as UTF-8 text, or an empty string when it cannot be read.
     */
    public static String readAsset(String name) {
        try (InputStream in = App.getInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // The bytes are decoded once at the end, so a UTF-8 character split across two buffer
            // reads stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            // Callers cannot tell an unreadable asset from an empty one.
            return "";
        }
    }
}
