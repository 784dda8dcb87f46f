package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' HitBuilders (the real SDK is not served): each builder builds a hit as a map of its fields. */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder(String category, String action) {
            hit.put("type", "event");
            hit.put("category", category);
            hit.put("action", action);
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class TimingBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public TimingBuilder() {
            hit.put("type", "timing");
        }

        /** The timing's category. */
        public TimingBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        /** The name of what was timed. */
        public TimingBuilder setVariable(String variable) {
            hit.put("variable", variable);
            return this;
        }

        /** The time taken, in milliseconds. */
        public TimingBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
