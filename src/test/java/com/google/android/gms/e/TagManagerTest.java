/*
 * Tests the Tag Manager through the stubbed types: one instance per context, event-name listeners
 * added and removed, a container request carrying its id and default, and a loader that takes in
 * resources before its latch is counted down.
 */
package com.google.android.gms.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagManagerTest {

	@Test
	public void oneInstanceForwardsEventsAndLoadsResourcesBeforeCountingDown() {
		Context context = RuntimeEnvironment.getApplication();
		p tagManager = p.a(context);
		assertSame(tagManager, p.a(context));

		List<String> first = new ArrayList<String>();
		List<String> second = new ArrayList<String>();
		// et has one method taking a String, so a list's add serves as a listener that records
		// each event name.
		et firstListener = first::add;
		tagManager.a(firstListener);
		tagManager.a((et) second::add);
		new q(tagManager).a(Collections.singletonMap("event", "open"));
		new q(tagManager).a(Collections.singletonMap("screen", "main"));
		assertEquals(Arrays.asList("open"), first);
		assertEquals(Arrays.asList("open"), second);
		// Removing a listener must succeed only once.
		assertTrue(tagManager.b(firstListener));
		assertFalse(tagManager.b(firstListener));

		// ew is the request type the r factory creates; its defaultValue is set through ew.a.
		ew request = (ew) tagManager.a("GTM-1", 7, "{}");
		assertEquals("GTM-1", request.containerId);
		assertEquals("{}", request.defaultValue);

		final List<Long> countsWhileLoading = new ArrayList<Long>();
		// The anonymous subclass records the latch count at every b call; inside it, i names the
		// inherited CountDownLatch field rather than the class.
		i loader = new i(new fj(context)) {
			@Override
			String b(String name, String content) {
				countsWhileLoading.add(i.getCount());
				return super.b(name, content);
			}
		};
		new k(loader).a(Arrays.asList(new l("r1", "a"), new l("r2", "b")));
		// The latch starts at 1, so a count of 1 on both calls means each resource was handled
		// before the countdown.
		assertEquals(Arrays.asList(1L, 1L), countsWhileLoading);
		// c holds b's name=content joins, in the order the resources were given.
		assertEquals(Arrays.asList("r1=a", "r2=b"), loader.c);
		assertEquals(0, loader.i.getCount());
	}
}
