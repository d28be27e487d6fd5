// Stand-in for Google Analytics v3's hit builder (com.google.analytics.tracking.android).
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the fields of one hit; fields given as null are left out.
 */
public class MapBuilder {
	private final Map<String, String> mFields = new LinkedHashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		// These are plain field names. The SDK's builder keys hits by its Fields constants
		// instead.
		builder.put("hitType", "event");
		builder.put("category", category);
		builder.put("action", action);
		builder.put("label", label);
		builder.put("value", value == null ? null : value.toString());
		return builder;
	}

	private void put(String field, String value) {
		if (value != null) {
			mFields.put(field, value);
		}
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(mFields);
	}
}
