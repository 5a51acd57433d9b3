package com.obreza.audio.xiaoxuegushi1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its user does, from the launcher's WelcomeActivity, under Robolectric; prints
 * what each screen shows and saves it as target/screen-*.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Registers the service for bindService before any activity binds to it.
		Host.start();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		System.out.println("WelcomeActivity: splash");
		save(welcome, "target/screen-1-welcome.png");

		// Advances the main looper's clock far enough for the welcome screen to start its next
		// activity, which is then read back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println(next.getComponent().getShortClassName() + ": "
				+ ((TextView) main.findViewById(R.id.trackname)).getText());
		ListView list = (ListView) main.findViewById(R.id.list_tracklist);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView builds a fresh row for every position, so no row's content is
			// carried over from another.
			View row = adapter.getView(i, null, list);
			System.out.println(text(row, R.id.txt_no) + "  " + text(row, R.id.txt_name) + "  " + text(row, R.id.txt_total_time)
					+ (row.findViewById(R.id.img_locked_indicator).getVisibility() == View.VISIBLE ? "  [locked]" : ""));
		}
		save(main, "target/screen-2-main.png");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void save(Activity activity, String path) throws Exception {
		// Runs pending layout and posts first, so the drawing shows the finished screen.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		// The decor must already be laid out; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must exist, or opening the file fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + path);
	}
}
