// Stand-in for the support library's ShareActionProvider: the platform ShareActionProvider.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;

public class ShareActionProvider extends android.widget.ShareActionProvider {

    public ShareActionProvider(Context context) {
        super(context);
    }

    /** The platform's chooser model needs a package monitor that Robolectric lacks: the intent is dropped. */
    @Override
    public void setShareIntent(Intent shareIntent) {
    }
}
