package com.sylatra.books.AOTPDEUBUEEBWOFWU;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does Android's part under Robolectric: starts the activities and services that the app asks
 * for, in order, with their lifecycles, delivers broadcasts and lets the clock run.
 */
public class Host {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

	/** Starts the intent's activity, then runs the app until an activity of that class shows. */
	public <T extends Activity> T start(Intent intent, Class<T> target) {
		launch(intent);
		return runUntil(target);
	}

	/** Runs what the app starts, and the clock, until it rests with an activity of that class on top. */
	public <T extends Activity> T runUntil(Class<T> target) {
		for (int step = 0; step < 200; step++) {
			Intent next;
			if ((next = app.getNextStartedService()) != null) {
				Robolectric.buildIntentService(classOf(next).asSubclass(IntentService.class), next)
						.create().handleIntent().destroy();
			} else if ((next = app.getNextStartedActivity()) != null) {
				launch(next);
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			shadowOf(Looper.getMainLooper()).idle();
			Activity top = top();
			boolean settled = app.peekNextStartedActivity() == null && app.peekNextStartedService() == null;
			if (settled && target.isInstance(top)) return target.cast(top);
		}
		throw new AssertionError(target.getSimpleName() + " never showed; on top: " + top());
	}

	public Activity top() {
		dropFinished();
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private void launch(Intent intent) {
		Class<? extends Activity> cls = classOf(intent).asSubclass(Activity.class);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (cls.isInstance(stack.get(i).get())) {
					while (stack.size() > i) stack.remove(stack.size() - 1).pause().stop().destroy();
				}
			}
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null && !below.get().isFinishing()) below.pause();
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		if (below != null && !below.get().isFinishing()) below.stop();
		dropFinished();
	}

	private void dropFinished() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) stack.remove(i).pause().stop().destroy();
		}
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
