package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng's feedback SDK, which no registry serves: instead of its feedback screen it
 * opens a plain send intent for the user's text.
 */
public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        context.startActivity(Intent.createChooser(intent, "Feedback"));
    }
}
