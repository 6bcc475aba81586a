package de.dralemex.tresor.commons;

import java.util.Comparator;

/**
 * Orders versions such as "1.10.0" and "1.2.0-beta1": the dotted numbers are compared numerically,
 * missing parts count as 0, and a pre-release sorts below its release.
 */
public class SemVerComparator implements Comparator<String> {

	@Override
	public int compare(String version1, String version2) {
		final String[] parts1 = version1.split("-", 2);
		final String[] parts2 = version2.split("-", 2);
		final String[] numbers1 = parts1[0].split("\\.");
		final String[] numbers2 = parts2[0].split("\\.");
		for (int i = 0; i < Math.max(numbers1.length, numbers2.length); i++) {
			final int result = Integer.compare(numberAt(numbers1, i), numberAt(numbers2, i));
			if (result != 0) {
				return result;
			}
		}
		if (parts1.length > 1 && parts2.length > 1) {
			return parts1[1].compareTo(parts2[1]);
		} else {
			return Integer.compare(parts2.length, parts1.length);
		}
	}

	private static int numberAt(String[] numbers, int index) {
		return index < numbers.length ? Integer.parseInt(numbers[index]) : 0;
	}
}
