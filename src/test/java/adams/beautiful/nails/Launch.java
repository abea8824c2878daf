/*
 * Starts the dashboard through AppDriver, reads the grid tiles it has laid out, then draws the
 * decor view into a bitmap; native graphics mode is what makes that drawing produce real pixels.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run as `mvn -q test -Dtest=Launch`: starts the launcher screen as Android would,
 * prints the tile names and writes the screen to target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		Activity dashboard = AppDriver.start();
		GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
		// Only tiles the grid has built as children are printed, and each must be a TextView or
		// the cast throws.
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println(((TextView) grid.getChildAt(i)).getText());

		View screen = dashboard.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
