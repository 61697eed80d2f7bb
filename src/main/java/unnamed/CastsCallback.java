package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import solmenia.app.tvremote.ui.fragment.casts.CastsFragment;

/**
 * Kind 0: whether the Roku has the screen-mirroring channel (if not, ask which app is active).
 * 1: a purchase update: a premium user's hub has no ad.
 */
public final class CastsCallback implements Function1<Object, Unit> {
    public final CastsFragment fragment;
    public final int kind;

    public CastsCallback(CastsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 0) {
            if (!(Boolean) value) {
                RokuManager.requestQueryActiveApp();
            }
        } else if (Boolean.TRUE.equals(value)) {
            fragment.binding.frmAds.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
