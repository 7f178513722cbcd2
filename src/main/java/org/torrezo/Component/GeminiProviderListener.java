/*
 * Radio-group handler for the transcription provider. It stores under "use_gemini" whether the
 * chosen button sits at index 1, then asks the dialog to show or hide the AssemblyAI key field to
 * match.
 */
package org.torrezo.Component;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import org.torrezo.Extended;

public class GeminiProviderListener implements RadioGroup.OnCheckedChangeListener {
    private SharedPreferences prefs;
    private Extended extended;

    public GeminiProviderListener(Extended extended, SharedPreferences prefs) {

        this.extended = extended;
        this.prefs = prefs;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // the second button is Gemini, which needs no AssemblyAI key
        boolean gemini = group.indexOfChild(group.findViewById(checkedId)) == 1;
        prefs.edit().putBoolean("use_gemini", gemini).apply();
        // Passes the inverse: choosing AssemblyAI at index 0 gives true, which shows the key
        // field, and Gemini gives false, which hides it.
        extended.updateAPIKeyUI(!gemini);
    }
}
