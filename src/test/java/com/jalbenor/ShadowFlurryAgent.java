/*
 * A Robolectric shadow for the tests that name it in @Config: it replaces both logEvent forms and
 * the Builder's build. Each call is appended, as one line of text, to a single shared static list
 * that tests compare in order.
 */
package com.jalbenor;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Records what AppActivity hands to Flurry, which itself tells nothing of the events it gets. */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String eventId) {
        calls.add("logEvent " + eventId);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters) {
        calls.add("logEvent " + eventId + " " + parameters);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    @Implements(FlurryAgent.Builder.class)
    public static class ShadowBuilder {
        @Implementation
        protected void build(Context context, String apiKey) {
            calls.add("build " + apiKey);
        }
    }
}
