/*
 * View holder that wraps a bound item view and wires a click callback into its binding while it is
 * being constructed.
 */
package unnamed;

public final class ListAdapterHost extends androidx.recyclerview.widget.o {
    public final ViewBinder binding;
    public final ListHelper helper;

    public ListAdapterHost(ViewBinder item) {
        super(item.root);
        binding = item;
        helper = new ListHelper();
        // item must be a ViewHolderHost; the dirty flag is set under the host's monitor before
        // notifyPropertyChanged and requestRebind run.
        ViewCallback clickListener = new ViewCallback(this, 6);
        ViewHolderHost host = (ViewHolderHost) item;
        host.clickListener = clickListener;
        synchronized (host) {
            host.dirtyFlags |= 2L;
        }
        host.notifyPropertyChanged(1);
        host.requestRebind();
    }
}
