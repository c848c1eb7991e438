/*
 * Drives one activity launch from end to end. A stub server starts, a login token is stored if
 * asked for, the activity class and extras are read from system properties, and Robolectric builds
 * the activity. After the main looper idles and settles, the shown texts are printed and written
 * with a PNG under target/start, and the activity must not be finishing.
 */
package com.cyvilio.plushtoys;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start (README's ./run): starts the server stand-in, launches MainActivity or the activity named by
 * -Dstart.activity with the extras of -Dstart.extras ("key=value ..."; a value "@Bean{json}" is a bean
 * extra), idles, prints the screen's shown texts and writes target/start/NAME.png. Run alone by mvn test,
 * it is the test that the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "MainActivity");
        AppTestSupport.startServer();
        // Boolean.getBoolean is true only when the property reads "true", so -Dstart.login=true
        // logs in.
        if (Boolean.getBoolean("start.login")) {
            AppTestSupport.login();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.cyvilio.plushtoys.activity." + name);
        Intent intent = new Intent(AppTestSupport.app(), type);
        String extras = System.getProperty("start.extras", "").trim();
        // An empty property gives no pairs instead of one empty pair; each pair splits at its
        // first '=', so "title=a=b" gives key title and value "a=b".
        for (String pair : extras.isEmpty() ? new String[0] : extras.split("\\s+")) {
            putExtra(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Waits 1500 ms unless -Dstart.wait gives another time, then idles until requests are
        // answered.
        AppTestSupport.idleFor(Long.getLong("start.wait", 1500));
        AppTestSupport.settle();

        List<String> texts = AppTestSupport.texts(activity);
        StringBuilder out = new StringBuilder("== " + name + "\n");
        for (String line : texts) {
            out.append(line).append('\n');
        }
        System.out.print(out);
        File dir = new File("target/start");
        dir.mkdirs();
        Files.write(new File(dir, name + ".txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        View root = activity.getWindow().getDecorView();
        // A decor view with no size cannot back a bitmap, so the PNG is skipped in that case.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        assertFalse(activity.isFinishing());
    }

    private static void putExtra(Intent intent, String key, String value) throws Exception {
        // The text between '@' and the first '{' names a class in the bean package, and Gson reads
        // the rest into it.
        if (value.startsWith("@")) {
            int brace = value.indexOf('{');
            Class<?> bean = Class.forName("com.cyvilio.plushtoys.bean." + value.substring(1, brace));
            intent.putExtra(key, (Serializable) new Gson().fromJson(value.substring(brace), bean));
        } else if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }
}
