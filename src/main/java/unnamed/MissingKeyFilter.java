/*
 * Predicate that returns true when the event's source key is absent from host.entries.
 */
package unnamed;

public final class MissingKeyFilter implements ResultCallback {
    public final int kind;

    public final FilterOwner host;

    @Override
    public final Object invoke(Object keyEventObject) {
        boolean result;
        switch (kind) {
            case 0: {
                KeyEvent2 keyEvent = (KeyEvent2) keyEventObject;
                keyEvent.getClass();
                // Both kinds run the same lookup, so kind does not change the result. A null event
                // fails at getClass with a NullPointerException.
                result = host.entries.containsKey(keyEvent.source.key);
                break;
            }

            default: {
                KeyEvent2 keyEvent = (KeyEvent2) keyEventObject;
                keyEvent.getClass();
                result = host.entries.containsKey(keyEvent.source.key);
                break;
            }
        }
        return !result;
    }

    public MissingKeyFilter(FilterOwner filterOwner, int kind) {
        this.kind = kind;
        host = filterOwner;
    }
}
