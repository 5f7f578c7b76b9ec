package com.hihonor.updater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.updater.lib.R;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import updateserver.UpdateServer;

/**
 * The app's start under its host (README: "Start the app"): the stand-in update server holds
 * newer versions of two of three installed apps; Robolectric creates the Application from the
 * manifest and launches the launcher activity; the screen's visible texts are printed and a PNG
 * of it is written to target/start-screen.png. Run only by the "start" profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {
    @Test
    public void start() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.install("com.example.notes", "Notes", 3);
            TestDevice.install("com.example.clock", "Clock", 10);
            TestDevice.install("com.example.maps", "Maps", 7);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0",
                    "Faster sync", TestDevice.apk("com.example.notes", 4)));
            server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0",
                    "New alarms", TestDevice.apk("com.example.clock", 12)));
            server.add(new UpdateServer.Release("com.example.maps", "Maps", 7, "7.0",
                    "Same version", TestDevice.apk("com.example.maps", 7)));

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            TestDevice.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() == list.getAdapter().getItemCount());

            View root = activity.getWindow().getDecorView();
            System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
            printTexts(root);
            File png = new File("target/start-screen.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + png.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof android.widget.Toolbar && ((android.widget.Toolbar) view).getTitle() != null) {
            System.out.println(((android.widget.Toolbar) view).getTitle());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
