/*
 * Dialog button listener that carries a HighLight and the EditText holding its note. On click, it
 * passes both, plus the dialog and the button id, to the fragment's saveHighlightNote.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sylazo.lectorepub.Epub.dto.HighLight;

final class ReadingFragmentEpub$$Lambda$22 implements DialogInterface.OnClickListener {
    private final ReadingFragmentEpub fragment;
    private final HighLight highLight;
    /**
     * The widget itself is captured rather than a string, so saveHighlightNote gets the EditText
     * as it stands at click time, after any typing.
     */
    private final EditText editText;

    private ReadingFragmentEpub$$Lambda$22(ReadingFragmentEpub readingFragmentEpub, HighLight highLight, EditText editText) {
        this.fragment = readingFragmentEpub;
        this.highLight = highLight;
        this.editText = editText;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, HighLight highLight, EditText editText) {
        return new ReadingFragmentEpub$$Lambda$22(readingFragmentEpub, highLight, editText);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.saveHighlightNote(this.highLight, this.editText, dialogInterface, i);
    }
}
