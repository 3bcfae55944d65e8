// Stand-in for the support library's ShareActionProvider: the menu item shares its intent through the chooser.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;

/**
 * Gives no action view, unlike the real class, so a click starts a chooser for the share intent.
 */
public class ShareActionProvider extends ActionProvider {
    private final Context context;
    private Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        context.startActivity(Intent.createChooser(shareIntent, null));
        return true;
    }
}
