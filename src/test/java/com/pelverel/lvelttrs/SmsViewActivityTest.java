/*
 * Opens the viewer on message 6, the second of category 2's three messages, and checks stepping
 * with buttons and swipes, sharing, the menu and getRandom. Stepping stops at the first and last
 * message instead of wrapping, and the status line shows position/count. Swipes are sent as
 * made-up down, move and up events straight to the touch listener set on the root layout.
 */
package com.pelverel.lvelttrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** One message of category 2 (messages 2, 6, 8), opened on message 6. */
@RunWith(RobolectricTestRunner.class)
public class SmsViewActivityTest {
	private SmsViewActivity activity;

	@Before
	public void openMessage6() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsViewActivity.class)
				.putExtra("smsid", 6L).putExtra("positionid", 1).putExtra("categoryid", 2);
		// setup runs create, start and resume, so views and listeners exist when each test begins.
		activity = Robolectric.buildActivity(SmsViewActivity.class, intent).setup().get();
	}

	@Test
	public void showsTappedMessageAndStepsWithButtonsUpToTheEnds() {
		assertEquals("Friendship", activity.getTitle());
		// Message 6 is the second of 2, 6 and 8, hence 2/3.
		assertShown("Friends make the good times better and the hard times easier.", "2/3");

		activity.findViewById(R.id.btnNext).performClick();
		assertShown("Thank you for being my friend.", "3/3");
		activity.findViewById(R.id.btnNext).performClick();
		// A second Next on the last message leaves it shown, with no wrap to the first.
		assertShown("Thank you for being my friend.", "3/3");

		// Two steps back from 3/3 reach 1/3, and a third step stays there.
		activity.findViewById(R.id.btnPrev1).performClick();
		activity.findViewById(R.id.btnPrev1).performClick();
		assertShown("A good friend is a gift you give yourself.", "1/3");
		activity.findViewById(R.id.btnPrev1).performClick();
		assertShown("A good friend is a gift you give yourself.", "1/3");
	}

	@Test
	public void swipesStepSidewaysOnly() {
		// A leftward fling of 300 px moves to the next message, as the Next button does.
		fling(400, 300, 100, 300);
		assertShown("Thank you for being my friend.", "3/3");
		fling(400, 300, 100, 300);
		assertShown("Thank you for being my friend.", "3/3");
		// Three rightward flings from 3/3: two reach 1/3, and the third stops at the first
		// message.
		fling(100, 300, 400, 300);
		fling(100, 300, 400, 300);
		fling(100, 300, 400, 300);
		// Vertical flings of 400 px pass both limits but must not change the message.
		fling(200, 500, 200, 100);
		fling(200, 100, 200, 500);
		assertShown("A good friend is a gift you give yourself.", "1/3");
	}

	@Test
	public void shareSendsShownMessageThroughChooser() {
		activity.findViewById(R.id.btnShare).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The send intent travels inside the chooser as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Friends make the good times better and the hard times easier.",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void optionsMenuInflates() {
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void getRandomStaysInItsRange() {
		for (int i = 0; i < 200; i++) {
			// getRandom(2, 7) must give 2 to 6, so the upper bound is excluded. getRandom(10, 4),
			// with the bounds reversed, must give 5 to 10, so there the lower bound is excluded
			// and the upper one included. 200 rounds make a value outside either range likely to
			// show up.
			int up = SmsViewActivity.getRandom(2, 7);
			assertTrue(up + " in [2, 6]", up >= 2 && up <= 6);
			int down = SmsViewActivity.getRandom(10, 4);
			assertTrue(down + " in [5, 10]", down >= 5 && down <= 10);
		}
	}

	private void assertShown(String text, String status) {
		assertEquals(text, ((TextView) activity.findViewById(R.id.tvSmso)).getText().toString());
		assertEquals(status, ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
	}

	/**
	 * Sends three events 20 ms apart: down, a move at the midpoint, and up. A 300 px fling over 40
	 * ms is far above the 100 px/s limit. The listener is taken from the layout's shadow, so the
	 * events skip dispatch through the view tree.
	 */
	private void fling(float fromX, float fromY, float toX, float toY) {
		View layout = activity.findViewById(R.id.parentLayout);
		View.OnTouchListener listener = shadowOf(layout).getOnTouchListener();
		long down = SystemClock.uptimeMillis();
		float[][] points = { { fromX, fromY }, { (fromX + toX) / 2, (fromY + toY) / 2 }, { toX, toY } };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			listener.onTouch(layout, MotionEvent.obtain(down, down + 20 * i, actions[i], points[i][0], points[i][1], 0));
		}
	}
}
