/*
 * Drives the app under Robolectric from its launcher intent through the screens, services and
 * dialogs it opens, and prints each one. After SplashScreen is set up, each of up to 20 rounds
 * advances the main looper, then handles one thing. A started service is created. A started
 * activity that names a component is built and becomes the current screen. An intent with no
 * component is only logged by its action. When nothing was started, the latest dialog is printed,
 * and the loop ends once no new dialog is showing. texts and find both walk a view tree depth
 * first.
 */
package com.rensavik.rocket.voice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric as Android would: launches SplashScreen, runs the main looper's
 * delayed work, creates each activity and service the app starts, and prints every screen and
 * dialog it reaches with its visible texts. With -Dop_code=CODE it types CODE into the first-run
 * dialog and presses OK. Run: mvn test -Dtest=StartApp [-Dop_code=1234]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class,
		TabShadows.Group.class, TabShadows.Sandbox.class })
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, SplashScreen.class);
		Activity screen = show(Robolectric.buildActivity(SplashScreen.class, launch).setup().get());
		String opCode = System.getProperty("op_code");
		Dialog shown = null;
		for (int step = 0; step < 20; step++) {
			// Each round lets delayed main-looper work, such as a splash timer, run up to 5
			// seconds ahead before checking what the app started.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			Intent service = shadowOf(app).getNextStartedService();
			if (service != null) {
				System.out.println("== service " + service.getComponent().getShortClassName());
				Robolectric.buildService(Class.forName(service.getComponent().getClassName())
						.asSubclass(Service.class), service).create();
				// continue skips the dialog check, so every queued service and activity is handled
				// before any dialog is looked at.
				continue;
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get());
				continue;
			} else if (next != null) {
				System.out.println("== system screen " + next.getAction());
				continue;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			// If the latest dialog is the one already printed, the loop ends, so a dialog that
			// stays open is not printed in every round.
			if (dialog == null || dialog == shown || !dialog.isShowing()) {
				break;
			}
			shown = dialog;
			System.out.println("== dialog on " + screen.getClass().getSimpleName() + ": "
					+ texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
			EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
			// The op_code property is typed only into an AlertDialog that has a visible EditText;
			// other dialogs are just printed.
			if (opCode != null && field != null && dialog instanceof AlertDialog) {
				System.out.println("   typing " + opCode + ", pressing OK");
				field.setText(opCode);
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				// Cleared so the code is typed once, even if a later dialog also has a field.
				opCode = null;
			}
		}
	}

	private static Activity show(Activity activity) {
		// Runs the work posted during setup, so views filled in after creation show their final
		// texts.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== screen " + activity.getClass().getSimpleName() + " \"" + activity.getTitle()
				+ "\": " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
		return activity;
	}

	// the texts of the shown views, in layout order
	private static List<String> texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field reports its hint instead, so an empty EditText prints its prompt.
			CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (s != null && s.length() > 0) {
				out.add(s.toString());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Returns the first visible match in depth-first order. Unlike texts, the children of a
		// hidden parent are still searched.
		if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
