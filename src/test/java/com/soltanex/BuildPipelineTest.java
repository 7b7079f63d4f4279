package com.soltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources are linked into R and a layout of the app inflates under the app's AppCompat theme. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

	@Test
	public void shareRowInflatesWithAppResources() {
		ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		HomepageShareAdapter adapter = new HomepageShareAdapter(themed, new int[] { R.drawable.shr1 }, "Share");
		View row = adapter.getView(0, null, null);
		assertEquals("Share", ((TextView) row.findViewById(R.id.share_txtv)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.bmark)).getDrawable());
	}
}
