/*
 * Robolectric's setup() runs the activity through create, start and resume. The chosen link is
 * then resolved against the URL the page last loaded and handed to the WebViewClient.
 * Background.finish waits for the request this starts and delivers its result, so the printed
 * texts and the picture show the loaded departures. printTexts walks the decor view depth first.
 */
package com.welrevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrevex.sthlmsubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * Starts the app in its host, Robolectric: builds the activity named by -Dactivity (default
 * MainActivity), hands the link given by -Dlink to the page's WebViewClient as a tap would, waits
 * for the result, prints the screen's visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The property is a simple class name in com.welrevex.activity. asSubclass throws a
        // ClassCastException for a class that is not an Activity.
        Class<?> screen = Class.forName("com.welrevex.activity." + System.getProperty("activity", "MainActivity"));
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        String link = System.getProperty("link");
        if (link != null) {
            WebView webView = activity.findViewById(R.id.webView);
            String page = shadowOf(webView).getLastLoadedUrl();
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, URI.create(page).resolve(link).toString());
            Background.finish();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target folder must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, including children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
