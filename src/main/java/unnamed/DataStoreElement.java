/*
 * Implements one node of a linked context chain: each element keeps a parent element and one
 * DataUpdate. updateData walks from this node toward the root looking for a given update instance.
 * The context methods report one fixed key and pass lookup, removal and combination to AppBridge.
 */
package unnamed;

public final class DataStoreElement
implements ContextElement {
    public final DataStoreElement parent;
    public final DataUpdate data;

    public DataStoreElement(DataStoreElement dataStoreElement, DataUpdate updateObject) {
        this.parent = dataStoreElement;
        this.data = updateObject;
    }

    /**
     * Walks up the parent chain; finding the same instance means a nested update.
     */
    public final void updateData(DataUpdate updateObject) {
        DataStoreElement dataStoreElement;
        // The test is by reference, so an equal but distinct DataUpdate does not match. On a miss
        // the search moves to the parent, and it ends quietly at the root, whose parent is null.
        if (this.data != updateObject) {
            dataStoreElement = this.parent;
            if (dataStoreElement == null) {
                return;
            }
            dataStoreElement.updateData(updateObject);
        } else {
            Logger2.log("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
    }

    @Override
    public final Object fold(Object object, Callback2 callback2) {
        // Calls the callback once with the accumulator and this element, and returns its result.
        return callback2.invoke(object, this);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return AppBridge.findElement(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return ContextKeys.DATA_STORE_ELEMENT;
    }

    @Override
    public final ContextChain minusKey(ContextKey contextKey) {
        return AppBridge.removeElement(this, contextKey);
    }

    @Override
    public final ContextChain plus(ContextChain contextChain) {
        return AppBridge.addElements(this, contextChain);
    }
}
