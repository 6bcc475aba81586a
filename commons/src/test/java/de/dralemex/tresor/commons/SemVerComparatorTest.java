/*
 * Checks that SemVerComparator orders versions by number part by part, pads missing parts with 0,
 * and puts a pre-release below its own release but above lower releases.
 */
package de.dralemex.tresor.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SemVerComparatorTest {

	private final SemVerComparator comparator = new SemVerComparator();

	@Test
	void ordersVersionsByTheirNumbersThenByPreRelease() {
		assertTrue(comparator.compare("1.9.0", "1.10.0") < 0, "numeric, not textual");
		assertTrue(comparator.compare("2.0.0", "1.99.99") > 0);
		assertEquals(0, comparator.compare("1.2", "1.2.0"), "missing parts count as 0");
		assertTrue(comparator.compare("1.2.0-beta1", "1.2.0") < 0, "pre-release sorts below its release");
		assertTrue(comparator.compare("1.2.0-beta1", "1.1.9") > 0);
		// Both versions carry a suffix, so the suffixes are compared as text, and beta1 comes
		// before beta2.
		assertTrue(comparator.compare("1.2.0-beta1", "1.2.0-beta2") < 0);
	}
}
